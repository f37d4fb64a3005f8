/*
 * Maps content URIs on one authority to integer codes and serves bulk insert, insert, query,
 * update, delete and MIME-type lookups over SQLite tables and read-only join views. addURI must
 * run first to fill mUriMatcher. The other overrides then switch on the matched code to pick a
 * table, an id-limited where clause, a conflict policy or a join with grouping. Many inserts act
 * as upserts: a rejected insert falls back to updateInTransaction keyed on priridex_id, and
 * insertOrUpdateBatch repeats that per row inside one transaction. Writes post notifications for
 * their own URI and for views that read the same tables, and query registers each cursor on its
 * request URI.
 */
package app.data.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.priridex.droid.common.model.ray.Subscription;
import com.priridex.droid.common.provider.SQLiteContentProvider;
import com.priridex.droid.ray.entity.InstantAppointments;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.JunctionPanelTest;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.LanguageContract;
import com.priridex.droid.ray.entity.PrePayment;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.PrescriptionTemplateDetail;
import com.priridex.droid.ray.entity.TaldaZa;
import com.priridex.droid.ray.entity.TreatmentCategoryTax;
import com.priridex.droid.ray.entity.TreatmentPlan;
import com.priridex.droid.ray.entity.room.Practice;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.provider.BaseProviderHelper;
import app.provider.UriQueryUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.data.local.entity.CreditNoteDetails;
import app.data.local.entity.Invoice;
import app.data.local.entity.InvoiceDetailsTax;
import app.data.tables.AppointmentCategoryTable;
import app.data.tables.DirtyResourcesTable;
import app.data.tables.DoctorTable;
import app.data.tables.DrugTable;
import app.data.tables.EventTable;
import app.data.tables.JunctionPatientGroupTable;
import app.data.tables.ModulePracticeMappingTable;
import app.data.tables.ModuleTable;
import app.data.tables.PatientGroupTable;
import app.data.tables.TaxTable;
import app.data.tables.TreatmentCategoryTable;
import app.billing.entity.InvoiceDetail;
import app.billing.entity.BillingPayment;
import app.billing.entity.PaymentDetail;
import app.billing.entity.BillingRefundSource;

import java.util.Calendar;

/**
 * Declares no instance fields of its own, so mProvider, mUriMatcher and MATCHES are inherited from
 * BaseProviderHelper. Most public Uri constants here carry a path that addURI registers, so a
 * constant and its pattern must be changed together or the URI will match no case. The rest act
 * only as keys that the write paths post.
 */
