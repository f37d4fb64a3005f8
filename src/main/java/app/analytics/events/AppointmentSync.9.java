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
import com.google.gson.Gson;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.JunctionPatientGroup;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlan;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.transactions.sync.PrimeSyncHelper;
import com.priridex.mozart.entity.PatientGroups;

import e.f.a;

import app.session2.PrefStore;
import app.common.resource.ApiResponse;
import app.common.resource.GsonListenerRequest;
import app.provider.UriQueryUtils;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.SqlUtils;
import com.priridex.droid.R;
import app.data.provider.AppDataProvider;
import app.consultation.data.sync.PatientsApi;
import app.consultation.data.sync.PracticeSettingsApi;
import app.consultation.data.sync.TaxSyncer;
import app.data.tables.JunctionPatientGroupTable;
import app.data.tables.PatientGroupTable;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sync client for one practice. Each sync step returns early once stopped is set or there is no
 * pending work, and writes progress to syncLogger only when canLog() allows.
 */
public class AppointmentSync implements SyncHelperListener
{
    public int practiceId;
    public boolean stopped;
    public Uri syncStateUri;
    public boolean enabled;
    public String practiceName;
    public String cacheKey;
    public boolean syncRequested;
    public SyncLogger syncLogger;
    public a<String, String> requestHeaders;
    public Context context;
    public e.s.a.a broadcastManager;
    public ContentResolver contentResolver;
    public g.a.a.n.k_2 requestQueue;
    public PrefStore analytics;
    public PrimeSyncHelper primeSyncHelper;

    public final void flushPrimeSync()
    {
        if (stopped) return;
        primeSyncHelper.sync();
    }

    /**
     * Returns an empty string unless b is non-null and c is a non-empty map, so callers never get
     * null.
     */
    public final String getResponseBody(final g.a.a.n.g_2 response)
    {
        final String responseBody;

        if (response.b != null && response.c != null && !((Map<String, String>) response.c).isEmpty())
        {
            responseBody = g.a.a.n.t.j_2.c(response);
        }
        else
        {
            responseBody = "";
        }

        return responseBody;
    }

    public final void syncDoctors()
    {
        if (stopped || !hasPendingWork()) return;

        final TaxSyncer taxSyncer = new TaxSyncer(context, practiceId, requestHeaders, this);
        taxSyncer.sync(canLog(), syncLogger);
    }

