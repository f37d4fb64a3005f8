package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;
import app.common.resource.ApiResponse;
import app.consultation.data.ConsultationDependencies;
import app.consultation.data.sync.PatientsApi;
import app.data.provider.AppDataProvider;
import app.data.tables.JunctionPatientGroupTable;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.SqlUtils;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.CreditNoteDetails;
import com.priridex.droid.ray.entity.Invoice;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.InvoiceDetailsTax;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.JunctionPanelTest;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.PaymentDetails;
import com.priridex.droid.ray.entity.PrePayment;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.entity.Prescriptions;
import com.priridex.droid.ray.entity.RefundSource;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.Drug;
import com.priridex.mozart.entity.PatientGroups;
import e.f.a;
import network.http.HttpClient;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Sync helper that pulls one patient's full record from the server and mirrors it into the local
 * content provider.
 */
public class AppointmentSync implements SyncHelperListener {

    public HttpClient requestQueue;
    public ConsultationDependencies dataStore;
    public SyncLogger syncLogger;
    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;

    public a<String, String> requestHeaders;
    public String accessToken;
    public int practiceId;
    public String[] projection;
    public boolean enabled;
    public boolean forceSync;
    public Uri syncStateUri;
    public Context context;

    public boolean isPaused;
    public boolean isCancelled;
    public boolean isFinished;

    /**
     * Fetches one patient with nested appointments, invoices, payments, prescriptions, lab orders,
     * files and SOAP notes, then rewrites the local rows in one provider batch. A 200 replaces
     * local data, a 410 soft deletes the patient, and any other status leaves local data
     * untouched. Exceptions are logged, never thrown to the caller.
     */
    public final void syncPatient(Context context, String patientPriridexId, boolean isFetchPayments) {
        syncUserPractice();
        // The client uses the field context, while the provider queries and the batch below use
        // the context parameter.
        PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);

        a<String, String> queryParams = new a<>();
        // Invoices and payments are requested only when isFetchPayments is true; every other
        // section is always requested. The invoice and payment loops below iterate those lists
        // without a null check.
        queryParams.put("with_invoices", String.valueOf(isFetchPayments));
        queryParams.put("with_invoice_treatments", String.valueOf(true));
        queryParams.put("with_payments", String.valueOf(isFetchPayments));
        queryParams.put("with_amount_due", String.valueOf(true));
        queryParams.put("with_prescriptions", String.valueOf(true));
        queryParams.put("with_patient_lab_records", String.valueOf(true));
        queryParams.put("with_appointments", String.valueOf(true));
        queryParams.put("with_files", String.valueOf(true));
        queryParams.put("with_beltetor", String.valueOf(true));

