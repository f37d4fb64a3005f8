package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.text.TextUtils;

import com.android.volley.plus.error.NoConnectionError;
import com.android.volley.plus.error.VolleyError;
import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.ImageAnnotation;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlan;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.transactions.sync.PrimeSyncHelper;

import e.f.a;

import app.session2.PrefStore;
import app.consultation.data.ConsultationDependencies;
import app.consultation.data.sync.DoctorSyncHelper;
import app.consultation.data.sync.ModuleSyncer;
import app.consultation.data.sync.PatientGroupSyncer;
import app.consultation.data.sync.PatientsApi;
import app.common.resource.ApiResponse;
import app.common.resource.StringRequest;
import app.res3.ProviderContracts;
import app.res3.StringResources;
import app.util.CrashLogger;
import app.util.SqlUtils;
import g.a.a.n.g_2;
import g.a.a.n.k_2;
import g.a.a.n.t.j_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * Drives one practice's sync steps over shared state. Once stopped is set, every later step
 * returns early, and so does the file paging loop.
 */
public class AppointmentSync implements SyncHelperListener {

    public Context context;
    public SyncLogWriter syncLogger;
    public boolean enabled;
    public boolean forceSync;

    public boolean stopped;
    public k_2 requestQueue;
    public ContentResolver contentResolver;
    public e.s.a.a broadcastManager;
    public PrefStore analytics;

    public PrimeSyncHelper primeSyncHelper;
    public a<String, String> requestHeaders;
    public String cacheKey;
    public PracticeSubscriptionManager cursorProvider;

    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;
    public String practiceName;
    public int practiceId;

    // SyncState related
    public Uri syncStateUri;

    public boolean isCancelled;
    public boolean isPaused;
    public ConsultationDependencies dataStore;

    /**
     * Refreshes the language data for this practice. Any failure other than a TimeoutException is
     * logged. Only the message is kept, so the original stack trace is lost.
     */
    public final void reportCacheError() {
        if (stopped) {
            return;
        }
        Throwable throwable = dataStore.getLanguageRepository().refresh(String.valueOf(practiceId)).c();
        if (throwable != null && !(throwable instanceof TimeoutException)) {
            CrashLogger.logThrowable(new Exception(throwable.getLocalizedMessage()));
        }
    }

    public final void syncPatients(boolean isForce) {
        if (stopped) {
            return;
        }
        // An empty role list is passed on as areRolesNotSupported.
        List doctorRoles = (List) dataStore.getDoctorRolesPolicyConfig().getRoles(cacheKey).c();
        boolean areRolesNotSupported = doctorRoles.isEmpty();
        DoctorSyncHelper doctorSyncHelper = new DoctorSyncHelper(context, requestHeaders, this);
        // Integer.parseInt throws NumberFormatException if the account id is null or not numeric.
        int accountId = Integer.parseInt(AccountUtils.newInstance(context).getUserAccountId());
        doctorSyncHelper.syncDoctors(canLog(), syncLogger, areRolesNotSupported, accountId, isForce);
    }

    public int fetchPage(int page, a<String, String> queryParams, Context context) {
        ModuleSyncer moduleSyncer = new ModuleSyncer(context, page, queryParams, this);
        return moduleSyncer.syncModules(canLog(), syncLogger);
    }

