package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.JunctionPatientGroup;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrePayment;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.PatientGroups;
import app.common.resource.ApiResponse;
import app.consultation.data.AppointmentsApi;
import app.consultation.data.sync.DrugSyncHelper;
import app.data.provider.AppDataProvider;
import app.data.tables.JunctionPatientGroupTable;
import app.data.tables.PatientGroupTable;
import app.network.HttpClient;
import app.provider.UriQueryUtils;
import app.res3.StringResources;
import app.session2.PrefStore;
import app.session2.ServiceGateway;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import e.f.a;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class AppointmentSync implements SyncHelperListener {
    public HttpClient requestQueue;
    public a<String, String> mRequestHeaders;
    public boolean stopped;
    public boolean forceSync;
    public Context context;
    public boolean enabled;
    public boolean isPaused;
    public PrefStore analytics;
    public ContentResolver contentResolver;
    public int practiceId;
    public String practiceName;
    public Uri syncStateUri;
    public ServiceGateway configStore;
    public e.s.a.a broadcastManager;
    public SyncLogWriter syncLogger;

    // Fetches appointments modified since the last full sync, page by page, and stores them locally.
    public final void syncModifiedAppointments(final boolean isFullSync) {

        if (stopped || !hasPendingWork()) {
            return;
        }

        // A full sync writes through the full-sync appointments URI turned into a sync URI. The
        // same URI is used for the change notification at the end.
        Uri appointmentsUri = AppDataProvider.APPOINTMENTS_URI;
        if (isFullSync) {
            appointmentsUri = AppDataProvider.FULL_SYNC_APPOINTMENTS_URI;
        }

        if (isFullSync) {
            appointmentsUri = UriQueryUtils.toSyncUri(appointmentsUri);
        }

        // An empty value means the first request goes without modified_after. It stays empty if
        // the sync-state query returns no cursor or no row.
        String lastModifiedTimeSync = "";
        String previousModifiedAt = "";
        int totalSaved = 0;
        int resultCount = 0;
        int totalCount = 0;
        Cursor cursor = contentResolver.query(syncStateUri,
                new String[]{"full_sync_appointments_last_modified"},
                null, null, null);
        if(cursor != null) {
            if (cursor.moveToNext()) {
                lastModifiedTimeSync = cursor.getString(0);
            }
            cursor.close();
        }

        //for filter appointments in sync we use scheduled_after as param
        final Calendar calendar = Calendar.getInstance();

        //Adding -6 months when syncing appointments
        calendar.add(Calendar.MONTH, -6);
        // scheduled_after is six calendar months before today, in yyyy-MM-dd. It is computed once,
        // so every page of this run uses the same lower bound.
        String dateString = DateHelper.formatMillisWithPattern(calendar.getTimeInMillis(),
                "yyyy-MM-dd");

        // The same map is reused for every page. Only modified_after changes between pages; the
        // other entries are put again with the same values.
        a<String, String> params = new a<>();
        params.put("scheduled_after", dateString);

        ApiResponse response;
        final AppointmentsApi api = new AppointmentsApi(context, mRequestHeaders);

        while (!stopped) {
            if (!TextUtils.isEmpty(lastModifiedTimeSync)) {
                params.put("modified_after", lastModifiedTimeSync);
            }
            params.put("limit", String.valueOf(500));
            params.put("with_treatmentplandetails", String.valueOf(true));
            params.put("with_intermediate_payments", String.valueOf(true));

            // operation and uriString record which step was running, for the error log. They are
            // reset to null once that step succeeds.
            String uriString = null;
            String operation = null;
            try {
                if (canLog()) {
                    syncLogger.appendEntry("getAppointment", "start");
                }
                response = api.fetchAppointments(params);
                if (canLog()) {
                    syncLogger.appendStatusEntry("getAppointment", "end", response.statusCode);
                }

                if (response.success && response.statusCode == 200) {
                    Appointments appointmentsList = (Appointments) response.data;
                    // Only the first page's count is kept as the progress total; counts on later
                    // pages are ignored.
                    if(totalCount == 0) {
                        totalCount = appointmentsList.count;
                    }
                    resultCount = appointmentsList.appointments.size();
                    if (resultCount > 0) {
                        int count;
                        final ArrayList<ContentProviderOperation> cpo =
                                new ArrayList<>(resultCount);

                        for (count = 0; count < resultCount; count++) {
                            final Appointments.Appointment appointment =
                                    appointmentsList.appointments.get(count);
                            // prePaymentId is copied from the nested prePayment before the content
                            // values are built, so the appointment row carries it. Every
                            // appointment must have a non-null prePayment here and in the other
                            // two sync methods.
                            appointment.prePaymentId = appointment.prePayment.priridexId;
                            final ContentValues contentValues = appointment.getContentValues(
                                    Appointments.Appointment.AppointmentColumns
                                            .APPOINTMENT_COLUMN_NAMES);

                            cpo.add(ContentProviderOperation.newInsert(appointmentsUri)
                                    .withValues(contentValues)
                                    .build());

                            // The delete is queued before this appointment's plan-detail link
                            // inserts, so it removes only older links. If it is moved after them,
                            // it would wipe the links just added in the same batch.
                            cpo.add(ContentProviderOperation
                                    .newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                                    .withSelection(
                                            "appointment_priridex_id = ?",
                                            new String[]{String.valueOf(appointment.priridex_id)})
                                    .build());


                            // A priridexId of 0 means there is no prepayment, so no prepayment row
                            // is written.
                            if (appointment.prePayment.priridexId != 0) {
                                final ContentValues prePaymentCv = appointment.prePayment
                                        .getContentValues(
                                                PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES
                                        );
                                cpo.add(ContentProviderOperation
                                        .newInsert(PrePayment.CONTENT_URI)
                                        .withValues(prePaymentCv)
                                        .build());
                            }

                            for (final TreatmentPlanDetail treatmentPlanDetail : appointment.treatmentPlanDetailsList) {
                                // practice_id is set to this sync's practice before the values are
                                // built, overwriting whatever came with the plan detail.
                                treatmentPlanDetail.practice_id = practiceId;
                                final ContentValues treatmentPlanDetailContentValues =
                                        treatmentPlanDetail.getContentValues(
                                                TreatmentPlanDetail.TreatmentPlanDetailColumns
                                                        .TREATMENT_PLAN_DETAIL_COLUMN_NAMES);

                                cpo.add(ContentProviderOperation
                                        .newInsert(TreatmentPlanDetail.CONTENT_URI)
                                        .withValues(treatmentPlanDetailContentValues)
                                        .build());

                                final JunctionAppointmentPlanDetail junctionAppointmentPlanDetail =
                                        new JunctionAppointmentPlanDetail();
                                junctionAppointmentPlanDetail.appointmentPriridexId =
                                        appointment.priridex_id;
                                junctionAppointmentPlanDetail.planDetailPriridexId =
                                        treatmentPlanDetail.priridexId;

                                final ContentValues junctionAppointmentPlanDetailCv =
                                        junctionAppointmentPlanDetail.getContentValues(
                                                JunctionAppointmentPlanDetail.JunctionAppointmentPlanDetailColumns
                                                        .JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES
                                        );
                                cpo.add(ContentProviderOperation
                                        .newInsert(JunctionAppointmentPlanDetail.CONTENT_URI)
                                        .withValues(junctionAppointmentPlanDetailCv)
                                        .build());
                            }
                        }

                        operation = "applyBatch";
                        // The sync-state row below is written only after applyBatch returns. If
                        // the batch throws, the catch returns and the stored timestamp is
                        // unchanged, so the next run fetches the same page again.
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", cpo);
                        if (canLog()) {
                            syncLogger.appendSimpleEntry("getAppointment", "applyBatch");
                        }
                        operation = null;
                        totalSaved += resultCount;
                        // The next page's modified_after comes from the last item of this page, so
                        // paging only moves forward if the items arrive ordered by modified_at.
                        String refModifiedAt = appointmentsList.appointments.get(resultCount - 1).modified_at;
                        refModifiedAt = minusOneSecond(refModifiedAt, resultCount);

                        // Move the timestamp on when it equals the one of the previous page.
                        if (previousModifiedAt.compareTo(refModifiedAt) == 0) {
                            // The previous page's value is compared after the one-second
                            // step-back. Without the bump, a full page whose adjusted timestamp
                            // repeats would send the same modified_after again and the loop would
                            // fetch that page forever.
                            refModifiedAt = plusOneSecond(refModifiedAt);
                        }

                        // With no sync-state URI, progress lives only in lastModifiedTimeSync and
                        // is lost when this call ends.
                        if (syncStateUri != null) {
                            final ContentValues contentValues = new ContentValues();

                            contentValues.put("full_sync_appointments_last_modified",
                                    refModifiedAt);
                            operation = "update";

                            final String syncStateIdString = syncStateUri.toString();
                            uriString = syncStateIdString;

                            int rows = contentResolver.update(syncStateUri, contentValues,
                                    null, null);

                            if (canLog()) {
                                syncLogger.appendRowsEntry("getAppointment", "update", rows, syncStateIdString);
                            }

                            // Breaking rather than returning keeps this page's saved rows and
                            // still reaches the notifyChange step after the loop. Nothing later in
                            // this call uses operation and uriString.
                            if (rows != 1) {
                                break;
                            }
                            operation = null;
                            uriString = null;
                        }
                        if (isInitOrFullSync()) {
                            final Intent intent = new Intent("sync_status");
                            intent.putExtra("bundle_practice_name", practiceName);
                            intent.putExtra("bundle_sync_status",
                                    context.getString(StringResources.syncing_appointment));
                            intent.putExtra("bundle_sync_total_count", totalCount);
                            // The current count is capped at the first page's total. For example,
                            // with a total of 1000 and 1100 saved because more rows came in during
                            // the sync, the broadcast shows 1000.
                            intent.putExtra("bundle_sync_current_count",
                                    totalSaved > totalCount ? totalCount : totalSaved);
                            broadcastManager.d(intent);
                        }
                        // Both are advanced together, so the next page is requested from this
                        // page's adjusted timestamp.
                        previousModifiedAt = refModifiedAt;
                        lastModifiedTimeSync = previousModifiedAt;
                    }
                } else {
                    handleSyncError(requestQueue.getLastError());
                }
            } catch (Exception e) {
                if (canLog()) {
                    syncLogger.logError("getAppointment", operation, uriString, e);
                }
                CrashLogger.logThrowable(e);
                // Returning here skips the change notification even when earlier pages were saved.
                return;
            }
            //Max count for appointment in api is 500 and
            //hence now 500 appointments are refreshed, still there are appointments.
            if (resultCount == 500) {
                continue;
            }
            // A last page of exactly 500 costs one more request, which returns an empty page and
            // ends the loop here.
            break;
        }

        //If sync is forced and changes in total updates then suggest app to update.
        if(forceSync && totalSaved > 0) {
            // Observers are told only when the sync was forced and at least one row was saved. The
            // third argument also asks for a network sync of each URI.
            contentResolver.notifyChange(appointmentsUri, null, true);
            contentResolver.notifyChange(AppDataProvider.APPOINTMENTS_VIEW_URI, null, true);
        }
    }

    // Runs the full sync sequence of all resource syncs.
    public final void syncAll(boolean periodic) {
        // Practice data, practice details and user practice come first; the appointment page fetch
        // is then run only if the sync is still active.
        syncPracticeData();

        syncPracticeDetails();

        syncUserPractice();
        if ( !stopped && hasPendingWork() ) {
            fetchPage(practiceId, mRequestHeaders, context);
        }

        // These calls run whatever the value of stopped is; syncRelatedRecords checks it itself.
        syncDoctors();
        syncFileAnnotations();
        // periodic is passed on as the full-sync flag for templates and related records.
        syncPrescriptionTemplates(periodic);
        syncRelatedRecords(periodic);
        syncLabTests();
        syncLabPanels();
        reportCacheError();
        // sync Drive Settings
        syncDriveSettings();
        //Set Role Access for current user type
        configStore.setRoleAccess(periodic, practiceId);
    }

    // Fetches appointments with their patients modified since the last full sync and stores them in one batch.
    public final void syncAppointmentsWithPatients() {
        if (!hasPendingWork()) {
            return;
        }

        if (stopped) {
            return;
        }

        ApiResponse response;
        final AppointmentsApi api = new AppointmentsApi(context, mRequestHeaders);
        a<String, String> params = new a<>();
        // This is a single request with no limit or scheduled_after, so all returned appointments
        // go into one batch.
        params.put("with_patients", String.valueOf(true));
        params.put("with_treatmentplandetails", String.valueOf(true));
        params.put("with_intermediate_payments", String.valueOf(true));

        Cursor cursor =  contentResolver.query(syncStateUri,
                new String[]{"full_sync_appointments_last_modified"},
                null, null, null);

        // With no sync-state row, modified_after is left out and the request is not limited by
        // modification time.
        if(!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToNext();
            params.put("modified_after", cursor.getString(0));
        }

        CursorUtils.closeCursor(cursor);

        // This call is outside the try, so anything it throws reaches the caller instead of the
        // crash logger.
        response = api.fetchAppointments(params);
        try {
            if (response.success && response.statusCode == 200) {
                Appointments appointmentsList = (Appointments) response.data;
                int resultCount = appointmentsList.appointments.size();
                if (resultCount > 0) {
                    int count;
                    final ArrayList<ContentProviderOperation> cpo =
                            new ArrayList<>();

                    for (count = 0; count < resultCount; count++) {
                        final Appointments.Appointment appointment =
                                appointmentsList.appointments.get(count);

                        appointment.prePaymentId = appointment.prePayment.priridexId;

                        final ContentValues contentValues = appointment.getContentValues(
                                Appointments.Appointment.AppointmentColumns
                                        .APPOINTMENT_COLUMN_NAMES);

                        cpo.add(ContentProviderOperation.newInsert(AppDataProvider.APPOINTMENTS_URI)
                                .withValues(contentValues)
                                .build());

                        cpo.add(ContentProviderOperation
                                .newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                                .withSelection("appointment_priridex_id = ?",
                                        new String[]{String.valueOf(appointment.priridex_id)})
                                .build());


                        ContentValues cv = appointment.patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES);

                        cpo.add(ContentProviderOperation
                                .newInsert(AppDataProvider.PATIENTS_URI)
                                .withValues(cv)
                                .build());

                        // All group links for the patient are deleted before the current groups
                        // are re-inserted, so groups removed on the server are dropped locally.
                        cpo.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                .withSelection("patient_priridex_id = ? ",
                                        new String[]{String.valueOf(appointment.patient.priridex_id)})
                                .build());

                        for (PatientGroups.PatientGroup patientGroup : appointment.patient.groups) {
                            cpo.add(ContentProviderOperation.newInsert(PatientGroupTable.contentUri)
                                    .withValues(PatientGroupTable.toContentValues(PatientGroupTable.Columns.ALL_VALUES_PATIENT_GROUP, patientGroup))
                                    .build());

                            JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, appointment.patient.priridex_id, patientGroup.priridexId);
                            ContentValues contentValues1 = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.ALL_VALUES_PATIENT_GROUP, junctionPatientGroup);
                            cpo.add(ContentProviderOperation.newInsert(JunctionPatientGroupTable.contentUri)
                                    .withValues(contentValues1)
                                    .build());
                        }


                        if (appointment.prePayment.priridexId != 0) {
                            final ContentValues prePaymentCv = appointment.prePayment
                                    .getContentValues(
                                            PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES
                                    );
                            cpo.add(ContentProviderOperation
                                    .newInsert(PrePayment.CONTENT_URI)
                                    .withValues(prePaymentCv)
                                    .build());
                        }

                        for (final TreatmentPlanDetail treatmentPlanDetail : appointment.treatmentPlanDetailsList) {
                            treatmentPlanDetail.practice_id = practiceId;
                            final ContentValues treatmentPlanDetailContentValues =
                                    treatmentPlanDetail.getContentValues(
                                            TreatmentPlanDetail.TreatmentPlanDetailColumns
                                                    .TREATMENT_PLAN_DETAIL_COLUMN_NAMES);

                            cpo.add(ContentProviderOperation
                                    .newInsert(TreatmentPlanDetail.CONTENT_URI)
                                    .withValues(treatmentPlanDetailContentValues)
                                    .build());

                            final JunctionAppointmentPlanDetail junctionAppointmentPlanDetail =
                                    new JunctionAppointmentPlanDetail();
                            junctionAppointmentPlanDetail.appointmentPriridexId =
                                    appointment.priridex_id;
                            junctionAppointmentPlanDetail.planDetailPriridexId =
                                    treatmentPlanDetail.priridexId;

                            final ContentValues junctionAppointmentPlanDetailCv =
                                    junctionAppointmentPlanDetail.getContentValues(
                                            JunctionAppointmentPlanDetail.JunctionAppointmentPlanDetailColumns
                                                    .JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES
                                    );
                            cpo.add(ContentProviderOperation
                                    .newInsert(JunctionAppointmentPlanDetail.CONTENT_URI)
                                    .withValues(junctionAppointmentPlanDetailCv)
                                    .build());
                        }
                    }

                    String refModifiedAt = appointmentsList.appointments.get(resultCount - 1).modified_at;
                    // The sync-state update is the last operation in the same batch, so it follows
                    // every data operation for these appointments. The timestamp is stored as
                    // received, with no one-second adjustment.
                    cpo.add(ContentProviderOperation.newUpdate(syncStateUri)
                            .withValue("full_sync_appointments_last_modified",
                                    refModifiedAt)
                            .build());

                    contentResolver.applyBatch("com.priridex.droid.ray.provider.data", cpo);
                }
            }
        } catch(Exception e) {
            CrashLogger.logThrowable(e);
        }
    }

    public final void syncRelatedRecords(boolean isFullSync) {
        // This checks isActive rather than hasPendingWork, unlike the appointment syncs.
        if (stopped || !isActive()) {
            return;
        }

        //Sync drugs
        DrugSyncHelper drugSyncHelper =
                new DrugSyncHelper(context, syncStateUri, mRequestHeaders, this);
        // The drug sync gets the logging flag and whether this is an initial or full sync, as well
        // as the full-sync flag.
        drugSyncHelper.syncDrugs(canLog(), syncLogger, isFullSync, isInitOrFullSync());

    }

    // Loads appointments scheduled from a week before to a week after today, page by page.
    public final void initialSync() {
        if (!hasPendingWork()) {
            return;
        }
        if (stopped) {
            return;
        }

        long weekMillis = TimeUnit.DAYS.toMillis(7);
        Locale defaultLocale = RayUtils.defaultLocale();

        // The window is now minus and plus 7 days, 604,800,000 ms each way, formatted in the app's
        // default locale.
        long fromMillis = new Date().getTime() - weekMillis;
        String startDate = DateHelper.formatIsoDateLocale(new Date(fromMillis), defaultLocale);
        long toMillis = new Date().getTime() + weekMillis;
        String endDate = DateHelper.formatIsoDateLocale(new Date(toMillis), defaultLocale);

        // No stored timestamp is read here, so each call starts from the first page of the window.
        String lastModifiedTimeSync = "";
        ApiResponse response;

        a<String, String> params = new a<>();
        final AppointmentsApi api = new AppointmentsApi(context, mRequestHeaders);
        params.put("with_treatmentplandetails", String.valueOf(true));
        params.put("with_patients", String.valueOf(true));
        params.put("scheduled_after", startDate);
        params.put("scheduled_before", endDate);
        params.put("limit", String.valueOf(500));
        params.put("with_intermediate_payments", String.valueOf(true));

        while (!stopped) {
            if (!TextUtils.isEmpty(lastModifiedTimeSync)) {
                params.put("modified_after", lastModifiedTimeSync);
            }

            // totalSaved is reset for each page and is the row count bulkInsert reports, not the
            // size of the page. Paging goes on only when it is exactly 500, so a page of 500 where
            // the provider reports 498 ends the loop.
            int totalSaved = 0;
            try {
                response = api.fetchAppointments(params);
                if (response.success && response.statusCode == 200) {
                    Appointments appointmentsList = (Appointments) response.data;
                    int resultCount = appointmentsList.appointments.size();
                    // An empty page ends the sync at once, with no progress broadcast.
                    if (resultCount == 0) {
                        return;
                    }
                    int count;
                    final ArrayList<ContentValues> values = new ArrayList<>();
                    final ArrayList<ContentValues> patients = new ArrayList<>();
                    final ArrayList<ContentValues> prePaymentArrayList = new ArrayList<>();
                    final ArrayList<ContentProviderOperation> cpo = new ArrayList<>();

                    for (count = 0; count < resultCount; count++) {
                        final Appointments.Appointment appointment =
                                appointmentsList.appointments.get(count);

                        appointment.prePaymentId = appointment.prePayment.priridexId;
                        final ContentValues contentValues = appointment.getContentValues(
                                Appointments.Appointment.AppointmentColumns
                                        .APPOINTMENT_COLUMN_NAMES
                        );
                        values.add(contentValues);
                        patients.add(appointment.patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES));
                        if (appointment.prePayment.priridexId != 0) {
                            prePaymentArrayList.add(appointment.prePayment
                                    .getContentValues(
                                            PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES
                                    ));
                        }

                        // Only the patient-group links are written in this method; unlike
                        // syncAppointmentsWithPatients, the group rows themselves are not
                        // inserted.
                        cpo.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                .withSelection("patient_priridex_id = ? ",
                                        new String[]{String.valueOf(appointment.patient.priridex_id)})
                                .build());

                        for ( PatientGroups.PatientGroup patientGroup : appointment.patient.groups) {
                            JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, appointment.patient.priridex_id, patientGroup.priridexId);
                            ContentValues contentValues1 = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.ALL_VALUES_PATIENT_GROUP, junctionPatientGroup);
                            cpo.add(ContentProviderOperation.newInsert(JunctionPatientGroupTable.contentUri)
                                    .withValues(contentValues1)
                                    .build());
                        }

                        for (final TreatmentPlanDetail treatmentPlanDetail : appointment.treatmentPlanDetailsList) {
                            treatmentPlanDetail.practice_id = practiceId;
                            final ContentValues treatmentPlanDetailContentValues =
                                    treatmentPlanDetail.getContentValues(
                                            TreatmentPlanDetail.TreatmentPlanDetailColumns
                                                    .TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                            cpo.add(ContentProviderOperation
                                    .newInsert(TreatmentPlanDetail.CONTENT_URI)
                                    .withValues(treatmentPlanDetailContentValues)
                                    .build());

                            final JunctionAppointmentPlanDetail junctionAppointmentPlanDetail =
                                    new JunctionAppointmentPlanDetail();
                            junctionAppointmentPlanDetail.appointmentPriridexId =
                                    appointment.priridex_id;
                            junctionAppointmentPlanDetail.planDetailPriridexId =
                                    treatmentPlanDetail.priridexId;

                            final ContentValues junctionAppointmentPlanDetailCv =
                                    junctionAppointmentPlanDetail.getContentValues(
                                            JunctionAppointmentPlanDetail.JunctionAppointmentPlanDetailColumns
                                                    .JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES
                                    );
                            cpo.add(ContentProviderOperation
                                    .newInsert(JunctionAppointmentPlanDetail.CONTENT_URI)
                                    .withValues(junctionAppointmentPlanDetailCv)
                                    .build());
                        }
                    }

                    // This cursor is used only for paging within this call and is never written to
                    // the sync-state row.
                    lastModifiedTimeSync = appointmentsList.appointments.get(resultCount - 1).modified_at;

                    final ContentValues[] contentValuesArray = new ContentValues[values.size()];
                    // Appointments, patients and prepayments are inserted with separate bulkInsert
                    // calls before the batch runs. A batch failure is logged and the progress
                    // broadcast is still sent.
                    totalSaved = contentResolver.bulkInsert(AppDataProvider.APPOINTMENTS_URI,
                            values.toArray(contentValuesArray));

                    final ContentValues[] contentPatientValues = new ContentValues[patients.size()];
                    contentResolver.bulkInsert(AppDataProvider.PATIENTS_URI, patients.toArray(contentPatientValues));

                    final ContentValues[] contentPrePaymentValues = new ContentValues[prePaymentArrayList.size()];
                    contentResolver.bulkInsert(PrePayment.CONTENT_URI, prePaymentArrayList.toArray(contentPrePaymentValues));

                    try {
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", cpo);
                    } catch (Exception e) {
                        CrashLogger.logThrowable(e);
                    }

                    if (isInitOrFullSync()) {
                        final Intent intent = new Intent("sync_status");
                        intent.putExtra("bundle_practice_name", practiceName);
                        intent.putExtra("bundle_sync_status",
                                context.getString(StringResources.initial_syncing));
                        intent.putExtra("bundle_sync_total_count", 0);
                        intent.putExtra("bundle_sync_current_count",
                                totalSaved > 0 ? 0 : totalSaved);
                        broadcastManager.d(intent);
                    }
                } else {
                    // On a failed response totalSaved stays 0, so the loop ends after the error is
                    // handled.
                    handleSyncError(requestQueue.getLastError());
                }
            } catch (Exception e) {
                CrashLogger.logThrowable(e);
                // Any exception ends the paging; pages already inserted are kept.
                break;
            }

            //Max count for appointment in api is 500 and
            //hence now 500 appointments are refreshed, still there are appointments.
            if (totalSaved == 500) {
                continue;
            }

            break;
        }
    }


}