        try {
            ApiResponse response = patientsApi.getPatient(queryParams, patientPriridexId);
            int statusCode = response.statusCode;
            if (statusCode == 200) {
                Patients.Patient patient = (Patients.Patient) response.data;
                Patients.Patient mPatient = patient;
                // All writes are collected here and applied by one applyBatch call in list order,
                // so each delete placed before an insert clears old rows before the new ones land.
                ArrayList<ContentProviderOperation> operationList = new ArrayList<>();
                ContentValues values = mPatient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES);
                // Updates the existing patient row matched by priridex_id; no row is inserted if
                // none matches.
                operationList.add(ContentProviderOperation
                        .newUpdate(AppDataProvider.PATIENTS_URI)
                        .withSelection("priridex_id =  ? ", new String[]{String.valueOf(mPatient.priridex_id)})
                        .withValues(values)
                        .build());

                String patientId = patientPriridexId;

                // Group links are replaced wholesale: all junction rows for this patient are
                // deleted, then one is inserted per group in the response. The delete uses the
                // requested id while the inserts use mPatient.priridex_id, so both must name the
                // same patient.
                operationList.add(ContentProviderOperation
                        .newDelete(JunctionPatientGroupTable.CONTENT_URI)
                        .withSelection("patient_priridex_id = ? ", new String[]{String.valueOf(patientId)})
                        .build());

                for (PatientGroups.PatientGroup patientGroup: mPatient.groups) {
                    ContentValues junctionCV = new ContentValues();
                    junctionCV.put("patient_priridex_id", mPatient.priridex_id);
                    junctionCV.put("group_id", patientGroup.priridexId);
                    operationList.add(ContentProviderOperation
                            .newInsert(JunctionPatientGroupTable.CONTENT_URI)
                            .withValues(junctionCV)
                            .build());
                }

                // inserting appointments, prepayments and treatment plan details
                List<Appointments.Appointment> appointmentList = mPatient.appointments;
                TreatmentPlanDetail treatmentPlanDetail;
                // Appointments are the only list here checked for null; a null list skips
                // appointments and their plan details entirely.
                if (appointmentList != null) {
                    for (int i = 0, count = appointmentList.size(); i < count; ++i) {
                        Appointments.Appointment appointment = mPatient.appointments.get(i);
                        // Copies the nested prepayment id onto the appointment before its values
                        // are read, so the appointment row carries the link.
                        appointment.prePaymentId = appointment.prePayment.priridexId;
                        ContentValues appointmentValues = appointment.getContentValues(Appointments.Appointment.AppointmentColumns.APPOINTMENT_COLUMN_NAMES);
                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.APPOINTMENTS_URI)
                                .withValues(appointmentValues)
                                .build());

                        // Plan detail links for this appointment are cleared before the new links
                        // are added in the loop below.
                        operationList.add(ContentProviderOperation
                                .newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                                .withSelection("appointment_priridex_id = ?", new String[]{String.valueOf(appointment.priridex_id)})
                                .build());

                        // A priridexId of 0 means no prepayment, so no prepayment row is written.
                        if (appointment.prePayment.priridexId != 0) {
                            ContentValues prePaymentValues = appointment.prePayment.getContentValues(PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(PrePayment.CONTENT_URI)
                                    .withValues(prePaymentValues)
                                    .build());
                        }

                        for (int j = 0, countj = appointment.treatmentPlanDetailsList.size(); j < countj; ++j) {
                            treatmentPlanDetail = appointment.treatmentPlanDetailsList.get(j);
                            // Plan details are stamped with this sync's practiceId before their
                            // values are read.
                            treatmentPlanDetail.practice_id = practiceId;
                            ContentValues treatmentPlanDetailValues = treatmentPlanDetail.getContentValues(TreatmentPlanDetail.TreatmentPlanDetailColumns.TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(TreatmentPlanDetail.CONTENT_URI)
                                    .withValues(treatmentPlanDetailValues)
                                    .build());

                            JunctionAppointmentPlanDetail mJunctionAppointmentPlanDetail = new JunctionAppointmentPlanDetail();
                            mJunctionAppointmentPlanDetail.appointmentPriridexId = appointment.priridex_id;
                            mJunctionAppointmentPlanDetail.planDetailPriridexId = treatmentPlanDetail.priridexId;
                            ContentValues junctionTreatmentPlanDetail = mJunctionAppointmentPlanDetail.getContentValues(JunctionAppointmentPlanDetail.JunctionAppointmentPlanDetailColumns.JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(JunctionAppointmentPlanDetail.CONTENT_URI)
                                    .withValues(junctionTreatmentPlanDetail)
                                    .build());

                        }
                    }
                }

                // inserting invoices, their details, billed treatments and taxes
                for (Invoice invoice: mPatient.invoices) {
                    ContentValues invoiceValues = invoice.getContentValues(Invoice.InvoiceColumns.INVOICE_COLUMNS_NAMES);
                    operationList.add(ContentProviderOperation
                            .newInsert(AppDataProvider.INVOICE_URI)
                            .withValues(invoiceValues)
                            .build());

                    // Details of this invoice are deleted before its new details are inserted, so
                    // a detail dropped on the server also disappears locally.
                    operationList.add(ContentProviderOperation
                            .newDelete(AppDataProvider.INVOICE_DETAILS_URI)
                            .withSelection("invoice_id =  ? ", new String[]{String.valueOf(invoice.priridex_id)})
                            .build());

                    for (InvoiceDetails invoiceDetails: invoice.details) {
                        ContentValues invoiceDetailsValues = invoiceDetails.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);
                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.INVOICE_DETAILS_URI)
                                .withValues(invoiceDetailsValues)
                                .build());

                        Treatments.Treatment treatment = invoiceDetails.treatment;
                        if (treatment != null) {
                            // Treatments reached through an invoice are marked billed before
                            // conversion.
                            treatment.billed = true;
                            ContentValues treatmentValues = treatment.getContentValues(Treatments.Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(treatmentValues)
                                    .build());
                        }

                        for (InvoiceDetailsTax invoiceDetailsTax : invoiceDetails.taxes) {
                            ContentValues invoiceDetailsTaxValues = invoiceDetailsTax.getContentValues(InvoiceDetailsTax.InvoiceDetailsTaxColumns.INVOICE_DETAILS_TAX_COLUMN_NAMES);
                            // The tax row gets its parent detail id here because the link exists
                            // only through nesting in the response.
                            invoiceDetailsTaxValues.put("invoice_detail_id", invoiceDetails.priridex_id);
                            operationList.add(ContentProviderOperation.newInsert(AppDataProvider.INVOICE_DETAILS_TAX_URI).withValues(invoiceDetailsTaxValues).build());
                        }
                    }
                }

                for (Payment payment: mPatient.payments) {
                    ContentValues paymentValues = payment.getContentValues(Payment.PaymentColumns.PAYMENT_COLUMNS_NAMES);
                    operationList.add(ContentProviderOperation
                            .newInsert(AppDataProvider.PAYMENT_URI)
                            .withValues(paymentValues)
                            .build());

                    List<PaymentDetails> paymentDetails = payment.details;
                    // Same delete then insert pattern for payment details. Refund sources and
                    // credit note details below have no matching delete and are only inserted.
                    operationList.add(ContentProviderOperation
                            .newDelete(AppDataProvider.PAYMENT_DETAILS_URI)
                            .withSelection("payment_id =  ? ", new String[]{String.valueOf(payment.priridex_id)})
                            .build());

                    for (PaymentDetails paymentDetail: paymentDetails) {
                        ContentValues paymentDetailValues = paymentDetail.getContentValues(PaymentDetails.PaymentDetailsColumns.PAYMENT_DETAILS_COLUMNS_NAMES);

                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.PAYMENT_DETAILS_URI)
                                .withValues(paymentDetailValues)
                                .build());
                    }

                    List<RefundSource> refundSourceList = payment.refund_sources;

                    for (RefundSource refundSource : refundSourceList) {
                        ContentValues refundSourceValues = refundSource.getContentValues(RefundSource.RefundSourceColumns.REFUND_SOURCE_COLUMNS_NAMES);
                        // practice_id is taken from the parent payment.
                        refundSourceValues.put("practice_id", payment.practice_id);

                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.REFUND_SOURCES_URI)
                                .withValues(refundSourceValues)
                                .build());
                    }

                    List<CreditNoteDetails> creditNoteDetailsList = payment.credit_note_details;

                    for (CreditNoteDetails creditNoteDetails : creditNoteDetailsList) {
                        ContentValues creditNoteDetailsValues = creditNoteDetails.getContentValues(CreditNoteDetails.CreditNoteDetailsColumns.CREDIT_NOTE_DETAILS_COLUMNS_NAMES);
                        creditNoteDetailsValues.put("practice_id", payment.practice_id);

                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.CREDIT_NOTE_DETAILS_URI)
                                .withValues(creditNoteDetailsValues)
                                .build());
                    }

                }
                // Inserting the prescriptions;
                operationList.add(ContentProviderOperation
                        .newDelete(AppDataProvider.PRESCRIPTION_URI)
                        .withSelection("patient_id =  ? ", new String[]{String.valueOf(mPatient.priridex_id)})
                        .build());

                // All of the patient's prescriptions were deleted just above, so prescriptions
                // missing from the response are removed; details are cleared per prescription.
                List<Prescriptions.Prescription> prescriptions = mPatient.prescriptions;
                // Drugs are gathered across all prescription details and turned into operations
                // once after the loop; those operations join the same batch.
                List<Drug> drugList = new ArrayList<>();
                for (Prescriptions.Prescription prescription: prescriptions) {
                    ContentValues prescriptionValues = prescription.getContentValues(Prescriptions.Prescription.PrescriptionColumns.PRESCRIPTION_COLUMN_NAMES);
                    operationList.add(ContentProviderOperation
                            .newInsert(AppDataProvider.PRESCRIPTION_URI)
                            .withValues(prescriptionValues)
                            .build());

                    operationList.add(ContentProviderOperation
                            .newDelete(AppDataProvider.PRESCRIPTION_DETAIL_URI)
                            .withSelection("prescription_id =  ? ", new String[]{String.valueOf(prescription.priridex_id)})
                            .build());

                    List<PrescriptionDetail> prescriptionDetailList = prescription.details;
                    for (PrescriptionDetail prescriptionDetail: prescriptionDetailList) {
                        ContentValues prescriptionDetailValues = prescriptionDetail.getContentValues(PrescriptionDetail.PrescriptionDetailColumns.PRESCRIPTION_DETAIL_COLUMN_NAMES);
                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.PRESCRIPTION_DETAIL_URI)
                                .withValues(prescriptionDetailValues)
                                .build());

                        if (prescriptionDetail.drug != null) {
                            drugList.add(prescriptionDetail.drug);
                        }
                    }
                }

                operationList.addAll(DrugSyncHelper.buildDrugBatch(context, drugList));

                // Deleting the lab orders
                ContentResolver cr = context.getContentResolver();
                // Reads the patient's current lab order ids before the batch runs, because the
                // batch deletes those orders and their details can only be matched by order id.
                // The query returns one aggregated string, for example orders 12 and 15 giving
                // "12,15", which becomes order_id IN ( 12,15 ).
                String[] labOrderProjection = new String[]{SqlUtils.groupConcat("priridex_id")};
                // This query uses the requested id, while the order delete below uses
                // mPatient.priridex_id.
                Cursor cursor = cr.query(LabOrder.CONTENT_URI, labOrderProjection, "patient_id =  ? ", new String[]{patientPriridexId}, null);
                String labOrderIds = null;
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        labOrderIds = cursor.getString(0);
                    }
                    cursor.close();
                }
                // With no local orders the string is null or empty, so no detail delete is added;
                // the order delete still runs.
                if (!TextUtils.isEmpty(labOrderIds)) {
                    operationList.add(ContentProviderOperation
                            .newDelete(LabOrderDetail.CONTENT_URI)
                            .withSelection("order_id IN  ( " + labOrderIds + " ) ", null)
                            .build());
                }

                operationList.add(ContentProviderOperation
                        .newDelete(LabOrder.CONTENT_URI)
                        .withSelection("patient_id =  ? ", new String[]{String.valueOf(mPatient.priridex_id)})
                        .build());

                if (mPatient.labOrderList != null) {
                    // Tracks panels already written in this batch, so each panel is inserted once
                    // and its test links are cleared once.
                    HashSet<Integer> panelIds = new HashSet<>();
                    for (LabOrder labOrderObject : mPatient.labOrderList) {
                        ContentValues labOrderValues = labOrderObject.getContentValues(LabOrder.LabOrderColumns.LAB_ORDER_COLUMN_NAMES);

                        operationList.add(ContentProviderOperation
                                .newInsert(LabOrder.CONTENT_URI)
                                .withValues(labOrderValues)
                                .build());

                        List<LabOrderDetail> labOrderDetailList = labOrderObject.order_details;
                        for (LabOrderDetail labOrderDetail: labOrderDetailList) {
                            ContentValues labOrderDetailValues = labOrderDetail.getContentValues(LabOrderDetail.LabOrderDetailColumns.LAB_ORDER_DETAIL_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(LabOrderDetail.CONTENT_URI)
                                    .withValues(labOrderDetailValues)
                                    .build());

                            // A panel_id of 0 marks a test ordered on its own, with no panel row
                            // and no panel test link.
                            if (labOrderDetail.panel_id != 0) {
                                // The junction delete must run only on the first sighting of a
                                // panel; repeating it would wipe links inserted earlier in the
                                // same batch.
                                if (!panelIds.contains(labOrderDetail.panel_id)) {
                                    panelIds.add(labOrderDetail.panel_id);

                                    ContentValues labPanelValues = labOrderDetail.lab_panel.getContentValues(LabPanel.LabPanelColumns.LAB_PANEL_COLUMN_NAMES);
                                    operationList.add(ContentProviderOperation
                                            .newInsert(LabPanel.CONTENT_URI)
                                            .withValues(labPanelValues)
                                            .build());

                                    operationList.add(ContentProviderOperation
                                            .newDelete(JunctionPanelTest.CONTENT_URI)
                                            .withSelection("panel_id =  ? ", new String[]{String.valueOf(labOrderDetail.panel_id)})
                                            .build());
                                }

                                // Inserting junction panel test
                                ContentValues junctionCV = new ContentValues();
                                junctionCV.put("test_id", labOrderDetail.test_id);
                                junctionCV.put("panel_id", labOrderDetail.panel_id);
                                operationList.add(ContentProviderOperation
                                        .newInsert(JunctionPanelTest.CONTENT_URI)
                                        .withValues(junctionCV)
                                        .build());
                            }

                            // Every lab test is written, whether or not it belongs to a panel.
                            ContentValues labTestValues = labOrderDetail.lab_test.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(LabTest.CONTENT_URI)
                                    .withValues(labTestValues)
                                    .build());
                        }
                    }
                }

                // ids of the patient's files stored locally and not yet soft deleted
                ArrayList<Integer> existingPracticoIds = new ArrayList<>();
                String[] patientFilePracticoIdProj = new String[] {"priridex_id"};
                Cursor patientFileCursor = context.getContentResolver().query(
                        AppDataProvider.PATIENT_FILES_URI,
                        patientFilePracticoIdProj,
                        "patient_priridex_id =  ?  AND soft_deleted !=  ? ",
                        new String[]{patientPriridexId, String.valueOf('1')}, null);

                // An empty cursor leaves the list empty, so no file is soft deleted below.
                if (!CursorUtils.isEmptyCursor(patientFileCursor)) {
                    patientFileCursor.moveToFirst();
                    int priridexIdColumnIndex = patientFileCursor.getColumnIndex("priridex_id");
                    do {
                        existingPracticoIds.add(patientFileCursor.getInt(priridexIdColumnIndex));
                    } while (patientFileCursor.moveToNext());
                }
                CursorUtils.closeCursor(patientFileCursor);

                List<PatientFiles.PatientFile> files = mPatient.files;
                for (PatientFiles.PatientFile patientFile: files) {
                    ContentValues patientFileContentValues = patientFile.getContentValues(PatientFiles.PatientFile.PatientFileColumns.PATIENT_FILE_COLUMN_NAMES);
                    // patient_id, from_mobile and path are never written from the server response.
                    patientFileContentValues.remove("patient_id");
                    patientFileContentValues.remove("from_mobile");
                    patientFileContentValues.remove("path");
                    // Files the server still returns are taken off the list; whatever remains is
                    // soft deleted below.
                    if (existingPracticoIds.contains(patientFile.priridexId)) {
                        existingPracticoIds.remove(patientFile.priridexId);
                    }
                    operationList.add(ContentProviderOperation
                            .newInsert(AppDataProvider.PATIENT_FILES_URI)
                            .withValues(patientFileContentValues)
                            .build());
                }

                // local files the server no longer returns are soft deleted
                for (int priridexId: existingPracticoIds) {
                    // soft_deleted is written as the string "1", the same value the query above
                    // filters out.
                    operationList.add(ContentProviderOperation
                            .newUpdate(AppDataProvider.PATIENT_FILES_URI)
                            .withValue("soft_deleted", String.valueOf('1'))
                            .withSelection("priridex_id =  ? ", new String[] {String.valueOf(priridexId)})
                            .build());
                }

                // A failed batch is only logged and the method goes on to save SOAP notes, so
                // notes can be stored even when the rest of the record was not.
                try {
                    context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operationList);
                } catch (RemoteException | OperationApplicationException applyBatchError) {
                    CrashLogger.logThrowable(applyBatchError);
                }

                if (mPatient.belteTor != null) {
                    // SOAP notes are saved through the repository outside the batch; execute()
                    // hands back a Throwable on failure instead of throwing.
                    Throwable throwable = dataStore.getTaldaZaRepository().save(mPatient.priridex_id, mPatient.belteTor).execute();
                    if (throwable != null) {
                        CrashLogger.logThrowable(new Exception(throwable.getLocalizedMessage()));
                    }
                }

            } else if (statusCode == 410) {
                // 410 means the patient is gone on the server, so the local row is soft deleted
                // and no other data is written.
                softDeletePatientByPriridexId(patientPriridexId);
            }
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that the sync did not complete.
            CrashLogger.logThrowable(e);
        }


    }

}