    /**
     * Pages through patient files changed since the stored sync_file_last_modified. An empty value
     * means a full download with no modified_after filter. The loop ends when stopped is set, on a
     * non-200 response, an empty page, a short page, a sync-state update that does not hit exactly
     * one row, or any exception.
     */
    public final void syncPatientFiles2() {
        if (stopped || !isActive()) {
            return;
        }
        final Gson gson = new Gson();

        int totalFileCount = 0;
        int syncedFileCount = 0;
        String lastModifiedAt;

        final a<String, String> queryParams = new a<>();

        // Last modification time of the patient files synced so far
        Cursor localState = contentResolver.query(syncStateUri, new String[]{"sync_file_last_modified"}, null, null, null);
        if (localState != null) {
            lastModifiedAt = localState.moveToNext() ? localState.getString(0) : "";
            localState.close();
        } else {
            lastModifiedAt = "";
        }

        queryParams.put("with_annotations", SqlUtils.intToBoolString(1));
        queryParams.put("generated", SqlUtils.intToBoolString(0));
        queryParams.put("with_deleted", SqlUtils.intToBoolString(1));
        final Uri patientFilesUri = ProviderContracts.PATIENT_FILE_URI;

        while (!stopped) {
            // Start/Continue sync after lastModifiedAt parameter
            if (!TextUtils.isEmpty(lastModifiedAt)) {
                // The same map is reused, so each page overwrites the previous modified_after.
                queryParams.put("modified_after", lastModifiedAt);
            }

            // Set the page size for this set
            queryParams.put("limit", String.valueOf(500));

            int rows;
            String action = null;
            String uri = null;
            try {
                String urlEndPoint = "https://clinic.example/files";
                StringRequest stringRequest = new StringRequest(0, urlEndPoint, requestHeaders, queryParams, null, null);
                requestQueue.a(stringRequest);

                if (canLog()) {
                    syncLogger.appendEntry("syncPatientFiles", "start");
                }
                g_2 response = requestQueue.d();
                if (canLog()) {
                    syncLogger.appendStatusEntry("syncPatientFiles", "end", response.a);
                }
                // A NoConnectionError sets stopped through handleSyncError, so later steps are
                // skipped too.
                if (response.a != 200) {
                    handleSyncError(requestQueue.b());
                    break;
                }

                String body = j_2.c(response);
                PatientFiles patientFiles = gson.fromJson(body, PatientFiles.class);

                int size = patientFiles.files.size();// The current chunk
                // The total is taken from the first page only, so the progress total stays fixed
                // while later pages narrow modified_after.
                if (totalFileCount == 0) {
                    totalFileCount = patientFiles.count;
                }
                if (size == 0) {
                    break;
                }

                ArrayList<ContentValues> patientFilesList = new ArrayList<>();
                ArrayList<ContentValues> patientFilesAnnotationList = new ArrayList<>();

                for (int i = 0; i < size; i++) {
                    PatientFiles.PatientFile patientFile = patientFiles.files.get(i);
                    ContentValues patientFileContentValues = patientFile.getContentValues(PatientFiles.PatientFile.PatientFileColumns.PATIENT_FILE_COLUMN_NAMES);
                    // These three columns are not written from the server copy.
                    patientFileContentValues.remove("patient_id");
                    patientFileContentValues.remove("from_mobile");
                    patientFileContentValues.remove("path");
                    patientFilesList.add(patientFileContentValues);

                    ArrayList<ImageAnnotation> imageAnnotations = patientFile.annotations;
                    for (int j = 0; j < imageAnnotations.size(); j++) {
                        ImageAnnotation imageAnnotation = imageAnnotations.get(j);
                        ContentValues imageAnnotationValues = imageAnnotation.getContentValues(ImageAnnotation.ImageAnnotationColumns.IMAGE_ANNOTATION_COLUMN_NAMES);
                        patientFilesAnnotationList.add(imageAnnotationValues);
                    }
                }

                ContentValues[] contentValues = patientFilesList.toArray(new ContentValues[patientFilesList.size()]);
                // action and uri name the provider call in progress so the catch block can log
                // which one failed. They are cleared once each call completes.
                action = "bulkInsert";
                uri = patientFilesUri.toString();
                // rows is the provider's inserted count, not the page size. It feeds both the
                // progress count and the continue check, so a full page only continues if exactly
                // 500 rows are reported.
                rows = contentResolver.bulkInsert(patientFilesUri, contentValues);
                if (canLog()) {
                    syncLogger.appendRowsEntry("syncPatientFiles", "bulkInsert", rows, uri);
                }

                // annotations insert
                action = null;
                uri = null;
                ContentValues[] annotationsContentValues = patientFilesAnnotationList.toArray(new ContentValues[patientFilesAnnotationList.size()]);
                action = "bulkInsert";
                Uri annotationsUri = ProviderContracts.IMAGE_ANNOTATION_URI;
                uri = annotationsUri.toString();

                int mod = contentResolver.bulkInsert(annotationsUri, annotationsContentValues);
                if (canLog()) {
                    syncLogger.appendRowsEntry("syncPatientFiles", "bulkInsert", mod, uri);
                }
                syncedFileCount += rows;

                action = null;
                uri = null;
                // The last file of the page supplies the next resume point.
                lastModifiedAt = minusOneSecond(patientFiles.files.get(size - 1).modified_at, rows);
                if ("".compareTo(lastModifiedAt) == 0) {
                    lastModifiedAt = plusOneSecond(lastModifiedAt);
                }

                // The resume point is saved after every page, so an interrupted sync restarts
                // after the last completed page. With no sync-state uri nothing is saved and the
                // loop continues.
                if (syncStateUri != null) {
                    ContentValues values = new ContentValues();
                    values.put("sync_file_last_modified", lastModifiedAt);
                    action = "update";
                    uri = syncStateUri.toString();
                    int updated = contentResolver.update(syncStateUri, values, null, null);
                    if (canLog()) {
                        syncLogger.appendRowsEntry("syncPatientFiles", "update", updated, uri);
                    }
                    if (updated != 1) {
                        break;
                    }
                }

                action = null;
                uri = null;
                // Progress is broadcast only during init or full sync.
                if (isInitOrFullSync()) {
                    Intent intent = new Intent("sync_status");
                    intent.putExtra("bundle_practice_name", practiceName);
                    intent.putExtra("bundle_sync_status", context.getString(StringResources.syncing_files));
                    intent.putExtra("bundle_sync_total_count", totalFileCount);
                    // The count is clamped to the total. For example, with a total of 1200 and
                    // 1500 synced, 1200 is reported.
                    intent.putExtra("bundle_sync_current_count", syncedFileCount > totalFileCount ? totalFileCount : syncedFileCount);
                    broadcastManager.d(intent);
                }
            } catch (Exception e) {
                if (canLog()) {
                    syncLogger.logError("syncPatientFiles", action, uri, e);
                }
                CrashLogger.logThrowable(e);
                break;
            }
            if (rows != 500) {
                break;
            }
        }
        // Observers are notified only on a forced sync that inserted at least one file.
        if (forceSync && syncedFileCount > 0) {
            contentResolver.notifyChange(patientFilesUri, null, true);
        }
    }