    /**
     * Pulls patients page by page (500 per request) using the saved
     * full_sync_patients_last_modified value as a modified_after cursor. Each page is written in
     * one batch and the cursor is saved after it.
     */
    public final void syncPatients(final boolean isFullSync)
    {
        if (stopped || !hasPendingWork()) return; // bail if there is no pending work

        // A full sync writes through a separate URI that also carries the sync flag.
        Uri contentUri = isFullSync ? AppDataProvider.FULL_SYNC_PATIENTS_URI: AppDataProvider.PATIENTS_URI;

        if (isFullSync)
        {
            contentUri = UriQueryUtils.appendSyncFlag(contentUri);
        }

        final PatientsApi patientsApi = new PatientsApi(context, requestHeaders);
        final Cursor cursor = contentResolver.query(syncStateUri, new String[] {"full_sync_patients_last_modified"}, null, null, null);

        String previousLastModified = "";
        String lastModified = "";
        // If there is no saved value or no row, lastModified stays empty and the first request has
        // no modified_after filter, so it starts from the beginning.
        if (cursor!= null)
        {
            if (cursor.moveToNext())
            {
                lastModified = cursor.getString(0);
            }

            // closing the cursor to release it
            cursor.close();
        }

        int totalPatients = 0;
        int size = 0;
        int countPatientsSynced = 0;
        String curLastModified;

        while (true)
        {
            if (stopped) break; // bail if we were stopped

            final a<String, String> params = new a<String, String>();
            final int patientsPerPage = 500;
            params.put("limit", String.valueOf(patientsPerPage));

            if (!TextUtils.isEmpty(lastModified))
            {
                params.put("modified_after", lastModified);
            }

            String stage = null;
            String stageUri = null;
            try
            {
                if (canLog()) syncLogger.appendEntry("getPatient", "start");
                final ApiResponse response = patientsApi.listPatients(params);
                if (canLog()) syncLogger.appendStatusEntry("getPatient", "end", response.statusCode);

                if (response.statusCode == 200)
                {
                    final Patients patients = (Patients) response.data;

                    // The total is taken from the first page only and is used for progress
                    // broadcasts.
                    if (totalPatients == 0)
                    {
                        totalPatients = patients.count;
                    }

                    size = patients.patients.size();

                    // An empty page ends the sync without touching the saved cursor.
                    if (size == 0) return;

                    final ArrayList<ContentProviderOperation> operations = new ArrayList<>(size);

                    for (int i = 0; i < size; i++)
                    {
                        final Patients.Patient patient = patients.patients.get(i);
                        final ContentValues patientValues = patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES);
                        operations.add(ContentProviderOperation.newInsert(contentUri).withValues(patientValues).build());
                        // Deleting the patient's junction rows before the group inserts below
                        // clears memberships the server no longer lists. Re-inserting them must
                        // come after this delete in the same batch.
                        operations.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.CONTENT_URI).withSelection("patient_priridex_id = ?", new String[] {String.valueOf(patient.priridex_id)}).build());

                        for (final PatientGroups.PatientGroup patientGroup : patient.groups)
                        {
                            operations.add(ContentProviderOperation.newInsert(PatientGroupTable.CONTENT_URI).withValues(PatientGroupTable.toContentValues(PatientGroupTable.Columns.COLUMN_NAMES, patientGroup)).build());
                            final JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, patient.priridex_id, patientGroup.priridexId);
                            final ContentValues junctionPatientGroupValues = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.COLUMN_NAMES, junctionPatientGroup);
                            operations.add(ContentProviderOperation.newInsert(JunctionPatientGroupTable.CONTENT_URI).withValues(junctionPatientGroupValues).build());
                        }
                    }

                    try
                    {
                        stage = "applyBatch";
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                        if (canLog()) syncLogger.appendSimpleEntry("getPatient", "applyBatch");
                    }
                    catch (RemoteException | OperationApplicationException e)
                    {
                        CrashLogger.logThrowable(e);
                        if (canLog()) syncLogger.logError("getPatient", stage, null, e);
                        return;
                    }

                    stage = null;
                    countPatientsSynced = countPatientsSynced + size;

                    // The next page cursor comes from the last patient's modified_at and the page
                    // size. Rows are applied in the order the server returned them, so the last
                    // row is taken as the newest on the page.
                    curLastModified = minusOneSecond(patients.patients.get(size - 1).modified_at, size);

                    // bump the cursor when it equals the previous one
                    if (previousLastModified.compareTo(curLastModified) == 0)
                    {
                        curLastModified = plusOneSecond(curLastModified);
                    }

                    // With no sync state URI, the cursor is kept only in memory for this run.
                    if (syncStateUri != null)
                    {
                        final ContentValues syncState = new ContentValues();
                        syncState.put("full_sync_patients_last_modified", curLastModified);
                        stage = "update";
                        String uri = syncStateUri.toString();
                        stageUri = uri;
                        final int count = contentResolver.update(syncStateUri, syncState, null, null);
                        if (canLog()) syncLogger.appendRowsEntry("getPatient", "update", count, uri);

                        // stop when the sync state row was not updated
                        if (count != 1)
                        {
                            return;
                        }
                    }

                    stage = null;
                    stageUri = null;

                    if (isInitOrFullSync())
                    {
                        final Intent intent = new Intent("sync_status");
                        intent.putExtra("bundle_practice_name", practiceName);
                        intent.putExtra("bundle_sync_status", context.getString(R.string.syncing_patient));
                        intent.putExtra("bundle_sync_total_count", totalPatients);
                        // The reported count is capped at the total. For example, with a total of
                        // 1200 and 1500 rows synced it reports 1200.
                        intent.putExtra("bundle_sync_current_count", countPatientsSynced > totalPatients ? totalPatients : countPatientsSynced);
                        broadcastManager.d(intent);
                    }

                    previousLastModified = curLastModified;
                    lastModified = previousLastModified;
                }
                else
                {
                    handleSyncError(requestQueue.b());
                }

                // exiting if there is no more data
                if (size != patientsPerPage)
                {
                    return;
                }
            }
            catch (Exception e)
            {
                CrashLogger.logThrowable(e);
                if (canLog()) syncLogger.logError("getPatient", stage, stageUri, e);
                return;
            }
        }
    }

    public final void syncTreatmentPlans(final Context context, final Integer practice_id, final String patient_priridex_id)
    {
        if (stopped || !hasPendingWork()) return;

        // Picks only plans not yet on the server (priridex_id 0 or null) whose patient already has a
        // server id and whose patient and doctor are not soft-deleted.
        String selection = "treatmentplan.practice_id = ?" +
                        " AND patient.soft_deleted = 0" +
                        " AND doctor.soft_deleted = 0" +
                        " AND patient.priridex_id != 0" +
                        " AND patient.priridex_id IS NOT NULL" +
                        " AND (treatmentplan.priridex_id = 0 OR treatmentplan.priridex_id IS NULL)";

        String[] selectionArgs;

        // An optional patient_priridex_id narrows the push to that one patient's plans.
        if (!TextUtils.isEmpty(patient_priridex_id))
        {
            selection = selection + " AND patient.priridex_id =  ? ";
            selectionArgs = new String[] {String.valueOf(practice_id), String.valueOf(patient_priridex_id)};
        }
        else
        {
            selectionArgs = new String[] {String.valueOf(practice_id)};
        }

        final String[] projection =
            {
                    "treatmentplan.doctor_id",
                    "treatmentplan.generated_on",
                    "treatmentplan._id",
                    "patient.priridex_id"
            };

        final ContentResolver contentResolver = context.getContentResolver();
        final String selectQueryUri = AppDataProvider.TREATMENT_PLAN_WITH_DETAILS_URI.toString();


        final Cursor cursor = contentResolver.query(AppDataProvider.TREATMENT_PLAN_WITH_DETAILS_URI, projection, selection, selectionArgs, null);
        if (canLog() && cursor != null) syncLogger.appendRowsEntry("syncTreatmentPlans", "query", cursor.getCount(), selectQueryUri);

        if (cursor != null && cursor.moveToFirst())
        {
            final int indexDoctorId = cursor.getColumnIndex("doctor_id");
            final int indexGeneratedOn = cursor.getColumnIndex("generated_on");
            // The projection has only one priridex_id column, patient.priridex_id, so this index is
            // the patient's server id, not the plan's.
            final int indexPatientPriridexId = cursor.getColumnIndex("priridex_id");
            final int indexLocalId = cursor.getColumnIndex("_id");

           final ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            do
            {
                final TreatmentPlan treatmentPlan = TreatmentPlan.newEmptyTreatmentPlan();
                treatmentPlan.id = cursor.getInt(indexLocalId);
                treatmentPlan.patient_id = cursor.getInt(indexPatientPriridexId);
                treatmentPlan.doctor_id = cursor.getInt(indexDoctorId);

                try
                {
                    final Locale locale = RayUtils.defaultLocale();
                    final Date date = DateHelper.parseIsoDate(cursor.getString(indexGeneratedOn), locale);
                    treatmentPlan.generated_on = DateHelper.formatIsoDateLocale(date, locale);
                }
                catch (ParseException e)
                {
                    CrashLogger.logThrowable(e);
                }

                final String[] whereClause = {String.valueOf(treatmentPlan.id)};
                final Uri queryUri = AppDataProvider.TREATMENT_PLAN_DETAIL_URI;
                final String queryUriString = queryUri.toString();

                // treatment plan details to send along with the plan
                final Cursor cursorTreatmentPlanDetail = context.getContentResolver().query(queryUri, null, "plan_local_id = ? ", whereClause , null);
                if (canLog() && cursorTreatmentPlanDetail != null) syncLogger.appendRowsEntry("syncTreatmentPlans", "query", cursorTreatmentPlanDetail.getCount(), queryUriString);

                final List<Integer> treatmentPlanDetailLocalIds = new ArrayList<>();

                if (cursorTreatmentPlanDetail != null && cursorTreatmentPlanDetail.moveToFirst())
                {
                    final int indexId = cursorTreatmentPlanDetail.getColumnIndex("_id");
                    final int indexCatId = cursorTreatmentPlanDetail.getColumnIndex("treatment_category_id");
                    final int indexUnitPrice = cursorTreatmentPlanDetail.getColumnIndex("unit_cost");
                    final int indexQuantity = cursorTreatmentPlanDetail.getColumnIndex("quantity");

                    do // adding all the treatment plan details under the treatment plan object
                    {
                        treatmentPlanDetailLocalIds.add(cursorTreatmentPlanDetail.getInt(indexId));
                        final TreatmentPlanDetail treatmentPlanDetail = TreatmentPlanDetail.newEmptyDetail();
                        treatmentPlanDetail.treatment_category_id = cursorTreatmentPlanDetail.getInt(indexCatId);
                        treatmentPlanDetail.unit_cost = cursorTreatmentPlanDetail.getDouble(indexUnitPrice);
                        treatmentPlanDetail.quantity = cursorTreatmentPlanDetail.getInt(indexQuantity);

                        treatmentPlan.details.add(treatmentPlanDetail);
                    }
                    while (cursorTreatmentPlanDetail.moveToNext());
                }

                CursorUtils.closeCursor(cursorTreatmentPlanDetail);

                final Gson gson = new Gson();
                // Plans are posted one at a time. The request is queued and then awaited on the
                // next call.
                final GsonListenerRequest<TreatmentPlan> requestPost = new GsonListenerRequest<TreatmentPlan>
                        (
                                1, // POST
                                "https://api.clinic.example/treatmentplans",
                                TreatmentPlan.class,
                                requestHeaders,
                                gson.toJson(treatmentPlan),
                                null,
                                null
                        );

                requestQueue.a(requestPost);

                if (canLog()) syncLogger.appendEntry("syncTreatmentPlans", "start");
                final g.a.a.n.g_2 response = requestQueue.d();
                if (canLog()) syncLogger.appendStatusEntry("syncTreatmentPlans", "end", response.a);

                if (response.a == 200 || response.a == 201)
                {
                    final String body = g.a.a.n.t.j_2.c(response);
                    final TreatmentPlan rt = gson.fromJson(body, TreatmentPlan.class);

                    // Updating local TreatmentPlan table
                    final ContentValues cv = rt.getContentValues(TreatmentPlan.TreatmentPlanColumns.TREATMENT_PLAN_COLUMN_NAMES);
                    cv.put("practice_id", practice_id );
                    // Updates are collected for every plan and applied in one batch after the
                    // cursor loop. None of the server ids reach the local tables until all plans
                    // have been posted.
                    operations.add(ContentProviderOperation.newUpdate(AppDataProvider.TREATMENT_PLAN_URI).withSelection("treatmentplan._id = ?", new String[] {String.valueOf(treatmentPlan.id)}).withValues(cv).build());

                    // removing local treatment plan details
                    operations.add(ContentProviderOperation.newDelete(TreatmentPlanDetail.CONTENT_URI)
                            .withSelection("plan_local_id = ?", new String[] {String.valueOf(treatmentPlan.id)}).build());


                    int cnt = 0;
                    // The i-th detail in the response is paired with the i-th local detail id
                    // collected above. So the response must list details in the order and number
                    // they were sent. The junction row is moved from the local detail id to the
                    // server's priridexId.
                    for (final TreatmentPlanDetail treatmentPlanDetail : (List<TreatmentPlanDetail>) rt.details)
                    {
                        // Inserting new row into Treatment Plan Detail table corresponding to the server's treatment plan detail.
                        ContentValues cvDetail = treatmentPlanDetail.getContentValues(TreatmentPlanDetail.TreatmentPlanDetailColumns.TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                        cvDetail.put("practice_id", practice_id);
                        operations.add(ContentProviderOperation.newInsert(AppDataProvider.TREATMENT_PLAN_DETAIL_URI).withValues(cvDetail).build());

                        ContentValues cvJunction = new ContentValues();
                        cvJunction.putNull("plan_detail_local_id");
                        cvJunction.put("plan_detail_priridex_id", treatmentPlanDetail.priridexId);
                        operations.add(ContentProviderOperation.newUpdate(JunctionAppointmentPlanDetail.CONTENT_URI)
                                .withSelection("plan_detail_local_id = ?", new String[] {String.valueOf(treatmentPlanDetailLocalIds.get(cnt))}).withValues(cvJunction).build());

                        cnt++;
                    }
                }
            }
            while (cursor.moveToNext());

            // If the batch fails, it is logged and dropped. The plans already posted keep their
            // server copies.
            String stage = null;
            try
            {
                stage = "applyBatch";
                this.contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
                if (canLog()) syncLogger.appendSimpleEntry("syncTreatmentPlans", "applyBatch");
            }
            catch (RemoteException | OperationApplicationException e)
            {
                if (canLog()) syncLogger.logError("syncTreatmentPlans", stage, null, e);
                CrashLogger.logThrowable(e);
            }

        }

        CursorUtils.closeCursor(cursor);
    }

    /**
     * Reads only the first row of the sync state cursor. Each modified_after filter is added only
     * when its value is non-empty and passes isValidModified.
     */
    public final a<String, String> buildDoctorSyncParams(final Cursor cursor)
    {
        final a<String, String> params = new a<String, String>();

        if (!CursorUtils.isEmptyCursor(cursor))
        {
            cursor.moveToFirst();
            final String lastModifiedDoctors =
                    cursor.getString(cursor.getColumnIndex("sync_doctor_last_modified"));
            if (!AndroidUtils.isEmptyString(lastModifiedDoctors) &&
                    PracticeSettingsApi.isValidModified(lastModifiedDoctors))
            {
                params.put("doctor_modified_after", lastModifiedDoctors);
            }
            final String lastModifiedAppCategories =
                    cursor.getString(cursor.getColumnIndex("sync_appointment_categories_last_modified"));
            if (!AndroidUtils.isEmptyString(lastModifiedAppCategories) &&
                    PracticeSettingsApi.isValidModified(lastModifiedAppCategories))
            {
                params.put("appointmentcat_modified_after", lastModifiedAppCategories);
            }

            final String lastModifiedTreatmentCategories =
                    cursor.getString(cursor.getColumnIndex("sync_treatment_categories_last_modified"));
            if (!AndroidUtils.isEmptyString(lastModifiedTreatmentCategories) &&
                    PracticeSettingsApi.isValidModified(lastModifiedTreatmentCategories))
            {
                params.put("treatmentcat_modified_after", lastModifiedTreatmentCategories);
            }
        }

        // Treatment categories are always requested, even when the cursor is empty.
        params.put("with_treatmentcategories", String.valueOf(true));
        // The cursor is closed here, so callers must not use it after this call.
        CursorUtils.closeCursor(cursor);

        return params;
    }


    /**
     * Pushes local changes for patient files that already have a server id, are not soft-deleted
     * and are not yet synced. Each file is sent as its own PATCH request.
     */
    public final void pushUpdatedPatientFiles()
    {
        if (stopped || !isActive()) return;

        final Uri contentUri = AppDataProvider.PATIENT_FILE_URI;
        // IS is used instead of = in these comparisons.
        final Cursor cursor = contentResolver.query(contentUri, null, "practice_id IS ? AND priridex_id IS NOT NULL AND soft_deleted IS ? AND synced IS ?", new String[] {String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)}, null);

        if (canLog() && cursor != null) syncLogger.appendRowsEntry("syncUpdatedPatientFiles", "query", cursor.getCount(), contentUri.toString());

        if (cursor.moveToFirst())
        {
            do
            {
                // stopped is checked for each file, so a stop takes effect between requests.
                if (stopped) break;

                String priridex_id = cursor.getString(cursor.getColumnIndex("priridex_id"));
                final String localFileId = cursor.getString(cursor.getColumnIndex("_id"));

                String stage = null;
                String stageUri = null;

                try
                {
                    // request body carries the file rotation
                    JSONObject bodyData = new JSONObject();
                    // Only the orientation is sent, as rotation_angle.
                    bodyData.put("rotation_angle",
                            cursor.getString(cursor.getColumnIndex("orientation")));

                    // create path
                    String path = "/files/" + priridex_id;

                    GsonListenerRequest<PatientFiles.PatientFile> request = new GsonListenerRequest<PatientFiles.PatientFile>
                            (
                                    7, // PATCH
                                    "https://api.clinic.example" + path,
                                    PatientFiles.PatientFile.class,
                                    requestHeaders,
                                    bodyData.toString(),
                                    null,
                                    null);

                    // Request queue to execute
                    requestQueue.a(request);

                    // wait for response
                    if (canLog()) syncLogger.appendEntry("syncUpdatedPatientFiles", "start");
                    final g.a.a.n.g_2 networkResponse = requestQueue.d();
                    if (canLog()) syncLogger.appendStatusEntry("syncUpdatedPatientFiles", "end", networkResponse.a);

                    final DirtyResourcesUpdater failureResourceUpdater = new DirtyResourcesUpdater(localFileId,
                            priridex_id, "patient_files", getResponseBody(networkResponse),
                            networkResponse.a, 7, contentResolver);

                    // On 200 or 204 the file is marked synced so it is not picked up again, and
                    // its dirty resource entry is removed. Any other status keeps the entry via
                    // saveResources.
                    if (networkResponse.a == 200 || networkResponse.a == 204)
                    {
                        final ContentValues cv = new ContentValues();
                        cv.put("synced", Boolean.TRUE);
                        final Uri updateUri = Uri.withAppendedPath(contentUri, localFileId);
                        String uri = updateUri.toString();
                        stage = "update";
                        stageUri = uri;
                        final int count = contentResolver.update(updateUri, cv, null, null);
                        if (canLog()) syncLogger.appendRowsEntry("syncUpdatedPatientFiles", "update", count, "update");

                        stage = null;
                        stageUri = null;

                        // clearing the dirty resource entry
                        failureResourceUpdater.deleteByLocalId();
                    }
                    else
                    {
                        failureResourceUpdater.saveResources();
                        handleSyncError(requestQueue.b());
                    }
                }
                catch (final Exception e)
                {
                    // A failure on one file is logged and the loop moves on to the next file.
                    if (canLog()) syncLogger.logError("syncUpdatedPatientFiles", stage, stageUri, e);
                    CrashLogger.logThrowable(e);
                }
            }
            while (cursor.moveToNext());
        }

        CursorUtils.closeCursor(cursor);
    }

}