public class AppDataProvider extends BaseProviderHelper {
    /**
     * UriMatcher compares path segments exactly and is case-sensitive, so this constant matches
     * code 4201 only because addURI registers the exact text appointments.
     * ContentUris.withAppendedId(APPOINTMENTS_URI, 42) gives appointments/42, which matches the
     * item code 4202 instead.
     */
    public static final Uri APPOINTMENTS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/appointments");
    public static final Uri PATIENTS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/patients");
    public static final Uri PATIENTS_GROUPS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/patients_groups");
    public static final Uri PRACTICES_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/practices");
    public static final Uri APPOINTMENTS_VIEW_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/appointmentsview");
    public static final Uri PATIENT_FILE_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/patientfile");
    public static final Uri IMAGE_ANNOTATION_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/imageannotation");
    public static final Uri TREATMENT_PLAN_DETAIL_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/treatmentplandetail");
    public static final Uri TREATMENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/treatment");
    public static final Uri PRESCRIPTION_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/prescription");
    public static final Uri PRESCRIPTION_DETAIL_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/prescriptiondetail");
    public static final Uri APPOINTMENT_REQUEST_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/appointmentrequest");
    /**
     * Neither patient-appointment URI carries an id or a date. query works out its time window
     * from the clock each time it runs, so re-running the same URI later can return different
     * appointment rows.
     */
    public static final Uri PATIENT_FUTURE_APPT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/patientFutureAppt");
    public static final Uri PATIENT_PAST_APPT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/patientPastAppt");
    /**
     * The billing URIs without an id match list codes: invoice 10102, invoiceDetails 11102,
     * invoiceDetailsTax 12102, payment 13102 and paymentDetails 14102. Inserts through any of them
     * also post PENDING_INVOICE_URI and AMOUNT_DUE_URI before the row is written.
     */
    public static final Uri INVOICE_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoice");
    public static final Uri INVOICE_DETAILS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoiceDetails");
    public static final Uri INVOICE_DETAILS_TAX_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoiceDetailsTax");
    public static final Uri PAYMENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/payment");
    public static final Uri PAYMENT_DETAILS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/paymentDetails");
    public static final Uri TREATMENT_CATEGORY_TAX_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/treatmentCategoryTax");
    public static final Uri TREATMENT_CATEGORY_TAX_VALUES_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/treatmentCategoryTaxValues");
    public static final Uri INVOICE_DETAILS_VIEW_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoiceDetailsView");
    public static final Uri INVOICE_PAYMENT_DETAILS_VIEW_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoicePaymentDetailsView");
    public static final Uri INVOICE_REFUND_DETAILS_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoiceRefundDetails");
    public static final Uri INVOICE_TIMELINE_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/invoiceTimeline");
    public static final Uri PAYMENT_TIMELINE_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/paymentTimeline");
    public static final Uri TREATMENT_CATEGORY_TAX_VALUE_NAME_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/treatmentCategoryTaxValueName");
    /**
     * String.format only fills the %s, so the result equals the literal path. The path
     * treatmentplan matches list code 20102, and an id appended with ContentUris matches item code
     * 20101.
     */
    public static final Uri TREATMENT_PLAN_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "treatmentplan"));
    public static final Uri REFUND_SOURCES_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "refund_sources"));
    public static final Uri CREDIT_NOTE_DETAILS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "credit_note_details"));
    public static final Uri TREATMENT_PLAN_CATEGORY_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "treatmentPlanCategory"));
    public static final Uri TREATMENT_COMPLETED_CATEGORY_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "treatmentCompletedCategory"));
    public static final Uri PENDING_INVOICE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "pendingInvoice"));
    /**
     * AMOUNT_DUE_URI matches code 23002, a query over invoice joined with invoice_details that has
     * no grouping.
     */
    public static final Uri AMOUNT_DUE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "amountDue"));
    public static final Uri PRESCRIPTION_TIMELINE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "prescriptionTimeline"));
    public static final Uri PRESCRIPTION_VIEW_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "prescriptionView"));
    public static final Uri PAYMENT_WITH_DETAILS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "paymentWithDetails"));
    public static final Uri INVOICE_TREATMENT_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
            "invoiceTreatment"));
    /**
     * These finals have no initializer, so each must receive exactly one assignment in the static
     * block that follows. Java rejects the class if any of them is left unassigned or is assigned
     * twice.
     */
    public static final Uri APPOINTMENT_PRACTICE_VIEW_URI;
    public static final Uri TRUNCATE_URI;
    public static final Uri FULL_SYNC_PATIENTS_URI;
    public static final Uri FULL_SYNC_APPOINTMENTS_URI;
    public static final Uri TREATMENT_PLAN_WITH_DETAILS_URI;
    public static final Uri PATIENT_PROFILE_URI;
    public static final Uri INIT_PATIENT_PROFILE_URI;
    public static final Uri PRESCRIPTION_TEMPLATE_URI;
    public static final Uri PRESCRIPTION_TEMPLATE_DETAIL_URI;
    public static final Uri LAB_ORDER_TEMPLATE_URI;
    public static final Uri LAB_ORDER_TEMPLATE_DETAIL_URI;
    public static final Uri APPOINTMENT_DETAILS_URI;
    public static final Uri EVENT_DETAILS_URI;
    public static final Uri EVENT_PRACTICE_VIEW_URI;
    public static final Uri TREATMENT_PLAN_PROCEDURE_URI;
    public static final Uri PRESCRIPTION_TEMPLATE_LIST_URI;
    public static final Uri PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI;
    public static final Uri PRESCRIPTION_LAB_TEST_PANEL_URI;
    public static final Uri LAB_PANEL_TEST_URI;
    public static final Uri RX_LAB_ORDER_TIMELINE_URI;
    public static final Uri PATIENTS_PRACTICES_URI;
    public static final Uri PRACTICE_DOCTOR_URI;
    public static final Uri SOAP_NOTE_URI;

    static {
        Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "dashboardPractice"));
        APPOINTMENT_PRACTICE_VIEW_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/appointmentPracticeView");
        // A delete through TRUNCATE_URI (code 23007) empties the fixed list of tables named in
        // deleteInTransaction and returns 1, without running the shared delete.
        TRUNCATE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "truncate"));
        // The full-sync URIs insert rows with CONFLICT_IGNORE and have no update fallback. A row
        // that already exists therefore stays exactly as stored.
        FULL_SYNC_PATIENTS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "fullSyncPatients"));
        FULL_SYNC_APPOINTMENTS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "fullSyncAppointments"));
        TREATMENT_PLAN_WITH_DETAILS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "treatmentPlanWithDetails"));
        PATIENT_PROFILE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "patientProfile"));
        INIT_PATIENT_PROFILE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "initPatientProfile"));
        // These four are taken from entity class constants, so their paths are defined in those
        // classes. insertInTransaction builds the result URIs for codes 25007, 25009, 25011 and
        // 25013 on them, and lab-order updates post the two lab template URIs.
        PRESCRIPTION_TEMPLATE_URI = PrescriptionTemplate.CONTENT_URI;
        PRESCRIPTION_TEMPLATE_DETAIL_URI = PrescriptionTemplateDetail.CONTENT_URI;
        LAB_ORDER_TEMPLATE_URI = LabOrderTemplate.CONTENT_URI;
        LAB_ORDER_TEMPLATE_DETAIL_URI = LabOrderTemplateDetail.CONTENT_URI;
        // appointmentDetails (23015) and eventDetails (27003) are handled only by query. Writes to
        // appointment, prepayment and event post these URIs, so cursors opened on the joined views
        // see the change.
        APPOINTMENT_DETAILS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "appointmentDetails"));
        EVENT_DETAILS_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "eventDetails"));
        EVENT_PRACTICE_VIEW_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "eventPracticeView"));
        TREATMENT_PLAN_PROCEDURE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "treatmentPlanProcedure"));
        PRESCRIPTION_TEMPLATE_LIST_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "prescriptionTemplateList"));
        PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s",
                "prescriptionTemplateDetailDrug"));
        PRESCRIPTION_LAB_TEST_PANEL_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "prescriptionLabTestPanel"));
        LAB_PANEL_TEST_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "labPanelTest"));
        RX_LAB_ORDER_TIMELINE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "rxLabOrderTimeline"));
        // patientsPractices matches 25022, a patient-practice join, and practiceDoctor matches
        // 25023, whose join can be narrowed by an email query parameter.
        PATIENTS_PRACTICES_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "patientsPractices"));
        PRACTICE_DOCTOR_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "practiceDoctor"));
        SOAP_NOTE_URI = Uri.parse(String.format("content://com.priridex.droid.ray.provider.data/%s", "soap_note"));
    }

    /**
     * Hands the owning provider and the matcher to BaseProviderHelper. Codes resolve only after
     * addURI has registered its patterns on mUriMatcher.
     */
    public AppDataProvider(SQLiteContentProvider provider, UriMatcher matcher) {
        super(provider, matcher);
    }

    /**
     * Inserts every row in one transaction; a row whose insert is rejected is updated by its priridex_id instead.
     */
    public final int insertOrUpdateBatch(SupportSQLiteDatabase db, Uri uri, ContentValues[] bulkValues) {
        // The transaction opens before the loop so every entry shares it. endTransaction in the
        // finally block commits only if setTransactionSuccessful has run, so an SQLException
        // thrown mid-loop rolls back the work done since the last yield.
        db.beginTransaction();
        // clearCallingIdentity makes the batch run under this process's identity rather than the
        // IPC caller's. The finally block passes the token to restoreCallingIdentity on every exit
        // path.
        long token = Binder.clearCallingIdentity();
        int batchResult = 0;
        try {
            // An empty array skips the loop, commits an empty transaction and returns 0. A null
            // array throws NullPointerException here inside try, so the finally block still
            // restores the identity and ends the transaction before the exception leaves.
            int length = bulkValues.length;
            for (int i = 0; i < length; i++) {
                // Each entry is copied because insertInTransaction may remove keys such as
                // frequency or recent_search_timestamp before it runs its own update. The copy
                // leaves the caller's array unchanged. A null entry becomes an empty
                // ContentValues.
                ContentValues values = bulkValues[i] == null ? new ContentValues() : new ContentValues(bulkValues[i]);
                // A null result means the row was not written. The shared insert path returns null
                // after a failed or ignored insert, and codes with no insert case return null at
                // once. Upsert cases such as 4201 update internally and always return a URI, so
                // they always take the increment branch.
                if (insertInTransaction(db, uri, values) == null) {
                    // priridex_id is read from the original entry, not the copy. The IS operator,
                    // unlike =, also matches when both sides are NULL, so an entry without
                    // priridex_id targets stored rows whose priridex_id is NULL instead of
                    // matching nothing.
                    String priridexId = bulkValues[i].getAsString("priridex_id");
                    // updateInTransaction returns a row count, not a per-entry flag. This can add
                    // 0 when no stored row has that priridex_id, or more than 1 when several do, so
                    // batchResult need not equal the number of entries.
                    batchResult += updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{priridexId});
                } else {
                    // Any non-null URI counts as one, whether it holds a new row id or is a base
                    // URI returned after an internal update. Example: three entries where one row
                    // already exists still add up to 3.
                    batchResult++;
                }
                // Yielding lets waiting threads use the database. The library treats the
                // transaction so far as successful, so rows written before a yield can stay
                // committed even if a later entry throws.
                db.yieldIfContendedSafely();
            }
            // Reached only when every entry ran without an SQLException. It marks the transaction
            // for commit when endTransaction runs in the finally block.
            db.setTransactionSuccessful();
            return batchResult;
        } catch (SQLException e) {
            CrashLogger.logException(e);
            batchResult = 0;
        } finally {
            // The caller's identity is restored before the transaction ends. Both happen on the
            // early return as well as after the catch.
            Binder.restoreCallingIdentity(token);
            db.endTransaction();
        }
        // Reached only after the catch, so the value returned here is always 0.
        return batchResult;
    }

    @Override
    public void addURI() {
        // Each code is added to MATCHES and registered on mUriMatcher with the same number, and
        // the switch cases in every method rely on these exact numbers. In a pattern, # matches
        // one segment of digits only, so an item code such as 4202 receives an id like 42 but
        // never text.
        MATCHES.add(4201);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointments", 4201);
        MATCHES.add(4202);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointments/#", 4202);
        MATCHES.add(4302);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentcategory", 4302);
        MATCHES.add(4304);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "doctor", 4304);
        MATCHES.add(4401);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patients", 4401);
        MATCHES.add(4402);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patients/#", 4402);
        // In most pairs the item pattern takes the lower code, as practices/# takes 4501 and the
        // list takes 4502. Appointments, patients and subscription use the opposite order, so read
        // which is the item and which is the list from this registration, not from the number.
        MATCHES.add(4501);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "practices/#", 4501);
        MATCHES.add(4502);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "practices", 4502);
        MATCHES.add(4602);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentsview", 4602);
        // The appointmentsview codes 4601 and 4602 are used only by query and getType. Delete
        // throws for them, update logs them and returns 0, and insert returns null.
        MATCHES.add(4601);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentsview/#", 4601);
        MATCHES.add(4603);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientFutureAppt", 4603);
        MATCHES.add(4604);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientPastAppt", 4604);
        MATCHES.add(4701);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientfile/#", 4701);
        MATCHES.add(4702);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientfile", 4702);
        MATCHES.add(4703);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "imageannotation/#", 4703);
        MATCHES.add(4704);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "imageannotation", 4704);
        MATCHES.add(6103);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentplandetail/#", 6103);
        MATCHES.add(6104);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentplandetail", 6104);
        MATCHES.add(4106);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentcategory", 4106);
        MATCHES.add(6107);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatment/#", 6107);
        MATCHES.add(6108);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatment", 6108);
        MATCHES.add(6201);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription/#", 6201);
        MATCHES.add(6202);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription", 6202);
        MATCHES.add(6203);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptiondetail/#", 6203);
        MATCHES.add(6204);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptiondetail", 6204);
        MATCHES.add(6205);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "drug/#", 6205);
        MATCHES.add(6206);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "drug", 6206);
        MATCHES.add(7105);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentrequest/#", 7105);
        MATCHES.add(7106);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentrequest", 7106);
        MATCHES.add(8101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "subscription", 8101);
        MATCHES.add(8102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "subscription/*", 8102);
        MATCHES.add(9102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "tax", 9102);
        MATCHES.add(10101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoice/#", 10101);
        MATCHES.add(10102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoice", 10102);
        MATCHES.add(11101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceDetails/#", 11101);
        MATCHES.add(11102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceDetails", 11102);
        MATCHES.add(12101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceDetailsTax/#", 12101);
        MATCHES.add(12102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceDetailsTax", 12102);
        MATCHES.add(13101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "payment/#", 13101);
        MATCHES.add(13102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "payment", 13102);
        MATCHES.add(14101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "paymentDetails/#", 14101);
        MATCHES.add(14102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "paymentDetails", 14102);
        MATCHES.add(15101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentPracticeView", 15101);
        MATCHES.add(17101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentCategoryTax", 17101);
        MATCHES.add(18101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentCategoryTaxValues", 18101);
        MATCHES.add(18102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentCategoryTaxValueName", 18102);
        MATCHES.add(11103);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceDetailsView", 11103);
        MATCHES.add(14103);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoicePaymentDetailsView", 14103);
        MATCHES.add(14104);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceRefundDetails", 14104);
        MATCHES.add(19101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceTimeline", 19101);
        MATCHES.add(19102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "paymentTimeline", 19102);
        // The list pattern treatmentplan is 20102, and treatmentplan/# a few registrations later
        // is the item code 20101. Registration order does not matter here, because the two
        // patterns have different segment counts and cannot match the same path.
        MATCHES.add(20102);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentplan", 20102);
        MATCHES.add(21001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "refund_sources", 21001);
        MATCHES.add(22001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "credit_note_details", 22001);
        MATCHES.add(20101);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentplan/#", 20101);
        MATCHES.add(20103);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentPlanCategory", 20103);
        MATCHES.add(20104);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentCompletedCategory", 20104);
        MATCHES.add(23001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "pendingInvoice", 23001);
        MATCHES.add(23002);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "amountDue", 23002);
        MATCHES.add(23003);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptionTimeline", 23003);
        MATCHES.add(23004);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptionView", 23004);
        MATCHES.add(14105);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "paymentWithDetails", 14105);
        MATCHES.add(23005);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "invoiceTreatment", 23005);
        MATCHES.add(23006);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "dashboardPractice", 23006);
        // truncate registers the code 23007 that deleteInTransaction handles as a wipe of many
        // tables.
        MATCHES.add(23007);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "truncate", 23007);
        // The two full-sync codes appear only in insertInTransaction and getType has no case for
        // them, so getType throws on them.
        MATCHES.add(24001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "fullSyncPatients", 24001);
        MATCHES.add(24002);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "fullSyncAppointments", 24002);
        MATCHES.add(20105);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentPlanWithDetails", 20105);
        MATCHES.add(23010);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patient_group", 23010);
        MATCHES.add(23011);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "junction_patient_group", 23011);
        MATCHES.add(23012);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientProfile", 23012);
        MATCHES.add(25001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order", 25001);
        MATCHES.add(25002);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_detail/#", 25002);
        MATCHES.add(25003);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_detail", 25003);
        MATCHES.add(25004);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_panel", 25004);
        MATCHES.add(25005);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_test", 25005);
        MATCHES.add(25006);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription_template/#", 25006);
        MATCHES.add(25007);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription_template", 25007);
        MATCHES.add(25008);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription_template_detail/#", 25008);
        MATCHES.add(25009);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescription_template_detail", 25009);
        MATCHES.add(25010);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_template/#", 25010);
        MATCHES.add(25011);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_template", 25011);
        MATCHES.add(25012);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_template_detail/#", 25012);
        MATCHES.add(25013);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "lab_order_template_detail", 25013);
        MATCHES.add(23014);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "junction_appointment_plan_details", 23014);
        MATCHES.add(23015);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "appointmentDetails", 23015);
        MATCHES.add(23016);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "treatmentPlanProcedure", 23016);
        MATCHES.add(27003);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "eventDetails", 27003);
        MATCHES.add(27004);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "eventPracticeView", 27004);
        MATCHES.add(25014);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptionTemplateList", 25014);
        MATCHES.add(25015);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptionTemplateDetailDrug", 25015);
        MATCHES.add(25016);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prescriptionLabTestPanel", 25016);
        MATCHES.add(25017);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "labPanelTest", 25017);
        MATCHES.add(25018);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "rxLabOrderTimeline", 25018);
        MATCHES.add(25019);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "junction_panel_test", 25019);
        MATCHES.add(25020);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "modules", 25020);
        MATCHES.add(25021);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "modules_practice_mapping", 25021);
        MATCHES.add(25022);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientsPractices", 25022);
        MATCHES.add(26001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "instant_appointments", 26001);
        MATCHES.add(27002);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "event", 27002);
        MATCHES.add(25023);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "practiceDoctor", 25023);
        MATCHES.add(25024);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "languages", 25024);
        MATCHES.add(28001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patientJoinPatientFile", 28001);
        MATCHES.add(25025);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "dirty_resources", 25025);
        MATCHES.add(29001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "prepayment", 29001);
        MATCHES.add(30001);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "patients_groups", 30001);
        MATCHES.add(31000);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "soap_note", 31000);
        // This path comes from a static getter on Practice rather than a literal, so the text that
        // matches code 30002 is defined in that class. query joins practice with a second table on
        // practice_id for it.
        MATCHES.add(30002);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", Practice.getJOIN_FABRIC_PRACTICE_NAME(), 30002);
    }

    @Override
    public int bulkInsert(SupportSQLiteDatabase db, Uri uri, ContentValues[] values) {
        // Only the listed codes are routed to insertOrUpdateBatch. Any other match, including -1
        // for an unregistered path, throws IllegalArgumentException before a transaction starts.
        switch (mUriMatcher.match(uri)) {
            // Item codes in this list, such as 6201, 10101 and 25006, have no case in
            // insertInTransaction, so each entry comes back null and is applied as an update
            // limited to the path id. For prescription/7, every entry runs with _id = 7 AND
            // (priridex_id IS ? ). It adds 1 if that row holds the id and 0 otherwise.
            case 4106:
            case 4201:
            case 4302:
            case 4304:
            case 4401:
            case 4702:
            case 4704:
            case 6104:
            case 6108:
            case 6201:
            case 6202:
            case 6204:
            case 6205:
            case 6206:
            case 7106:
            case 8101:
            case 9102:
            case 10101:
            case 10102:
            case 11101:
            case 11102:
            case 12101:
            case 12102:
            case 13101:
            case 13102:
            case 14101:
            case 14102:
            case 16101:
            case 17101:
            case 20101:
            case 23010:
            case 23011:
            case 23014:
            case 25001:
            case 25002:
            case 25003:
            case 25004:
            case 25005:
            case 25006:
            case 25007:
            case 25008:
            case 25009:
            case 25010:
            case 25011:
            case 25012:
            case 25013:
            case 25020:
            case 25021:
            case 25024:
            case 25025:
            case 26001:
            case 27002:
            case 29001:
                // Example: three entries on APPOINTMENTS_URI where the second already exists. The
                // first is inserted, the second's insert throws inside case 4201 and that row is
                // updated there, and the third is inserted. All three return non-null URIs, so the
                // result is 3.
                return insertOrUpdateBatch(db, uri, values);
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }
    }

    @Override
    public int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String selection, String[] selectionArgs) {
        // Starts as the caller's selection. List codes pass it through unchanged, so a null
        // selection deletes every row of the chosen table.
        String whereClause = selection;
        int match = mUriMatcher.match(uri);
        // This initial table name is the one codes 4703 and 4704 delete from, because neither of
        // their cases assigns table.
        String table = "imageannotation";
        switch (match) {
            case 4106:
                // The view URIs are posted before the delete runs, so they are posted even when no
                // row matches.
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentcategory";
                break;
            case 4201:
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "appointment";
                break;
            case 4202:
                // Because # only matches digits, concatenating the segment yields a numeric
                // filter. Example: appointments/42 with selection status = ? becomes _id = 42 AND
                // (status = ?). The parentheses keep an OR inside the selection from widening the
                // id filter, and an empty selection leaves just _id = 42.
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "appointment";
                break;
            case 4302:
                table = "appointmentcategory";
                break;
            case 4304:
                table = "doctor";
                break;
            case 4401:
                // Patient deletes also post the appointment views, because those queries join
                // patient. They also post the profile, patient-practice and patient-group views,
                // whose queries read the patient table.
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                table = "patient";
                break;
            case 4402:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                table = "patient";
                break;
            case 4501:
                table = "practice";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                break;
            case 4502:
                table = "practice";
                break;
            case 4701:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "patientfile";
                break;
            case 4702:
                table = "patientfile";
                break;
            case 4703:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                break;
            case 4704:
                break;
            case 6103:
                table = "treatmentplandetail";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Plan-detail deletes post the plan-with-details view, whose query joins
                // treatmentplandetail, and the completed-category view. The item and list cases
                // post the same two URIs.
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                break;
            case 6104:
                table = "treatmentplandetail";
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                break;
            case 6107:
                table = "treatment";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Treatment rows feed the completed-category query (code 20104), so it is posted
                // on both the item and the list delete paths.
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                break;
            case 6108:
                table = "treatment";
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                break;
            case 6201:
                table = "prescription";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Prescription and prescription-detail deletes post the prescription timeline,
                // whose query joins both tables.
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                break;
            case 6202:
                table = "prescription";
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                break;
            case 6203:
                table = "prescriptiondetail";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                break;
            case 6204:
                table = "prescriptiondetail";
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                break;
            case 6205:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "drug";
                break;
            case 6206:
                table = "drug";
                break;
            case 7105:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "appointmentrequest";
                break;
            case 7106:
                table = "appointmentrequest";
                break;
            case 8101:
                table = "subscription";
                break;
            case 8102:
                whereClause = "_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "subscription";
                break;
            case 9102:
                // Tax deletes post the category-tax values view, whose query left-joins tax to
                // each treatment category.
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                table = "tax";
                break;
            case 10101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "invoice";
                break;
            case 10102:
                table = "invoice";
                break;
            case 11101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "invoice_details";
                break;
            case 11102:
                table = "invoice_details";
                break;
            case 12101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "invoice_details_tax";
                break;
            case 12102:
                table = "invoice_details_tax";
                break;
            case 13101:
                table = "payment";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                break;
            case 13102:
                table = "payment";
                break;
            case 14101:
                table = "payment_details";
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                break;
            case 14102:
                table = "payment_details";
                break;
            case 17101:
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                table = "treatment_category_tax";
                break;
            // The item and list plan deletes both post the plan-with-details view, which reads
            // treatmentplan.
            case 20101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentplan";
                break;
            case 20102:
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentplan";
                break;
            case 23007:
                // Each delete here has a null where clause, so it removes every row of its table.
                // The case returns 1 whatever the row counts were, and it returns before the
                // shared delete, so neither the request URI nor any view URI is posted. A table is
                // emptied only if it is named in this list.
                db.delete("appointment", null, null);
                db.delete("appointmentcategory", null, null);
                db.delete("appointmentrequest", null, null);
                db.delete("credit_note_details", null, null);
                db.delete("soap_note", null, null);
                db.delete("soap_note_details", null, null);
                db.delete("doctor", null, null);
                db.delete("drug", null, null);
                db.delete("imageannotation", null, null);
                db.delete("invoice", null, null);
                db.delete("invoice_details", null, null);
                db.delete("invoice_details_tax", null, null);
                db.delete("patient", null, null);
                db.delete("patientfile", null, null);
                db.delete("payment", null, null);
                db.delete("payment_details", null, null);
                db.delete("practice", null, null);
                db.delete("prescription", null, null);
                db.delete("prescriptiondetail", null, null);
                db.delete("refund_sources", null, null);
                db.delete("tax", null, null);
                db.delete("treatment", null, null);
                db.delete("treatment_category_tax", null, null);
                db.delete("treatmentcategory", null, null);
                db.delete("treatmentplan", null, null);
                db.delete("treatmentplandetail", null, null);
                db.delete("patient_group", null, null);
                db.delete("junction_patient_group", null, null);
                db.delete("lab_order", null, null);
                db.delete("lab_order_detail", null, null);
                db.delete("lab_panel", null, null);
                db.delete("lab_test", null, null);
                db.delete("lab_order_template", null, null);
                db.delete("lab_order_template_detail", null, null);
                db.delete("prescription_template", null, null);
                db.delete("prescription_template_detail", null, null);
                db.delete("modules", null, null);
                db.delete("modules_practice_mapping", null, null);
                db.delete("event", null, null);
                db.delete("prepayment", null, null);
                db.delete("roles_policy", null, null);
                return 1;
            // Deletes from patient_group post only the request URI, through the shared
            // notification after the delete.
            case 23010:
                table = "patient_group";
                break;
            case 23011:
                // Junction rows link patients to groups, so their deletes post the profile view,
                // whose query joins junction_patient_group, and the patient-practice view.
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                table = "junction_patient_group";
                break;
            case 23014:
                table = "junction_appointment_plan_details";
                break;
            case 25001:
                table = "lab_order";
                break;
            case 25002:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "lab_order_detail";
                break;
            case 25003:
                table = "lab_order_detail";
                break;
            case 25004:
                table = "lab_panel";
                break;
            case 25005:
                table = "lab_test";
                break;
            case 25006:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "prescription_template";
                break;
            case 25007:
                table = "prescription_template";
                break;
            case 25008:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "prescription_template_detail";
                break;
            case 25009:
                table = "prescription_template_detail";
                break;
            case 25010:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "lab_order_template";
                break;
            case 25011:
                table = "lab_order_template";
                break;
            case 25012:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "lab_order_template_detail";
                break;
            case 25013:
                table = "lab_order_template_detail";
                break;
            case 25019:
                table = "junction_panel_test";
                break;
            case 25020:
                // Module and module-mapping deletes post their table content URIs before the
                // shared delete also posts the request URI.
                mProvider.postNotifyUri(ModuleTable.contentUri);
                table = "modules";
                break;
            case 25021:
                mProvider.postNotifyUri(ModulePracticeMappingTable.contentUri);
                table = "modules_practice_mapping";
                break;
            // Languages and dirty_resources deletes post nothing beyond the request URI.
            case 25024:
                table = "languages";
                break;
            case 25025:
                table = "dirty_resources";
                break;
            case 26001:
                // Posts the instant-appointments content URI, then the shared path posts the
                // request URI after the delete.
                mProvider.postNotifyUri(InstantAppointments.CONTENT_URI);
                table = "instant_appointments";
                break;
            case 27002:
                // Event deletes post the event-details view, whose query left-joins doctor onto
                // event.
                mProvider.postNotifyUri(EVENT_DETAILS_URI);
                table = "event";
                break;
            case 29001:
                // Prepayment deletes post the appointment URIs, because the appointment-details
                // query left-joins prepayment.
                mProvider.postNotifyUri(APPOINTMENTS_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "prepayment";
                break;
            // Codes with no case here throw instead of deleting. This includes the query-only
            // views and the full-sync codes.
            default:
                throw new IllegalArgumentException("Unknown URI: " + uri);
        }
        // Returns the number of rows SQLite removed, which is 0 when nothing matched.
        int rowsDeleted = db.delete(table, whereClause, selectionArgs);
        // The request URI is posted after the delete for every code that reaches this point, which
        // excludes truncate.
        mProvider.postNotifyUri(uri);
        return rowsDeleted;
    }

    @Override
    public String getType(Uri uri) {
        // Returns a dir type for list URIs and an item type for single-row URIs. Some codes take
        // their type from a table or entity class constant instead of a literal. An unregistered
        // path, or a registered code with no case here, throws IllegalArgumentException.
        switch (mUriMatcher.match(uri)) {
            case 4106:
                return TreatmentCategoryTable.contentType;
            case 4201:
                return "vnd.android.cursor.dir/vnd.priridex.appointments";
            case 4202:
                return "vnd.android.cursor.item/vnd.priridex.appointments";
            case 4302:
                return AppointmentCategoryTable.contentType;
            case 4304:
                return DoctorTable.contentType;
            case 4401:
                return "vnd.android.cursor.dir/vnd.priridex.patients";
            case 4402:
                return "vnd.android.cursor.item/vnd.priridex.patients";
            case 4501:
                return "vnd.android.cursor.item/vnd.priridex.practice";
            case 4502:
                return "vnd.android.cursor.dir/vnd.priridex.practices";
            case 4601:
                return "vnd.android.cursor.item/vnd.priridex.appointmentsview";
            case 4602:
                return "vnd.android.cursor.dir/vnd.priridex.appointmentsview";
            case 4701:
                return "vnd.android.cursor.item/vnd.priridex.patientfile";
            case 4702:
                return "vnd.android.cursor.dir/vnd.priridex.patientfile";
            case 4703:
                return "vnd.android.cursor.item/vnd.priridex.imageannotation";
            case 4704:
                return "vnd.android.cursor.dir/vnd.priridex.imageannotation";
            case 6103:
                return "vnd.android.cursor.item/vnd.priridex.treatmentplandetail";
            case 6104:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentplandetail";
            case 6107:
                return "vnd.android.cursor.item/vnd.priridex.treatment";
            case 6108:
                return "vnd.android.cursor.dir/vnd.priridex.treatment";
            case 6201:
                return "vnd.android.cursor.item/vnd.priridex.prescription";
            case 6202:
                return "vnd.android.cursor.dir/vnd.priridex.prescription";
            case 6203:
                return "vnd.android.cursor.item/vnd.priridex.prescriptiondetail";
            case 6204:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptiondetail";
            case 6205:
                return "vnd.android.cursor.item/vnd.priridex.drug";
            case 6206:
                return "vnd.android.cursor.dir/vnd.priridex.drug";
            case 7105:
                return "vnd.android.cursor.item/vnd.priridex.appointmentrequest";
            case 7106:
                return "vnd.android.cursor.dir/vnd.priridex.appointmentrequest";
            // For subscription, 8101 is the list and 8102 the item, in line with the reversed
            // numbering of its patterns.
            case 8101:
                return "vnd.android.cursor.dir/vnd.priridex.subscription";
            case 8102:
                return "vnd.android.cursor.item/vnd.priridex.subscription";
            case 9102:
                return TaxTable.contentType;
            case 10101:
                return "vnd.android.cursor.item/vnd.priridex.invoice";
            case 10102:
                return "vnd.android.cursor.dir/vnd.priridex.invoice";
            case 11101:
                return "vnd.android.cursor.item/vnd.priridex.invoiceDetails";
            case 11102:
                return "vnd.android.cursor.dir/vnd.priridex.invoiceDetails";
            case 11103:
                return "vnd.android.cursor.dir/vnd.priridex.invoiceDetailsView";
            case 12101:
                return "vnd.android.cursor.item/vnd.priridex.invoiceDetailsTax";
            case 12102:
                return "vnd.android.cursor.dir/vnd.priridex.invoiceDetailsTax";
            case 13101:
                return "vnd.android.cursor.item/vnd.priridex.payment";
            case 13102:
                return "vnd.android.cursor.dir/vnd.priridex.payment";
            case 14101:
                return "vnd.android.cursor.item/vnd.priridex.paymentDetails";
            case 14102:
                return "vnd.android.cursor.dir/vnd.priridex.paymentDetails";
            case 14103:
                return "vnd.android.cursor.dir/vnd.priridex.invoicePaymentDetailsView";
            case 14104:
                return "vnd.android.cursor.dir/vnd.priridex.invoiceRefundDetails";
            case 14105:
                return "vnd.android.cursor.dir/vnd.priridex.paymentWithDetails";
            case 15101:
                return "vnd.android.cursor.dir/vnd.priridex.appointmentPracticeView";
            case 17101:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentCategoryTax";
            case 18101:
                return "vnd.android.cursor.item/vnd.priridex.treatmentCategoryTaxValues";
            case 18102:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentCategoryTaxValueName";
            case 19101:
                return "vnd.android.cursor.item/vnd.priridex.invoiceTimeline";
            case 19102:
                return "vnd.android.cursor.item/vnd.priridex.paymentTimeline";
            case 20101:
                return "vnd.android.cursor.item/vnd.priridex.treatmentplan";
            case 20102:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentplan";
            case 20103:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentPlanCategory";
            case 20104:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentCompletedCategory";
            case 20105:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentPlanWithDetails";
            case 21001:
                return "vnd.android.cursor.dir/vnd.priridex.refund_sources";
            case 22001:
                return "vnd.android.cursor.dir/vnd.priridex.credit_note_details";
            case 23001:
                return "vnd.android.cursor.dir/vnd.priridex.pendingInvoice";
            case 23002:
                return "vnd.android.cursor.dir/vnd.priridex.amountDue";
            case 23003:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptionTimeline";
            case 23004:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptionView";
            case 23005:
                return "vnd.android.cursor.dir/vnd.priridex.invoiceTreatment";
            case 23006:
                return "vnd.android.cursor.dir/vnd.priridex.dashboardPractice";
            case 23007:
                return "vnd.android.cursor.dir/vnd.priridex.truncate";
            case 23010:
                return PatientGroupTable.contentType;
            case 23011:
                return JunctionPatientGroupTable.contentType;
            case 23012:
                return "vnd.android.cursor.dir/vnd.priridex.patientProfile";
            case 23014:
                return "vnd.android.cursor.dir/vnd.priridex.junction_appointment_plan_details";
            case 23016:
                return "vnd.android.cursor.dir/vnd.priridex.treatmentPlanProcedure";
            case 25001:
                return "vnd.android.cursor.dir/vnd.priridex.lab_order";
            case 25002:
                return "vnd.android.cursor.item/vnd.priridex.lab_order_detail";
            case 25003:
                return "vnd.android.cursor.dir/vnd.priridex.lab_order_detail";
            case 25004:
                return "vnd.android.cursor.dir/vnd.priridex.lab_panel";
            case 25005:
                return "vnd.android.cursor.dir/vnd.priridex.lab_test";
            case 25006:
                return "vnd.android.cursor.item/vnd.priridex.prescription_template";
            case 25007:
                return "vnd.android.cursor.dir/vnd.priridex.prescription_template";
            case 25008:
                return "vnd.android.cursor.item/vnd.priridex.prescription_template_detail";
            case 25009:
                return "vnd.android.cursor.dir/vnd.priridex.prescription_template_detail";
            case 25010:
                return "vnd.android.cursor.item/vnd.priridex.lab_order_template";
            case 25011:
                return "vnd.android.cursor.dir/vnd.priridex.lab_order_template";
            case 25012:
                return "vnd.android.cursor.item/vnd.priridex.lab_order_template_detail";
            case 25013:
                return "vnd.android.cursor.dir/vnd.priridex.lab_order_template_detail";
            case 25014:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptionTemplateList";
            case 25015:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptionTemplateDetailDrug";
            case 25016:
                return "vnd.android.cursor.dir/vnd.priridex.prescriptionLabTestPanel";
            case 25017:
                return "vnd.android.cursor.dir/vnd.priridex.labPanelTest";
            case 25018:
                return "vnd.android.cursor.dir/vnd.priridex.rxLabOrderTimeline";
            case 25019:
                return "vnd.android.cursor.dir/vnd.priridex.junction_panel_test";
            case 25020:
                return ModuleTable.contentType;
            case 25021:
                return ModulePracticeMappingTable.contentType;
            case 25022:
                return "vnd.android.cursor.item/vnd.priridex.patientsPractices";
            case 25023:
                // The type text for practiceDoctor and patientJoinPatientFile comes from
                // SqlUtils.cursorDirType, given the view name.
                return SqlUtils.cursorDirType("practiceDoctor");
            case 25024:
                return LanguageContract.CONTENT_TYPE;
            case 25025:
                return DirtyResourcesTable.contentType;
            case 26001:
                return "vnd.android.cursor.dir/vnd.priridex.instant_appointments";
            case 27002:
                return "vnd.android.cursor.dir/vnd.priridex.events";
            case 27004:
                return "vnd.android.cursor.dir/vnd.priridex.eventPracticeView";
            case 28001:
                return SqlUtils.cursorDirType("patientJoinPatientFile");
            case 29001:
                return PrePayment.CONTENT_TYPE;
            case 30001:
                return "vnd.android.cursor.item/vnd.priridex.patients_groups";
            // The type for code 30002 comes from Practice, the same class that supplies its path.
            case 30002:
                return Practice.getJOIN_FABRIC_PRACTICE_CONTENT_TYPE();
            case 31000:
                return TaldaZa.CONTENT_TYPE;
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        // notifyEnabled defaults to true when notify_uri is absent. Only the shared insert at the
        // end and the event case check it. Any URIs the other cases post are posted regardless of
        // it.
        boolean notifyEnabled = UriQueryUtils.getBooleanQueryParam(uri, "notify_uri", true);
        int match = mUriMatcher.match(uri);
        // Stays null unless the shared insert returns a row id. A null result is what sends an
        // entry in insertOrUpdateBatch to its update fallback.
        Uri resultUri = null;
        // CONFLICT_IGNORE is the policy for a simple case that sets none, and only the languages
        // case does that. A key collision there returns -1 instead of throwing, so the result
        // stays null and a batch then updates the row by priridex_id.
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_IGNORE;
        // contentUri and table have no initial value, so Java requires every case that reaches the
        // shared insert to assign both. The simple cases do that before break.
        Uri contentUri;
        String table;
        switch (match) {
            case 4106: {
                // Case 4106 always returns a non-null URI, so in a batch every entry counts as
                // one, whether it was inserted or updated here.
                long rowId = -1L;
                try {
                    // rowId stays -1 both when this insert throws and when it returns -1. In
                    // either case the row is then updated by priridex_id.
                    rowId = db.insert("treatmentcategory", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    // Example: the incoming row has frequency 5 and the stored row has 12. An
                    // insert would write 5, but after this removal the update leaves 12 in place
                    // while every other column is overwritten.
                    values.remove("frequency");
                    // The update goes through updateInTransaction with the same URI, so its 4106
                    // case posts the three view URIs and the request URI as well.
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                // Returns the category-tax values URI rather than a row URI, whether the row was
                // inserted or updated.
                return TREATMENT_CATEGORY_TAX_VALUES_URI;
            }
            case 4201: {
                // On insert the result is appointments/rowId, and after an update it is the bare
                // list URI. The request URI itself is posted only on the update branch, by
                // updateInTransaction.
                Uri appointmentResultUri = APPOINTMENTS_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("appointment", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                return rowId != -1L ? ContentUris.withAppendedId(appointmentResultUri, rowId) : appointmentResultUri;
            }
            case 4302:
                contentUri = AppointmentCategoryTable.contentUri;
                table = "appointmentcategory";
                // With REPLACE, a collision on a unique key deletes the stored row and inserts
                // this one with a new rowid. The shared insert then returns a URI, so collisions
                // do not take the batch fallback.
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 4304:
                contentUri = DoctorTable.contentUri;
                table = "doctor";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 4401: {
                Uri patientResultUri = PATIENTS_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("patient", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    // recent_search_timestamp is removed only before the update, so an existing
                    // patient keeps its stored value. A newly inserted patient gets whatever the
                    // incoming row carries.
                    values.remove("recent_search_timestamp");
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                // Posted on both branches: the patient list URI and the profile, patient-practice
                // and patient-group views that read the patient table.
                mProvider.postNotifyUri(PATIENTS_URI);
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                return rowId != -1L ? ContentUris.withAppendedId(patientResultUri, rowId) : patientResultUri;
            }
            case 4502: {
                // No URIs are posted on the insert branch. The update branch posts the request URI
                // through updateInTransaction's 4502 case, which adds no view URIs.
                Uri practiceResultUri = PRACTICES_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("practice", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    // Practices are matched on practice_id, unlike the other tables here, which
                    // use priridex_id.
                    updateInTransaction(db, uri, values, "practice_id IS ? ",
                            new String[]{values.getAsString("practice_id")});
                } else {
                    practiceResultUri = ContentUris.withAppendedId(practiceResultUri, rowId);
                }
                return practiceResultUri;
            }
            case 4702:
                contentUri = PATIENT_FILE_URI;
                table = "patientfile";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 4704:
                contentUri = IMAGE_ANNOTATION_URI;
                table = "imageannotation";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 6104: {
                long rowId = -1L;
                try {
                    // Returns treatmentplandetail/rowId for a new row and the bare detail URI
                    // after an update. Either way it is non-null, so a batch counts the entry.
                    rowId = db.insert("treatmentplandetail", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                if (rowId != -1L) {
                    return ContentUris.withAppendedId(TREATMENT_PLAN_DETAIL_URI, rowId);
                }
                return TREATMENT_PLAN_DETAIL_URI;
            }
            case 6108:
                contentUri = TREATMENT_URI;
                // The completed-category URI is posted before the insert runs, so it is posted
                // even when the insert throws and is logged.
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                table = "treatment";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 6202:
                // Prescription inserts post the timeline, the prescription view and the lab-order
                // timeline. The last of these left-joins prescription onto each lab order.
                contentUri = PRESCRIPTION_URI;
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescription";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 6204:
                contentUri = PRESCRIPTION_DETAIL_URI;
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescriptiondetail";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 6206: {
                Uri drugResultUri = DrugTable.contentUri;
                long rowId = -1L;
                try {
                    rowId = db.insert("drug", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                // Drug changes post the prescription timeline and view, because both queries
                // left-join drug.
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                return rowId != -1L ? ContentUris.withAppendedId(drugResultUri, rowId) : drugResultUri;
            }
            case 7106:
                contentUri = APPOINTMENT_REQUEST_URI;
                table = "appointmentrequest";
                // CONFLICT_NONE makes a collision throw rather than replace the row or skip it.
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 8101:
                contentUri = Subscription.CONTENT_URI;
                table = "subscription";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 9102:
                contentUri = TaxTable.contentUri;
                // Tax inserts post the same two billing totals as the invoice and payment cases.
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "tax";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 10102:
                contentUri = Invoice.CONTENT_URI;
                // Posted before the insert. The pending-invoice and amount-due queries join
                // invoice with invoice_details.
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "invoice";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 11102:
                contentUri = InvoiceDetail.CONTENT_URI;
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "invoice_details";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 12102:
                contentUri = InvoiceDetailsTax.CONTENT_URI;
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "invoice_details_tax";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 13102:
                contentUri = BillingPayment.CONTENT_URI;
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "payment";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 14102:
                contentUri = PaymentDetail.CONTENT_URI;
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "payment_details";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 17101:
                contentUri = TreatmentCategoryTax.CONTENT_URI;
                table = "treatment_category_tax";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 20101: {
                // For item URI treatmentplan/N, the insert ignores N and writes into treatmentplan
                // like the list case. Only the update fallback uses N, through
                // updateInTransaction's 20101 case, giving _id = N AND (priridex_id IS ? ). A
                // stored plan is changed only if both match, and the method always returns
                // TreatmentPlan.CONTENT_URI.
                long rowId = -1L;
                try {
                    rowId = db.insert("treatmentplan", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    values.remove("frequency");
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                return TreatmentPlan.CONTENT_URI;
            }
            case 20102: {
                // Same upsert as the item case, but the result is treatmentplan/rowId for a new
                // row or the bare list URI after an update.
                Uri treatmentPlanResultUri = TREATMENT_PLAN_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("treatmentplan", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    values.remove("frequency");
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                return rowId != -1L ? ContentUris.withAppendedId(treatmentPlanResultUri, rowId) : treatmentPlanResultUri;
            }
            case 21001:
                contentUri = BillingRefundSource.CONTENT_URI;
                table = "refund_sources";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 22001:
                contentUri = CreditNoteDetails.CONTENT_URI;
                table = "credit_note_details";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 23010:
                contentUri = PatientGroupTable.contentUri;
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                table = "patient_group";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 23011:
                contentUri = JunctionPatientGroupTable.contentUri;
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                table = "junction_patient_group";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 23014:
                contentUri = JunctionAppointmentPlanDetail.CONTENT_URI;
                table = "junction_appointment_plan_details";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 24001: {
                // Full-sync patient insert: CONFLICT_IGNORE leaves a stored row untouched and
                // yields -1, and there is no update fallback. The result is built from rowId
                // either way, so an ignored row gives a URI ending in -1.
                Uri patientResultUri = PATIENTS_URI;
                mProvider.postNotifyUri(patientResultUri);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                long rowId = db.insert("patient", SQLiteDatabase.CONFLICT_IGNORE, values);
                mProvider.postNotifyUri(uri);
                return ContentUris.withAppendedId(patientResultUri, rowId);
            }
            case 24002: {
                // Same as the patient full sync: the view URIs are posted before the insert, the
                // request URI after it, and an ignored row yields a URI ending in -1.
                Uri appointmentResultUri = APPOINTMENTS_URI;
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                mProvider.postNotifyUri(appointmentResultUri);
                long rowId = db.insert("appointment", SQLiteDatabase.CONFLICT_IGNORE, values);
                mProvider.postNotifyUri(uri);
                return ContentUris.withAppendedId(appointmentResultUri, rowId);
            }
            case 25001:
                contentUri = LabOrder.CONTENT_URI;
                table = "lab_order";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25003:
                contentUri = LabOrderDetail.CONTENT_URI;
                table = "lab_order_detail";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25004: {
                // No view URIs are posted on the insert branch. The update branch posts the lab
                // timeline and panel views through updateInTransaction's 25004 case.
                Uri labPanelResultUri = LabPanel.CONTENT_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("lab_panel", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                return rowId != -1L ? ContentUris.withAppendedId(labPanelResultUri, rowId) : labPanelResultUri;
            }
            case 25005: {
                Uri labTestResultUri = LabTest.CONTENT_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("lab_test", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                return rowId != -1L ? ContentUris.withAppendedId(labTestResultUri, rowId) : labTestResultUri;
            }
            case 25007: {
                // The upsert returns prescription_template/rowId or the bare template URI. The
                // template views are posted only when the update branch runs.
                Uri prescriptionTemplateResultUri = PRESCRIPTION_TEMPLATE_URI;
                long rowId = -1L;
                try {
                    rowId = db.insert("prescription_template", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                return rowId != -1L ? ContentUris.withAppendedId(prescriptionTemplateResultUri, rowId) : prescriptionTemplateResultUri;
            }
            case 25009:
                contentUri = PRESCRIPTION_TEMPLATE_DETAIL_URI;
                table = "prescription_template_detail";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25011:
                contentUri = LAB_ORDER_TEMPLATE_URI;
                table = "lab_order_template";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25013:
                contentUri = LAB_ORDER_TEMPLATE_DETAIL_URI;
                table = "lab_order_template_detail";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25019:
                contentUri = JunctionPanelTest.CONTENT_URI;
                table = "junction_panel_test";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25020:
                contentUri = ModuleTable.contentUri;
                table = "modules";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25021:
                contentUri = ModulePracticeMappingTable.contentUri;
                table = "modules_practice_mapping";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 25024:
                // No conflict algorithm is set here, so the default CONFLICT_IGNORE applies to
                // languages.
                contentUri = LanguageContract.CONTENT_URI;
                table = "languages";
                break;
            case 25025:
                // CONFLICT_NONE makes a dirty_resources collision throw into the shared catch
                // instead of replacing the stored row.
                contentUri = DirtyResourcesTable.contentUri;
                table = "dirty_resources";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 26001:
                // The content URI is posted before the insert, whether or not the row is written.
                contentUri = InstantAppointments.CONTENT_URI;
                mProvider.postNotifyUri(contentUri);
                table = "instant_appointments";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            case 27002: {
                // Unlike the other upsert cases, event posts its URIs only when notifyEnabled is
                // true. A notify_uri parameter read as false suppresses them here, but the update
                // branch still posts through updateInTransaction.
                Uri eventResultUri = EventTable.contentUri;
                long rowId = -1L;
                try {
                    rowId = db.insert("event", SQLiteDatabase.CONFLICT_NONE, values);
                } catch (SQLException e) {
                    // The row exists already; it is updated below.
                }
                if (rowId == -1L) {
                    updateInTransaction(db, uri, values, "priridex_id IS ? ",
                            new String[]{values.getAsString("priridex_id")});
                }
                if (rowId != -1L) {
                    eventResultUri = ContentUris.withAppendedId(eventResultUri, rowId);
                }
                if (notifyEnabled) {
                    mProvider.postNotifyUri(uri);
                    mProvider.postNotifyUri(EVENT_DETAILS_URI);
                }
                return eventResultUri;
            }
            case 29001:
                // Prepayment inserts post the appointment list and appointment details, because
                // the details query left-joins prepayment.
                contentUri = PrePayment.CONTENT_URI;
                mProvider.postNotifyUri(APPOINTMENTS_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "prepayment";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                break;
            default:
                // Unmatched paths, and item codes with no case here, return null without touching
                // the database.
                return null;
        }
        // This is the shared insert for the simple cases. Any SQLException is logged and
        // swallowed, which leaves resultUri null. In a batch, that null turns the row into an
        // update by priridex_id.
        try {
            // The conflict policy chosen above decides whether a key collision replaces the stored
            // row, is skipped with -1, or throws.
            long rowId = db.insert(table, conflictAlgorithm, values);
            if (notifyEnabled) {
                mProvider.postNotifyUri(uri);
            }
            // Only a real row id builds a result URI. A -1, as from an ignored collision, leaves
            // resultUri null.
            if (rowId != -1L) {
                resultUri = ContentUris.withAppendedId(contentUri, rowId);
            }
        } catch (SQLException e) {
            CrashLogger.logException(e);
        }
        return resultUri;
    }

    @Override
    public Cursor query(SupportSQLiteDatabase db, ContentResolver contentResolver, Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Each case fills the builder's table expression and, for item codes, a fixed where part.
        // buildQuery at the end combines these with the caller's projection, selection, order and
        // limit.
        SQLiteQueryBuilder sqlBuilder = new SQLiteQueryBuilder();
        // Read from the limit query parameter, for example ?limit=20. When it is absent, no LIMIT
        // clause is added. The builder expects a count or an offset and count in the form 10,20.
        String limit = uri.getQueryParameter("limit");
        // Stays null for plain tables. Join cases that can repeat a parent row set it so the rows
        // fold back to one per parent.
        String groupBy = null;
        int uriMatch = mUriMatcher.match(uri);
        switch (uriMatch) {
            case 4201:
                sqlBuilder.setTables("appointment");
                break;
            case 4202:
                sqlBuilder.setTables("appointment");
                // buildQuery wraps the appended where part in parentheses and ANDs it with the
                // caller's selection. appointments/42 with status = ? gives WHERE (_id = 42) AND
                // (status = ?).
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 4401:
                sqlBuilder.setTables("patient");
                break;
            case 4402:
                sqlBuilder.setTables("patient");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 4501:
                sqlBuilder.setTables("practice");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 4502:
                sqlBuilder.setTables("practice");
                break;
            case 6103:
                sqlBuilder.setTables("treatmentplandetail");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 6104:
                sqlBuilder.setTables("treatmentplandetail");
                break;
            case 6107:
                sqlBuilder.setTables("treatment");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 6108:
                sqlBuilder.setTables("treatment");
                break;
            case 7105:
                sqlBuilder.setTables("appointmentrequest");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 7106:
                sqlBuilder.setTables("appointmentrequest");
                break;
            case 8101:
                sqlBuilder.setTables("subscription");
                break;
            case 8102:
                sqlBuilder.setTables("subscription");
                // The * segment is quoted here, as in delete and update.
                sqlBuilder.appendWhere("_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1)));
                break;
            case 4106:
                sqlBuilder.setTables("treatmentcategory");
                break;
            case 4302:
                sqlBuilder.setTables("appointmentcategory");
                break;
            case 4304:
                sqlBuilder.setTables("doctor");
                break;
            case 6201:
                sqlBuilder.setTables("prescription");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 6202:
                sqlBuilder.setTables("prescription");
                break;
            case 6203:
                sqlBuilder.setTables("prescriptiondetail");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 6204:
                sqlBuilder.setTables("prescriptiondetail");
                break;
            case 6205:
                sqlBuilder.setTables("drug");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 6206:
                sqlBuilder.setTables("drug");
                break;
            case 9102:
                sqlBuilder.setTables("tax");
                break;
            case 10101:
                sqlBuilder.setTables("invoice");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 10102:
                sqlBuilder.setTables("invoice");
                break;
            case 11101:
                sqlBuilder.setTables("invoice_details");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 11102:
                sqlBuilder.setTables("invoice_details");
                break;
            case 11103:
                // The LEFT JOIN keeps invoices with no detail rows, giving them null detail
                // columns. With no grouping there is one row per detail, so an invoice with three
                // details appears three times.
                sqlBuilder.setTables("invoice LEFT JOIN invoice_details ON invoice.priridex_id = invoice_details.invoice_id");
                break;
            case 12101:
                sqlBuilder.setTables("invoice_details_tax");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 12102:
                sqlBuilder.setTables("invoice_details_tax");
                break;
            case 13101:
                sqlBuilder.setTables("payment");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 13102:
                sqlBuilder.setTables("payment");
                break;
            case 14101:
                sqlBuilder.setTables("payment_details");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 14102:
                sqlBuilder.setTables("payment_details");
                break;
            case 14103:
                // The inner joins keep only payments linked to an invoice through at least one
                // payment detail. Grouping by payment._id returns one row per payment even when it
                // covers several details.
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_details.invoice_id"
                        + " JOIN payment_details ON payment_details.invoice_detail = invoice_details.priridex_id"
                        + " JOIN payment ON payment.priridex_id = payment_details.payment_id");
                groupBy = "payment._id";
                break;
            case 14104:
                // Same shape as the payment view, but the link runs through credit_note_details,
                // so each row is a credit-note payment tied to an invoice detail.
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_details.invoice_id"
                        + " JOIN credit_note_details ON credit_note_details.invoice_detail_id = invoice_details.priridex_id"
                        + " JOIN payment ON payment.priridex_id = credit_note_details.credit_note_payment_id");
                groupBy = "payment._id";
                break;
            case 14105:
                // The LEFT JOIN keeps payments with no detail rows, and grouping by priridex_id
                // gives one row per payment.
                sqlBuilder.setTables("payment LEFT JOIN payment_details ON payment.priridex_id = payment_details.payment_id");
                groupBy = "payment.priridex_id";
                break;
            case 15101:
                // Returns one row per practice that has at least one appointment. Practices with
                // none drop out of the inner join.
                sqlBuilder.setTables("appointment JOIN practice ON appointment.practice_id = practice.practice_id");
                groupBy = "practice.practice_id";
                break;
            case 17101:
                sqlBuilder.setTables("treatment_category_tax");
                break;
            case 18101:
                // Returns one row per category. tc2 is the parent category. tc3 counts rows per
                // parent_id and joins on this category's priridex_id, giving its number of
                // children. Example: two categories whose parent_id equals category A's
                // priridex_id give A a child_count of 2, and a category with no children gets NULL
                // from the LEFT JOIN.
                sqlBuilder.setTables("treatmentcategory LEFT JOIN treatment_category_tax ON treatmentcategory.priridex_id"
                        + " = treatment_category_tax.treatment_category_priridex_id LEFT JOIN tax ON"
                        + " treatment_category_tax.tax_priridex_id = tax.priridex_id LEFT JOIN treatmentcategory tc2 "
                        + " ON treatmentcategory.parent_id = tc2.priridex_id LEFT JOIN ( SELECT COUNT(*) as"
                        + " child_count,priridex_id,parent_id FROM treatmentcategory GROUP BY parent_id ) as tc3 ON"
                        + " tc3.parent_id = treatmentcategory.priridex_id");
                groupBy = "treatmentcategory.priridex_id";
                break;
            case 18102:
                // The taxes linked to a treatment category, with their names and values.
                sqlBuilder.setTables("treatment_category_tax JOIN tax ON treatment_category_tax.tax_priridex_id = tax.priridex_id");
                break;
            case 19101:
                // The inner join on invoice_details drops invoices that have no details, while
                // payments and credit notes are optional. Unqualified names such as invoice_id and
                // invoice_detail must exist in only one joined table, or SQLite rejects the query
                // as ambiguous.
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_id"
                        + " LEFT JOIN payment_details ON invoice_details.priridex_id = invoice_detail"
                        + " LEFT JOIN payment ON payment.priridex_id = payment_id"
                        + " LEFT JOIN credit_note_details ON invoice_details.priridex_id = invoice_detail_id");
                groupBy = "invoice.priridex_id";
                break;
            case 19102:
                // There is no grouping, so a payment with two refund_sources rows appears twice.
                // The self-join under the alias advance_payment attaches the payment named by
                // advance_payment_id.
                sqlBuilder.setTables("payment LEFT JOIN refund_sources ON payment.priridex_id = refund_payment_id"
                        + " LEFT JOIN payment AS advance_payment ON advance_payment_id = advance_payment.priridex_id");
                break;
            case 20101:
                sqlBuilder.setTables("treatmentplan");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 20102:
                sqlBuilder.setTables("treatmentplan");
                break;
            case 20103:
                // A plan detail belongs to a plan either by server id (treatment_plan_id) or by
                // local id (plan_local_id). The != 0 guards stop a 0 on both sides from pairing
                // unrelated rows. For example, an unsynced plan with priridex_id 0 must not collect
                // every detail whose treatment_plan_id is also 0. Grouping yields one row per plan
                // detail.
                sqlBuilder.setTables("treatmentplan JOIN treatmentplandetail ON ( treatmentplan.priridex_id != 0 AND"
                        + " treatmentplan.priridex_id = treatment_plan_id ) OR ( treatmentplan._id != 0 AND"
                        + " treatmentplan._id = plan_local_id )  JOIN treatmentcategory ON treatment_category_id ="
                        + " treatmentcategory.priridex_id LEFT JOIN treatment_category_tax ON treatmentcategory.priridex_id"
                        + " = treatment_category_tax.treatment_category_priridex_id LEFT JOIN tax ON"
                        + " treatment_category_tax.tax_priridex_id = tax.priridex_id");
                groupBy = "treatmentplandetail._id";
                break;
            case 20104:
                sqlBuilder.setTables("treatment JOIN treatmentcategory ON treatment.treatment_category_id ="
                        + " treatmentcategory.priridex_id LEFT JOIN treatment_category_tax ON treatmentcategory.priridex_id"
                        + " = treatment_category_tax.treatment_category_priridex_id LEFT JOIN tax ON"
                        + " treatment_category_tax.tax_priridex_id = tax.priridex_id LEFT JOIN doctor ON"
                        + " treatment.doctor_id = doctor.priridex_id");
                groupBy = "treatment.priridex_id";
                break;
            case 20105:
                // The local-id branch here has no _id != 0 guard, unlike 20103. The patient is
                // matched by priridex_id when treatmentplan.patient_id is set and non-zero, and
                // otherwise by patient_local_id. Because the patient join is a LEFT JOIN, a plan
                // with no stored patient still appears.
                sqlBuilder.setTables("treatmentplan JOIN treatmentplandetail ON  (( treatmentplan.priridex_id != 0 AND"
                        + " treatmentplan.priridex_id = treatment_plan_id ) OR ( treatmentplan._id ="
                        + " treatmentplandetail.plan_local_id ))  JOIN treatmentcategory ON treatment_category_id ="
                        + " treatmentcategory.priridex_id LEFT JOIN doctor ON treatmentplan.doctor_id = doctor.priridex_id"
                        + " LEFT JOIN patient ON  (( treatmentplan.patient_id IS NOT NULL AND treatmentplan.patient_id"
                        + " != 0 AND treatmentplan.patient_id = patient.priridex_id ) OR ( treatmentplan.patient_local_id"
                        + " = patient._id )) ");
                groupBy = "treatmentplan._id";
                break;
            case 21001:
                sqlBuilder.setTables("refund_sources");
                break;
            case 22001:
                sqlBuilder.setTables("credit_note_details");
                break;
            case 23001:
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_id");
                // buildQuery receives no separate having clause, so the HAVING travels inside the
                // group-by text and is appended after GROUP BY. Invoices whose pending_amount is 0
                // or less are dropped. pending_amount must be a column or projection alias that
                // HAVING can see.
                groupBy = "invoice.priridex_id HAVING pending_amount > 0";
                break;
            case 23002:
                // Same join as pending invoices, but with no grouping and no HAVING, so the rows
                // are per invoice detail unless the projection aggregates them.
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_id");
                break;
            case 23003:
                // A detail's drug lives in one of two id spaces: drug_priridex_id for local drugs
                // (is_global_drug = 0) or global_drug_id for global drugs (is_global_drug = 1).
                // Checking the flag keeps one number from matching a drug in the wrong space.
                // Grouping yields one row per prescription.
                sqlBuilder.setTables("prescription LEFT JOIN prescriptiondetail ON prescription.priridex_id ="
                        + " prescription_id LEFT JOIN drug ON (drug_priridex_id = drug.priridex_id AND is_global_drug = 0)"
                        + " OR (global_drug_id = drug.priridex_id AND is_global_drug = 1)");
                groupBy = "prescription.priridex_id";
                break;
            case 23004:
                // Unlike the timeline, there is no grouping, so each prescription detail is its
                // own row. The final inner join drops prescriptions whose practice_id has no
                // practice row, while the doctor join is optional.
                sqlBuilder.setTables("prescription LEFT JOIN prescriptiondetail ON prescription.priridex_id ="
                        + " prescription_id LEFT JOIN drug ON (drug_priridex_id = drug.priridex_id AND is_global_drug = 0)"
                        + " OR (global_drug_id = drug.priridex_id AND is_global_drug = 1) LEFT JOIN doctor ON"
                        + " prescription.doctor_id = doctor.priridex_id JOIN practice ON prescription.practice_id ="
                        + " practice.practice_id");
                break;
            case 23005:
                // Invoice details with no matching treatment or category drop out. The LEFT JOIN
                // to invoice_details_tax can add several tax rows per detail before grouping folds
                // them to one row per treatment.
                sqlBuilder.setTables("invoice JOIN invoice_details ON invoice.priridex_id = invoice_id JOIN treatment ON"
                        + " treatment_id = treatment.priridex_id JOIN treatmentcategory ON"
                        + " treatment.treatment_category_id = treatmentcategory.priridex_id LEFT JOIN invoice_details_tax"
                        + " ON invoice_details.priridex_id = invoice_details_tax.invoice_detail_id");
                groupBy = "treatment.priridex_id";
                break;
            case 23010:
                sqlBuilder.setTables("patient_group");
                break;
            case 23011:
                sqlBuilder.setTables("junction_patient_group");
                break;
            case 23012:
                // The local branch needs a non-zero junction _id and a non-null patient_local_id,
                // and the server branch needs a non-zero, non-null patient_priridex_id. This keeps
                // a junction row whose patient_priridex_id is 0 from attaching to every patient
                // whose priridex_id is also 0. The soft_deleted test sits in the ON clause, so a
                // deleted group yields nulls instead of removing the patient.
                sqlBuilder.setTables("patient LEFT JOIN junction_patient_group ON (junction_patient_group._id != 0 AND"
                        + " junction_patient_group.patient_local_id IS NOT NULL AND patient._id ="
                        + " junction_patient_group.patient_local_id) OR (junction_patient_group.patient_priridex_id != 0"
                        + " AND junction_patient_group.patient_priridex_id IS NOT NULL AND patient.priridex_id ="
                        + " junction_patient_group.patient_priridex_id )  LEFT JOIN patient_group ON"
                        + " junction_patient_group.group_id = patient_group.priridex_id AND patient_group.soft_deleted = 0");
                groupBy = "patient._id";
                break;
            case 23014:
                sqlBuilder.setTables("junction_appointment_plan_details");
                break;
            case 23015:
                // A patient_id of '0' marks an appointment whose patient is known only by server
                // id, so patient_priridex_id is used instead. Otherwise patient_id holds the
                // patient's local _id. The inner join on doctor drops appointments whose doctor
                // row is missing. The plan-detail, plan and prepayment joins can multiply rows,
                // and grouping by appointment._id folds them back to one row per appointment.
                sqlBuilder.setTables("appointment JOIN patient ON (appointment.patient_id = '0' AND patient.priridex_id"
                        + " = appointment.patient_priridex_id) OR (patient._id = appointment.patient_id) JOIN doctor ON"
                        + " doctor.priridex_id = appointment.doctor_id LEFT JOIN appointmentcategory ON"
                        + " appointmentcategory.priridex_id = appointment.appointment_category_id LEFT JOIN"
                        + " junction_appointment_plan_details ON appointment._id = appointment_local_id OR"
                        + " appointment.priridex_id = appointment_priridex_id LEFT JOIN treatmentplandetail ON"
                        + " plan_detail_priridex_id = treatmentplandetail.priridex_id OR plan_detail_local_id ="
                        + " treatmentplandetail._id LEFT JOIN treatmentcategory ON"
                        + " treatmentplandetail.treatment_category_id = treatmentcategory.priridex_id LEFT JOIN"
                        + " treatmentplan ON treatmentplandetail.treatment_plan_id = treatmentplan.priridex_id OR"
                        + " treatmentplandetail.plan_local_id = treatmentplan._id LEFT JOIN prepayment ON"
                        + " appointment.pre_payment_id = prepayment.priridex_id");
                groupBy = "appointment._id";
                break;
            case 23016:
                // Same plan and detail match as case 20103, plus the treatments recorded against
                // each detail through treatment_plan_detail_id. Grouping keeps one row per plan
                // detail when several treatments exist.
                sqlBuilder.setTables("treatmentplan JOIN treatmentplandetail ON ( treatmentplan.priridex_id != 0 AND"
                        + " treatmentplan.priridex_id = treatment_plan_id ) OR ( treatmentplan._id != 0 AND"
                        + " treatmentplan._id = plan_local_id )  JOIN treatmentcategory ON"
                        + " treatmentplandetail.treatment_category_id = treatmentcategory.priridex_id LEFT JOIN treatment"
                        + " ON treatmentplandetail.priridex_id = treatment_plan_detail_id LEFT JOIN treatment_category_tax"
                        + " ON treatmentcategory.priridex_id = treatment_category_tax.treatment_category_priridex_id LEFT"
                        + " JOIN tax ON treatment_category_tax.tax_priridex_id = tax.priridex_id");
                groupBy = "treatmentplandetail._id";
                break;
            case 25001:
                sqlBuilder.setTables("lab_order");
                break;
            case 25002:
                sqlBuilder.setTables("lab_order_detail");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 25003:
                sqlBuilder.setTables("lab_order_detail");
                break;
            case 25004:
                sqlBuilder.setTables("lab_panel");
                break;
            case 25005:
                sqlBuilder.setTables("lab_test");
                break;
            case 25006:
                sqlBuilder.setTables("prescription_template");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 25007:
                sqlBuilder.setTables("prescription_template");
                break;
            case 25008:
                sqlBuilder.setTables("prescription_template_detail");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 25009:
                sqlBuilder.setTables("prescription_template_detail");
                break;
            case 25010:
                sqlBuilder.setTables("lab_order_template");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 25011:
                sqlBuilder.setTables("lab_order_template");
                break;
            case 25012:
                sqlBuilder.setTables("lab_order_template_detail");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 25013:
                sqlBuilder.setTables("lab_order_template_detail");
                break;
            case 25014:
                // All of these joins are LEFT joins, so a template with no details or no lab
                // template still appears. Grouping gives one row per prescription template.
                sqlBuilder.setTables("prescription_template LEFT JOIN prescription_template_detail ON"
                        + " prescription_template_detail.prescription_template_id = prescription_template.priridex_id"
                        + " LEFT JOIN lab_order_template ON lab_order_template.priridex_id ="
                        + " prescription_template.lab_order_template_id LEFT JOIN lab_order_template_detail ON"
                        + " lab_order_template_detail.template_id = lab_order_template.priridex_id");
                groupBy = "prescription_template.priridex_id";
                break;
            case 25015:
                // This is an inner join, so a template detail whose drug is missing from its id
                // space drops out. The is_global_drug test chooses drug_id or global_drug_id.
                sqlBuilder.setTables("prescription_template_detail JOIN drug ON ((prescription_template_detail.drug_id"
                        + " = drug.priridex_id AND drug.is_global_drug = 0) OR (prescription_template_detail.global_drug_id"
                        + " = drug.priridex_id AND drug.is_global_drug =  1))");
                break;
            case 25016:
                // Rows exist only for templates whose lab template has details with a stored test,
                // and the panel is optional. There is no grouping, so each detail line is its own
                // row.
                sqlBuilder.setTables("prescription_template JOIN lab_order_template_detail ON"
                        + " prescription_template.lab_order_template_id = lab_order_template_detail.template_id JOIN"
                        + " lab_test ON lab_test.priridex_id = lab_order_template_detail.test_id LEFT JOIN lab_panel ON"
                        + " lab_panel.priridex_id = lab_order_template_detail.panel_id");
                break;
            case 25017:
                // Returns one row per panel that has at least one stored test. Panels without
                // tests drop out of the inner joins.
                sqlBuilder.setTables("lab_panel JOIN junction_panel_test ON lab_panel.priridex_id = panel_id JOIN lab_test"
                        + " ON test_id = lab_test.priridex_id");
                groupBy = "lab_panel.priridex_id";
                break;
            case 25018:
                // Each lab order is joined with its details, tests, optional panel, doctor and
                // linking prescription, and grouping gives one row per order. Orders with no
                // detail, or with a detail whose test is missing, drop out.
                sqlBuilder.setTables("lab_order" + " JOIN " + "lab_order_detail" + " ON " + "lab_order.priridex_id"
                        + " = " + "order_id" + " JOIN " + "lab_test" + " ON " + "test_id" + " = " + "lab_test.priridex_id"
                        + " LEFT JOIN " + "lab_panel" + " ON " + "panel_id" + " = " + "lab_panel.priridex_id"
                        + " LEFT JOIN " + "doctor" + " ON " + "lab_order.doctor_id" + " = " + "doctor.priridex_id"
                        + " LEFT JOIN " + "prescription" + " ON " + "lab_order_priridex_id" + " = "
                        + "lab_order.priridex_id");
                groupBy = "lab_order.priridex_id";
                break;
            case 25020:
                sqlBuilder.setTables("modules");
                break;
            case 25021:
                // This is an inner join, so only modules mapped to at least one practice appear,
                // once per mapping row.
                sqlBuilder.setTables("modules JOIN modules_practice_mapping ON modules.priridex_id ="
                        + " modules_practice_mapping.module_id");
                break;
            case 25022:
                // Patients whose practice_id has no practice row drop out of the inner join.
                sqlBuilder.setTables("patient JOIN practice ON (patient.practice_id = practice.practice_id)");
                break;
            case 25023: {
                // Builds practice LEFT JOIN doctor ON doctor.practice_id = practice.practice_id,
                // and adds the email test to the ON clause when an email query parameter is
                // present.
                StringBuilder tables = new StringBuilder();
                tables.append("practice");
                tables.append(" LEFT JOIN ");
                tables.append("doctor");
                tables.append(" ON ");
                tables.append("doctor");
                tables.append(".");
                tables.append("practice_id");
                tables.append(" = ");
                tables.append("practice");
                tables.append(".");
                tables.append("practice_id");
                String email = uri.getQueryParameter("email");
                // An absent or empty email adds nothing. Because the test sits in the ON clause, a
                // practice with no doctor of that email still returns one row with null doctor
                // columns. The value is quoted by sqlEscapeString.
                if (!TextUtils.isEmpty(email)) {
                    tables.append(" AND ");
                    tables.append("email");
                    tables.append(" = ");
                    tables.append(DatabaseUtils.sqlEscapeString(email));
                }
                sqlBuilder.setTables(tables.toString());
                break;
            }
            case 25024:
                sqlBuilder.setTables("languages");
                break;
            case 25025:
                sqlBuilder.setTables("dirty_resources");
                break;
            case 26001:
                sqlBuilder.setTables("instant_appointments");
                break;
            case 27002:
                sqlBuilder.setTables("event");
                break;
            case 27003:
                // Events keep their row when no doctor matches practice_doctor_profile_id, and the
                // doctor columns are then null.
                sqlBuilder.setTables("event LEFT JOIN doctor ON event.practice_doctor_profile_id = doctor.priridex_id");
                break;
            case 27004:
                // Returns one row per practice that has at least one event.
                sqlBuilder.setTables("event JOIN practice ON event.practice_profile_id = practice.practice_id");
                groupBy = "practice.practice_id";
                break;
            case 28001:
                // A file is matched to its patient by server id when patient_priridex_id is set and
                // non-zero, and otherwise by its local patient_id.
                sqlBuilder.setTables("patientfile" + " JOIN " + "patient" + " ON " + " ( " + " ( "
                        + "patientfile.patient_priridex_id" + " IS " + " NOT NULL " + " AND "
                        + "patientfile.patient_priridex_id" + " != " + "0" + " AND "
                        + "patientfile.patient_priridex_id" + " = " + "patient" + "." + "priridex_id" + " ) "
                        + " OR " + " ( " + "patientfile" + "." + "patient_id" + " = " + "patient" + "." + "_id"
                        + " ) " + " ) ");
                break;
            case 29001:
                sqlBuilder.setTables("prepayment");
                break;
            case 30001:
                // There is no grouping, so a patient linked to two groups returns two rows.
                // Patients with no junction row drop out.
                sqlBuilder.setTables("patient JOIN junction_patient_group ON  ( patient.priridex_id ="
                        + " junction_patient_group.patient_priridex_id OR patient._id = patient_local_id ) ");
                break;
            case 30002:
                // Only practices with a matching row in the joined table are returned.
                sqlBuilder.setTables("practice" + " JOIN " + "practices_fabric" + " ON " + " ( "
                        + "practices_fabric.ray_id" + " = " + "practice.practice_id" + " ) ");
                break;
            case 31000:
                // Notes without detail rows drop out of the inner join, and grouping gives one row
                // per note.
                sqlBuilder.setTables("soap_note" + " JOIN " + "soap_note_details" + " ON " + " ( "
                        + "soap_note.priridex_id" + " = " + "soap_note_details.soap_note_id" + " ) ");
                groupBy = "soap_note._id";
                break;
            case 4601:
                // The three appendWhere calls join into appointment.soft_deleted = '0' AND
                // appointment._id = 42, which buildQuery wraps in parentheses before ANDing the
                // caller's selection. Appointments whose doctor or patient row is missing are
                // excluded by the inner joins.
                sqlBuilder.setTables("appointment JOIN patient ON (appointment.patient_id = '0' AND patient.priridex_id"
                        + " = appointment.patient_priridex_id) OR (patient._id = appointment.patient_id) JOIN doctor ON"
                        + " doctor.priridex_id = appointment.doctor_id LEFT JOIN appointmentcategory ON"
                        + " appointmentcategory.priridex_id = appointment.appointment_category_id");
                sqlBuilder.appendWhere("appointment.soft_deleted = '0'");
                sqlBuilder.appendWhere(" AND ");
                sqlBuilder.appendWhere("appointment._id = " + uri.getPathSegments().get(1));
                break;
            case 4602:
                sqlBuilder.setTables("appointment JOIN patient ON (appointment.patient_id = '0' AND patient.priridex_id"
                        + " = appointment.patient_priridex_id) OR (patient._id = appointment.patient_id) JOIN doctor ON"
                        + " doctor.priridex_id = appointment.doctor_id LEFT JOIN appointmentcategory ON"
                        + " appointmentcategory.priridex_id = appointment.appointment_category_id");
                // The list view also hides appointments whose patient is soft-deleted, on top of
                // the appointment's own soft_deleted test.
                sqlBuilder.appendWhere("appointment.soft_deleted = '0'");
                sqlBuilder.appendWhere(" AND ");
                sqlBuilder.appendWhere("patient.soft_deleted = '0'");
                break;
            case 4603: {
                // Scheduled appointments from now until the end of the day one week ahead.
                long weekAheadMillis = System.currentTimeMillis() + DateUtils.WEEK_IN_MILLIS;
                // The start bound is formatted from the current time in the US locale. The end
                // bound is formatted the same way from the same Calendar after it moves, so both
                // strings share one format for the textual BETWEEN comparison.
                Calendar calendar = Calendar.getInstance();
                String todayIsoTime = DateHelper.formatIsoDateTimeLocale(calendar.getTime(), PhoneUtils.getUsLocale());
                calendar.setTimeInMillis(weekAheadMillis);
                // Only the hour and minute are set, so seconds and milliseconds carry over from
                // now. Example: at 10:15:30 the window runs from 10:15:30 today to 23:59:30 seven
                // days later. LIKE is case-insensitive for ASCII in SQLite, so 'scheduled' also
                // matches.
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                sqlBuilder.setTables("patient LEFT JOIN practice ON practice.practice_id = patient.practice_id LEFT JOIN"
                        + " appointment ON ((patient._id = patient_id OR patient.priridex_id ="
                        + " appointment.patient_priridex_id) AND appointment.status like 'Scheduled' AND"
                        + " appointment.scheduled_at BETWEEN '" + todayIsoTime + "' AND '"
                        + DateHelper.formatIsoDateTimeLocale(calendar.getTime(), PhoneUtils.getUsLocale()) + "')");
                break;
            }
            case 4604:
                // The past window holds scheduled appointments at or before the current time.
                // Being a LEFT JOIN, every patient appears: with null appointment columns when
                // nothing matches, and once per appointment when several do.
                sqlBuilder.setTables("patient LEFT JOIN practice ON practice.practice_id = patient.practice_id LEFT JOIN"
                        + " appointment ON ((patient._id = patient_id OR patient.priridex_id ="
                        + " appointment.patient_priridex_id) AND appointment.status like 'Scheduled' AND scheduled_at <= '"
                        + DateHelper.formatIsoDateTimeLocale(Calendar.getInstance().getTime(), PhoneUtils.getUsLocale())
                        + "')");
                break;
            case 4701:
                sqlBuilder.setTables("patientfile");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 4702:
                sqlBuilder.setTables("patientfile");
                break;
            case 4703:
                sqlBuilder.setTables("imageannotation");
                sqlBuilder.appendWhere("_id = " + uri.getPathSegments().get(1));
                break;
            case 4704:
                sqlBuilder.setTables("imageannotation");
                break;
            default:
                throw new IllegalArgumentException("Unknown URI " + uri);
        }

        // buildQuery gets null for having. A null selectionArgs becomes an empty array, because
        // db.query takes the arguments to bind as an array.
        Cursor cursor = db.query(sqlBuilder.buildQuery(projection, selection, groupBy, null, sortOrder, limit),
                selectionArgs == null ? new String[0] : selectionArgs);
        // The cursor watches the request URI, which is why writes post view URIs such as
        // TREATMENT_COMPLETED_CATEGORY_URI: a treatment insert posts it, and a cursor from query
        // on code 20104 then sees the change.
        cursor.setNotificationUri(contentResolver, uri);
        return cursor;
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values,
                                   String selection, String[] selectionArgs) {
        // Starts as the caller's selection. Item codes prepend the path id, as delete does.
        String whereClause = selection;
        int match = mUriMatcher.match(uri);
        // CONFLICT_NONE is the default, so an update that breaks a unique key throws SQLException
        // out of this method. Nothing here catches it. In insertOrUpdateBatch it ends the batch
        // with a rollback and a result of 0.
        int conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
        String table;
        switch (match) {
            case 4106:
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentcategory";
                break;
            case 4201:
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "appointment";
                break;
            case 4202:
                // As in delete, the path id is ANDed with the selection in parentheses. When the
                // insert fallback reaches an item code, the row is limited to both that _id and
                // its priridex_id.
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "appointment";
                break;
            case 4302:
                table = "appointmentcategory";
                break;
            case 4304:
                // Doctor updates post the appointment views, because those queries inner join
                // doctor.
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "doctor";
                break;
            case 4401:
                // Patient updates post the same five URIs as patient deletes: two appointment
                // views and the profile, patient-practice and patient-group views.
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                table = "patient";
                break;
            case 4402:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(APPOINTMENTS_VIEW_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                mProvider.postNotifyUri(PATIENTS_GROUPS_URI);
                table = "patient";
                break;
            case 4501:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "practice";
                break;
            case 4502:
                table = "practice";
                break;
            case 4701:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "patientfile";
                break;
            case 4702:
                table = "patientfile";
                break;
            case 4703:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "imageannotation";
                break;
            case 4704:
                table = "imageannotation";
                break;
            case 6103:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                table = "treatmentplandetail";
                break;
            case 6104:
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                table = "treatmentplandetail";
                break;
            case 6107:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                table = "treatment";
                break;
            case 6108:
                mProvider.postNotifyUri(TREATMENT_COMPLETED_CATEGORY_URI);
                table = "treatment";
                break;
            case 6201:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Prescription updates post the timeline, the prescription view and the lab-order
                // timeline, which left-joins prescription.
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescription";
                break;
            case 6202:
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescription";
                break;
            case 6203:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescriptiondetail";
                break;
            case 6204:
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                table = "prescriptiondetail";
                break;
            case 6205:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                table = "drug";
                break;
            case 6206:
                mProvider.postNotifyUri(PRESCRIPTION_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_VIEW_URI);
                table = "drug";
                break;
            case 7105:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "appointmentrequest";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 7106:
                table = "appointmentrequest";
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                break;
            case 8101:
                table = "subscription";
                break;
            case 8102:
                // The * segment is quoted with sqlEscapeString and then ANDed with the selection
                // in parentheses, as in delete.
                whereClause = "_id = " + DatabaseUtils.sqlEscapeString(uri.getPathSegments().get(1))
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "subscription";
                break;
            case 9102:
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                table = "tax";
                break;
            case 10101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Invoice updates post the invoice-details view, whose query joins invoice, plus
                // the pending-invoice and amount-due views.
                mProvider.postNotifyUri(INVOICE_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "invoice";
                break;
            case 10102:
                mProvider.postNotifyUri(INVOICE_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                table = "invoice";
                break;
            case 11101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(INVOICE_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "invoice_details";
                break;
            case 11102:
                mProvider.postNotifyUri(INVOICE_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "invoice_details";
                break;
            case 12101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "invoice_details_tax";
                break;
            case 12102:
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "invoice_details_tax";
                break;
            case 13101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Payment updates post the invoice-payment view, whose query joins payment, and
                // the two billing totals.
                mProvider.postNotifyUri(INVOICE_PAYMENT_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "payment";
                break;
            case 13102:
                mProvider.postNotifyUri(INVOICE_PAYMENT_DETAILS_VIEW_URI);
                mProvider.postNotifyUri(PENDING_INVOICE_URI);
                mProvider.postNotifyUri(AMOUNT_DUE_URI);
                conflictAlgorithm = SQLiteDatabase.CONFLICT_NONE;
                table = "payment";
                break;
            case 14101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                table = "payment_details";
                break;
            case 14102:
                table = "payment_details";
                break;
            case 17101:
                mProvider.postNotifyUri(TREATMENT_CATEGORY_TAX_VALUES_URI);
                table = "treatment_category_tax";
                break;
            case 20101:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentplan";
                break;
            case 20102:
                mProvider.postNotifyUri(TREATMENT_PLAN_WITH_DETAILS_URI);
                table = "treatmentplan";
                break;
            case 23010:
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                table = "patient_group";
                break;
            case 23011:
                mProvider.postNotifyUri(PATIENT_PROFILE_URI);
                // INIT_PATIENT_PROFILE_URI has no pattern in addURI, so it reaches only observers
                // registered on it. This is the only case that posts it.
                mProvider.postNotifyUri(INIT_PATIENT_PROFILE_URI);
                mProvider.postNotifyUri(PATIENTS_PRACTICES_URI);
                table = "junction_patient_group";
                break;
            case 23014:
                table = "junction_appointment_plan_details";
                break;
            case 25001:
                // Lab order changes post the lab timeline, panel-test, both lab template and
                // template lab-test views.
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(LAB_PANEL_TEST_URI);
                mProvider.postNotifyUri(LAB_ORDER_TEMPLATE_URI);
                mProvider.postNotifyUri(LAB_ORDER_TEMPLATE_DETAIL_URI);
                mProvider.postNotifyUri(PRESCRIPTION_LAB_TEST_PANEL_URI);
                table = "lab_order";
                break;
            case 25002:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(LAB_PANEL_TEST_URI);
                mProvider.postNotifyUri(LAB_ORDER_TEMPLATE_URI);
                mProvider.postNotifyUri(LAB_ORDER_TEMPLATE_DETAIL_URI);
                mProvider.postNotifyUri(PRESCRIPTION_LAB_TEST_PANEL_URI);
                table = "lab_order_detail";
                break;
            case 25003:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(LAB_PANEL_TEST_URI);
                mProvider.postNotifyUri(PRESCRIPTION_LAB_TEST_PANEL_URI);
                table = "lab_order_detail";
                break;
            case 25004:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(LAB_PANEL_TEST_URI);
                mProvider.postNotifyUri(PRESCRIPTION_LAB_TEST_PANEL_URI);
                table = "lab_panel";
                break;
            case 25005:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(LAB_PANEL_TEST_URI);
                mProvider.postNotifyUri(PRESCRIPTION_LAB_TEST_PANEL_URI);
                table = "lab_test";
                break;
            case 25006:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                // Prescription template changes post the lab timeline, the template drug-detail
                // view and the template list.
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "prescription_template";
                break;
            case 25007:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "prescription_template";
                break;
            case 25008:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "prescription_template_detail";
                break;
            case 25009:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_DETAIL_DRUG_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "prescription_template_detail";
                break;
            case 25010:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "lab_order_template";
                break;
            case 25011:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "lab_order_template";
                break;
            case 25012:
                whereClause = "_id = " + uri.getPathSegments().get(1)
                        + (!TextUtils.isEmpty(selection) ? " AND (" + selection + ")" : "");
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "lab_order_template_detail";
                break;
            case 25013:
                mProvider.postNotifyUri(RX_LAB_ORDER_TIMELINE_URI);
                mProvider.postNotifyUri(PRESCRIPTION_TEMPLATE_LIST_URI);
                table = "lab_order_template_detail";
                break;
            case 25020:
                mProvider.postNotifyUri(ModuleTable.contentUri);
                table = "modules";
                break;
            case 25021:
                mProvider.postNotifyUri(ModulePracticeMappingTable.contentUri);
                table = "modules_practice_mapping";
                break;
            case 25024:
                table = "languages";
                break;
            case 25025:
                table = "dirty_resources";
                break;
            case 26001:
                mProvider.postNotifyUri(InstantAppointments.CONTENT_URI);
                // REPLACE on update means that if the new values collide with another row's unique
                // key, SQLite deletes that other row and the update proceeds.
                conflictAlgorithm = SQLiteDatabase.CONFLICT_REPLACE;
                table = "instant_appointments";
                break;
            case 27002:
                mProvider.postNotifyUri(EVENT_DETAILS_URI);
                table = "event";
                break;
            case 29001:
                mProvider.postNotifyUri(APPOINTMENTS_URI);
                mProvider.postNotifyUri(APPOINTMENT_DETAILS_URI);
                table = "prepayment";
                break;
            default:
                // Unknown codes are logged and report 0 rather than throwing, unlike delete and
                // query. In a batch this makes the fallback add 0 for that entry.
                CrashLogger.logException(new IllegalArgumentException("Unknown uri " + uri));
                return 0;
        }
        // Returns the number of rows changed. The priridex_id fallback from the insert cases gets
        // 0 when no row carries that id.
        int rowsUpdated = db.update(table, conflictAlgorithm, values, whereClause, selectionArgs);
        // The request URI is posted even when no row changed.
        mProvider.postNotifyUri(uri);
        return rowsUpdated;
    }
}