    /**
     * A null error is ignored. Only a lost connection stops the remaining steps; other errors just
     * end the current step.
     */
    public final void handleSyncError(VolleyError error) {
        if (error == null) {
            return;
        }

        if (error instanceof NoConnectionError) {
            stopped = true;
        }
    }

    public final void syncFileAnnotations() {
        if (stopped || !hasPendingWork()) {
            return;
        }

        PatientGroupSyncer patientGroupSyncer = new PatientGroupSyncer(context, requestHeaders, syncStateUri,
                this);
        patientGroupSyncer.syncPatientGroups(canLog(), syncLogger);
    }

    public final boolean isInitOrFullSync() {
        return syncType == RayUtils.SYNC_TYPE.INIT || syncType == RayUtils.SYNC_TYPE.FULL;
    }

    /**
     * The API uses this.context, while the batch uses the context argument. On 200, each plan is
     * queued before its details, and treatments go last, all in one batch. On 410 the local
     * patient is soft-deleted. Any other status is ignored.
     */
    public final void syncTreatments(Context context, String recordId) {
        PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);
        a<String, String> queryParams = new a<>();
        queryParams.put("with_treatments", String.valueOf(true));
        queryParams.put("with_treatmentplans", String.valueOf(true));
        ApiResponse apiResponse = patientsApi.getPatient(queryParams, recordId);
        int statusCode = apiResponse.statusCode;
        if (statusCode == 200) {
            Patients.Patient patient = (Patients.Patient) apiResponse.data;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (TreatmentPlan treatmentPlan : patient.treatmentplans) {
                ContentValues treatmentPlanContentValues = treatmentPlan.getContentValues(TreatmentPlan.TreatmentPlanColumns.TREATMENT_PLAN_COLUMN_NAMES);
                operations.add(ContentProviderOperation.newInsert(ProviderContracts.TREATMENT_PLAN_URI).withValues(treatmentPlanContentValues).build());
                for (TreatmentPlanDetail treatmentPlanDetail : treatmentPlan.details) {
                    ContentValues detailContentValues = treatmentPlanDetail.getContentValues(TreatmentPlanDetail.TreatmentPlanDetailColumns.TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                    // Each detail gets practice_id copied from its plan.
                    detailContentValues.put("practice_id", treatmentPlan.practice_id);
                    operations.add(ContentProviderOperation.newInsert(ProviderContracts.TREATMENT_PLAN_DETAIL_URI).withValues(detailContentValues).build());
                }
            }
            for (Treatments.Treatment treatment : patient.treatments) {
                ContentValues treatmentContentValues = treatment.getContentValues(Treatments.Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                operations.add(ContentProviderOperation.newInsert(ProviderContracts.TREATMENT_URI).withValues(treatmentContentValues).build());
            }
            try {
                context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException | OperationApplicationException e) {
                // Batch failures are logged and not rethrown.
                CrashLogger.logThrowable(e);
            }
        } else if (statusCode == 410) {
            softDeletePatientByRemoteId(recordId);
        }
    }

    public final void sync() {
        pushUpdatedPatientFiles();
        syncPatientFiles2();
    }

    public final void resetAndSync() {
        postPatientRecords();
        syncTreatmentPlans(context, practiceId, null);
        runPhases();
        postPatientFiles();
        pushPendingPatients();
    }

    public final void runPhases() {
        // Runs syncAppointments with false first, then with true.
        syncAppointments(false);
        syncAppointments(true);
    }

    public final void saveRecord(String recordId, final boolean deleted) {
        // Order for one record: treatment plans, then patient data, then the patient, then
        // treatments.
        syncTreatmentPlans(context, practiceId, recordId);
        dataStore.getPatientDataClient().sync(String.valueOf(practiceId), recordId, enabled);
        syncPatient(context, recordId, deleted);
        syncTreatments(context, recordId);
    }

    public final boolean hasPendingWork() {
        return (isCancelled || isPaused);
    }
}
