package app.analytics.events;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.plus.error.VolleyError;

import com.google.gson.Gson;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.Subscription;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.transactions.sync.PrimeSyncHelper;

import app.data.provider.AppDataProvider;
import app.consultation.data.ConsultationDependencies;
import app.roles.DriveSettingsService;
import app.session2.HeaderProvider;
import app.session2.PrefStore;
import app.session2.ServiceGateway;
import app.common.resource.GsonTypedRequest;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.util.SqlUtils;

import java.io.File;

import org.json.JSONObject;

/**
 * Runs the sync passes for one practice against the local content provider and the server, and
 * receives error, status and subscription callbacks as a SyncHelperListener.
 */
public class AppointmentSync implements SyncHelperListener {
    public boolean isFinished;
    public SyncLogger syncLogger;

    public AccountSettings prefs;

    public int practiceId;
    public String practiceName;
    public String practiceDetail;
    public String accessToken;
    public boolean forceSync;
    public boolean isCancelled;
    public boolean isPaused;
    public boolean enabled;
    public boolean stopped;

    // Sync
    public String[] projection;
    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;
    public Uri syncStateUri;
    public ContentResolver contentResolver;
    public Context context;
    public e.s.a.a broadcastManager;
    public e.f.a<String, String> requestHeaders;
    public g.a.a.n.k_2 requestQueue;

    // Dependencies
    public ConsultationDependencies dataStore;
    public PrefStore analytics;
    public HeaderProvider headerProvider;
    public PracticeSubscriptionManager subscriptionManager;
    public ServiceGateway configStore;
    public PrimeSyncHelper primeSyncHelper;

    @Override
    public void onError(final VolleyError volleyError) {
        // Only a 401 with a network response touches the account flags; every error, including
        // null, still reaches handleSyncError below.
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.a == 401) {
            final String responseBody = g.a.a.n.t.j_2.c(volleyError.networkResponse);
            AccountUtils accountUtils = AccountUtils.newInstance(context);

            // A 401 whose body mentions CHANGE_PASSWORD sets the password-changed flag; any other
            // 401 marks the account as remotely logged out.
            if (responseBody.contains("CHANGE_PASSWORD")) {
                // set the password changed flag in account
                accountUtils.setPasswordChanged(true);
            } else {
                accountUtils.setRemoteLoggedOut(true);
            }
        }

        handleSyncError(volleyError);
    }

    @Override
    public void onSendSyncStatus(final String key, final int totalCount, final int currentCount) {
        // Receivers of "sync_status" read the practice name, status key and both counts from these
        // extra keys, so renaming a key breaks them.
        final Intent statusIntent = new Intent("sync_status");
        statusIntent.putExtra("bundle_practice_name", practiceName);
        statusIntent.putExtra("bundle_sync_status", key);
        statusIntent.putExtra("bundle_sync_total_count", totalCount);
        statusIntent.putExtra("bundle_sync_current_count", currentCount);

        broadcastManager.d(statusIntent);
    }

    public final void syncDriveSettings() {
        // The flag is stored per practice, so each practice fetches its drive settings
        // independently.
        String driveSettingsKey = "ray_drive_settings_get_required-" + practiceId;
        // Defaults to true, so the fetch runs when the flag has never been written.
        if (prefs.getBooleanPrefs(driveSettingsKey, Boolean.TRUE)) {
            DriveSettingsService service = new DriveSettingsService(context, String.valueOf(practiceId), headerProvider);
            service.fetch();
        }
    }

    public void setTraceLogger(final SyncLogger syncLogger) {
        this.syncLogger = syncLogger;
    }

    /**
     * Decides whether a pushed appointment change is newer than the last full appointment sync
     * recorded for this practice. No sync-state row gives false.
     */
    public final boolean hasNewerAppointment(final Bundle bundle) {
        final String[] projection = {"full_sync_appointments_last_modified"};
        final String selection = "practice_id =  ? ";
        final String[] selectionArgs = {String.valueOf(practiceId)};
        Cursor cursor = contentResolver.query(syncStateUri, projection, selection, selectionArgs, null);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToFirst();

            final String appointmentsLastModifiedAt = cursor.getString(cursor.getColumnIndex("full_sync_appointments_last_modified"));

            CursorUtils.closeCursor(cursor);

            // No stored timestamp means nothing has been synced yet, so any push counts as newer.
            if (AndroidUtils.isEmptyString(appointmentsLastModifiedAt)) {
                return true;
            }

            final String appointmentModifiedAt = bundle.getString("modified_at");
            final String appointmentId = bundle.getString("appointment_id");

            // A push without modified_at cannot be compared; it is logged and ignored.
            if (AndroidUtils.isEmptyString(appointmentModifiedAt)) {
                CrashLogger.logThrowable(new Exception("Appointment Modified At blank with appointment id" + appointmentId));

                return false;
            }

            final long difference = DateHelper.timeDifferenceMillis(appointmentModifiedAt, appointmentsLastModifiedAt);

            // Only a strictly positive difference counts; equal timestamps give false.
            return difference > 0;
        }

        return false;
    }

    /**
     * Same check as hasNewerAppointment, but against the events timestamp in the sync-state row.
     */
    public final boolean hasNewerEvent(final Bundle bundle) {
        final String[] projection = {"sync_events_last_modified"};
        final String selection = "practice_id =  ? ";
        final String[] selectionArgs = {String.valueOf(practiceId)};
        Cursor cursor = contentResolver.query(syncStateUri, projection, selection, selectionArgs, null);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToFirst();
            final String eventsLastModifiedAt = cursor.getString(cursor.getColumnIndex("sync_events_last_modified"));

            CursorUtils.closeCursor(cursor);

            if (AndroidUtils.isEmptyString(eventsLastModifiedAt)) {
                return true;
            }

            final String appointmentModifiedAt = bundle.getString("modified_at");
            final String appointmentId = bundle.getString("appointment_id");

            if (AndroidUtils.isEmptyString(appointmentModifiedAt)) {
                CrashLogger.logThrowable(new Exception("Event Modified At blank with event id" + appointmentId));

                return false;
            }

            final long difference = DateHelper.timeDifferenceMillis(appointmentModifiedAt, eventsLastModifiedAt);

            return difference > 0;
        }

        return false;
    }

    @Override
    public void setRaySubscriptionProperties(final Subscription raySubscription) {
        // An INFINITE status, in any case, allows sync even when expired is set; otherwise sync is
        // allowed only while not expired. The plan is stored in both cases.
        boolean canSync = "INFINITE".equalsIgnoreCase(raySubscription.status) || !raySubscription.expired;

        setSubscribed(raySubscription.plan);
        setCanSync(canSync);
    }

    /**
     * Logging is allowed only once isFinished is set and a logger has been supplied.
     */
    public final boolean canLog() {
        boolean isEligible = isFinished;

        return isEligible && syncLogger != null;
    }

    public final boolean isActive() {
        return !isCancelled && isPaused;
    }

    /**
     * Synchronized so one instance never runs two passes at once; a second call waits for the
     * first to return.
     */
    public synchronized boolean runSync(final RayUtils.SYNC_TYPE syncType, final Bundle bundle) {
        // Stored before any check, so it holds the requested type even when this call returns
        // false.
        this.syncType = syncType;

        switch (syncType) {
            case INIT:
                // INIT and SPECIAL return false only without a sync-state URI; a missing token
                // skips the work but still returns true.
                if (syncStateUri == null) {
                    return false;
                }

                if (!TextUtils.isEmpty(accessToken)) {
                    syncAll(true);

                    syncPatients(true);

                    storeCalendarDoctor();

                    initialSync();

                    refreshPracticeCache();
                }

                break;

            case FULL:
                // FULL, PERIODIC and APPOINTMENT_NOTIFICATION need both the sync-state URI and a
                // token, otherwise they return false.
                if (syncStateUri == null || TextUtils.isEmpty(accessToken)) {
                    return false;
                }

                syncAll(false);

                syncPracticeData(true);

                syncChanges();

                flushPrimeSync();
                break;

            case PERIODIC:
                if (syncStateUri == null || TextUtils.isEmpty(accessToken)) {
                    return false;
                }

                syncAll(false);

                syncPracticeData(false);

                syncChanges();

                resetAndSync();

                postPatientPhotos();

                flushPrimeSync();
                break;

            case SPECIAL:
                if (syncStateUri == null) {
                    return false;
                }

                if (!TextUtils.isEmpty(accessToken)) {
                    // Commands run in the order the names appear in projection, and a null
                    // projection throws here.
                    for (String element : projection) {
                        // valueOf is case-sensitive and throws IllegalArgumentException for a name
                        // that is not a command, ending the remaining commands.
                        RayUtils.SPECIAL_SYNC_COMMAND enumCommand = RayUtils.SPECIAL_SYNC_COMMAND.valueOf(element);

                        switch (enumCommand) {
                            case POST_PATIENTS:
                                postPatientRecords();

                                postPatientPhotos();

                                break;

                            case DELETE_PATIENTS:
                                deletePatients();

                                break;

                            case GET_PATIENTS:
                                reportCacheError();

                                syncFileAnnotations();

                                refreshPatients(false);

                                break;

                            case PATIENT_SYNC:
                                final String patientId = bundle.getString("bundle_patient_id");

                                // An absent flag defaults to "true"; parseBoolean turns any value
                                // other than "true", ignoring case, into false.
                                final String shouldSync = bundle.getString("bundle_invoice_sync_required", String.valueOf(Boolean.TRUE));

                                final boolean isSyncRequired = Boolean.parseBoolean(shouldSync);

                                saveRecord(patientId, isSyncRequired);

                                break;

                            case PATIENT_FILES_UPLOAD:
                                postPatientFiles();

                                break;

                            case PATIENT_FILES_UPDATE:
                                pushUpdatedPatientFiles();

                                break;

                            case PATIENT_FILES_DELETE:
                                syncPatientFiles();

                                break;

                            case CALENDAR:
                                syncPatients(true);

                                syncUserPractice();

                                syncAppointmentsWithPatients();

                                clearPracticeCache();

                                break;


                            case INVOICE:
                                final String invoicePatientId = bundle.getString("bundle_patient_id");

                                dataStore.getPatientDataClient().syncInvoices(String.valueOf(practiceId), invoicePatientId, enabled);

                                syncPatient(context, invoicePatientId, true);

                                break;

                            case TREATMENT_PLAN_PROCEDURE:
                                final String treatmentPatientId = bundle.getString("bundle_patient_id");

                                syncTreatments(context, treatmentPatientId);

                                break;

                            case POST_APPOINTMENTS:
                                postPatientRecords();

                                postPatientPhotos();

                                syncTreatmentPlans(context, practiceId, null);

                                runPhases();

                                break;

                            case GET_PUSH_APPOINTMENTS:
                                // Push handling only acts when the change is newer than the last
                                // recorded sync; unknown change types do nothing.
                                if (hasNewerAppointment(bundle)) {
                                    final String changeType = bundle.getString("change_type");

                                    // Adds sync patients before appointments, so a new
                                    // appointment's patient is present locally when the
                                    // appointments sync runs.
                                    if ("add".equalsIgnoreCase(changeType)) {
                                        syncPatients(false);

                                        syncAppointmentsWithPatients();
                                    } else if ("edit".equalsIgnoreCase(changeType)
                                            || "delete".equalsIgnoreCase(changeType)) {
                                        syncAppointmentsWithPatients();
                                    }
                                }

                                break;

                            case GET_PUSH_EVENTS:
                                if (hasNewerEvent(bundle)) {
                                    final String changeType = bundle.getString("change_type");

                                    if ("add".equalsIgnoreCase(changeType)) {
                                        syncPatients(false);

                                        clearPracticeCache();
                                    } else if ("edit".equalsIgnoreCase(changeType)
                                            || "delete".equalsIgnoreCase(changeType)) {
                                        clearPracticeCache();
                                    }
                                }

                                break;

                        }
                    }
                }
                break;

            case APPOINTMENT_NOTIFICATION:
                if (syncStateUri == null || TextUtils.isEmpty(accessToken)) {
                    return false;
                }

                syncPatients(false);

                syncAppointmentsWithPatients();
                break;

            // NONE is logged as an error but still returns true.
            case NONE:
                final IllegalArgumentException ex = new IllegalArgumentException("Unknown sync type " + syncType);

                CrashLogger.logThrowable(ex);

                break;
        }

        return true;
    }

    /**
     * Posts with false first, then with true; the order is kept on every path that posts records.
     */
    public final void postPatientRecords() {
        postPatients(false);

        postPatients(true);
    }

    /**
     * Uploads every unsynced, not soft-deleted file of a not soft-deleted patient in this
     * practice, and marks each one synced once the server accepts it.
     */
    public final void postPatientFiles() {
        if (stopped || !isActive()) {
            return;
        }

        final Uri queryUri = PatientFiles.PatientFile.PATIENT_PATIENT_FILES_JOIN_URI;
        final Gson gson = new Gson();
        final String[] projection = {"patientfile." + "_id",
                "patientfile." + "priridex_id",
                "patientfile." + "path",
                "patientfile." + "patient_id",
                "patientfile." + "patient_priridex_id",
                "patientfile." + "orientation"};
        // Booleans are compared as strings from boolToString, so the arguments must use the same
        // encoding the rows were written with.
        final String selection = "patientfile." + "practice_id" + " IS " + " ? " + " AND " + "patientfile." + "soft_deleted" + " IS " + " ? "
                + " AND " + "patientfile." + "synced" + " IS " + " ? " + " AND " + "patient." + "soft_deleted" + " IS " + " ? ";
        final String[] selectionArgs = {String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false), SqlUtils.boolToString(false)};
        final String sortOrder = null;

        Cursor cursor = contentResolver.query(queryUri, projection, selection, selectionArgs, sortOrder);

        if (!CursorUtils.isEmptyCursor(cursor)) {
            String path = queryUri.toString();

            if (canLog()) {
                syncLogger.logOperation("postFiles", "query", cursor.getCount(), path);
            }

            // Kept across files until a later update succeeds, so errors report the last failed patient lookup
            String patientErrorOperation = null;
            String patientErrorUrl = null;

            while (cursor.moveToNext()) {
                final int fileId = cursor.getInt(cursor.getColumnIndex("_id"));
                final int priridexFileId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                final int patientId = cursor.getInt(cursor.getColumnIndex("patient_id"));
                int patientPriridexId = cursor.getInt(cursor.getColumnIndex("patient_priridex_id"));
                final int orientation = cursor.getInt(cursor.getColumnIndex("orientation"));
                final String filePath = cursor.getString(cursor.getColumnIndex("path"));

                // A patient created locally may not have a server id yet; look it up before posting its file
                if (patientPriridexId == 0) {
                    patientPriridexId = 0;

                    Uri patientUri = AppDataProvider.PATIENTS_URI;

                    // Recorded before the lookup so a failed query can be reported against this
                    // patient URI.
                    patientErrorUrl = ContentUris.withAppendedId(patientUri, patientId).toString();

                    Cursor patientCursor = contentResolver.query(ContentUris.withAppendedId(patientUri, patientId), new String[]{"priridex_id"}, null, null, null);

                    if (patientCursor != null) {
                        if (canLog()) {
                            syncLogger.logOperation("postFiles", "query", patientCursor.getCount(), patientErrorUrl);
                        }

                        if (patientCursor.moveToNext()) {
                            patientPriridexId = patientCursor.getInt(patientCursor.getColumnIndex("priridex_id"));

                            if (patientPriridexId == 0) {
                                patientPriridexId = cursor.getInt(cursor.getColumnIndex("patient_priridex_id"));
                            }
                        }

                        // A successful lookup clears the error context even if no row was found.
                        patientErrorOperation = null;
                        patientErrorUrl = null;
                    } else {
                        patientErrorOperation = "query";
                    }

                    CursorUtils.closeCursor(patientCursor);


                    // Files whose patient still has no server id, or whose patient fails
                    // hasLivePatient, are skipped and stay unsynced for the next run.
                    if (patientPriridexId == 0) {
                        continue;
                    } else if (!hasLivePatient(contentResolver, patientId, patientPriridexId)) {
                        continue;
                    }
                }

                boolean allowUpdate = true;

                File file = new File(filePath);

                final ContentValues values = new ContentValues();

                // A missing or empty file sends nothing; values stay empty, so the row is not
                // updated and is picked up again next time.
                if (file.exists() && file.length() > 0) {
                    g.a.a.n.s.c request = new GsonTypedRequest<>("https://api.clinic.example/files", requestHeaders, null, null);
                    request.b0("patient_id", "text/plain", String.valueOf(patientPriridexId));
                    request.b0("rotation_angle", "text/plain", String.valueOf(orientation));
                    request.a0("file", filePath);
                    requestQueue.a(request);

                    if (canLog()) {
                        syncLogger.logStart("postFiles", "start");
                    }

                    g.a.a.n.g_2 response = requestQueue.d();

                    String message = getResponseBody(response);

                    DirtyResourcesUpdater dirtyUpdater = new DirtyResourcesUpdater(Long.valueOf(fileId), Long.valueOf(priridexFileId), "patient_files", message, response.a, 8, contentResolver);

                    if (canLog()) {
                        syncLogger.logEnd("postFiles", "end", response.a);
                    }

                    try {
                        // Only 200 or 201 copies the server's fields into values, which later
                        // marks the file synced with its server id.
                        if (response.a == 200 || response.a == 201) {
                            PatientFiles.PatientFile patientFile = gson.fromJson(g.a.a.n.t.j_2.c(response), PatientFiles.PatientFile.class);
                            values.put("priridex_id", patientFile.priridexId);
                            values.put("type", patientFile.type);
                            values.put("caption", patientFile.caption);
                            values.put("height", patientFile.metadata.height);
                            values.put("width", patientFile.metadata.width);
                            values.put("name", patientFile.metadata.name);
                            values.put("mime_type", patientFile.metadata.mime_type);
                            values.put("size_in_bytes", patientFile.metadata.size_in_bytes);
                            values.put("created_at", patientFile.created_at);
                            values.put("modified_at", patientFile.modified_at);

                            dirtyUpdater.markSuccess();
                        } else if (response.a == 400) {
                            dirtyUpdater.markFailure();

                            String responseBody = g.a.a.n.t.j_2.c(response);
                            boolean shouldDelete = false;

                            try {
                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // A 400 that names patient_id, or says a value should not be null,
                                // soft-deletes the file locally so it leaves the upload queue;
                                // other 400s leave values empty and the file is retried.
                                shouldDelete = jsonResponse.has("patient_id");
                            } catch (Exception jsonException) {
                                CrashLogger.logThrowable(jsonException);
                            }

                            if (responseBody.contains("This value should not be null")) {
                                shouldDelete = true;
                            }

                            if (shouldDelete) {
                                values.put("soft_deleted", Boolean.TRUE);
                            }
                        } else if (response.a == 500) {
                            dirtyUpdater.markFailure();
                        } else {
                            dirtyUpdater.markFailure();

                            String error = requestQueue.b() != null ? requestQueue.b().getMessage() : " No error";

                            // Any other code blocks the local update, so the file is retried next
                            // run.
                            allowUpdate = false;

                            boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

                            CrashLogger.logThrowable(new Exception("File " + file.getName() + " of size " + FileUtils.getReadableFileSize(file.length()) + " was not posted, network available " + String.valueOf(networkAvailable) + " Status code " + response.a + " Error " + error));
                        }
                    } catch (Exception ex) {
                        // A parse failure after 200 or 201 keeps allowUpdate set, so whatever was
                        // put into values before the exception is still written.
                        if (response.a != 200 && response.a != 201) {
                            allowUpdate = false;
                        }

                        CrashLogger.logThrowable(ex);

                        if (canLog()) {
                            syncLogger.logError("postFiles", patientErrorOperation, patientErrorUrl, ex);
                        }

                    }
                }

                // The update needs both permission and at least one value, so rows that received
                // no server fields are never marked synced.
                if (allowUpdate && values.size() != 0) {
                    values.put("synced", Boolean.TRUE);

                    Uri patientFileUri = Uri.withAppendedPath(AppDataProvider.PATIENT_FILE_URI, String.valueOf(fileId));

                    path = patientFileUri.toString();

                    int rows = contentResolver.update(patientFileUri, values, null, null);

                    if (canLog()) {
                        syncLogger.logOperation("postFiles", "update", rows, path);
                    }

                    // A successful update clears the patient error context carried from earlier
                    // rows.
                    patientErrorOperation = null;
                    patientErrorUrl = null;
                }
            }
        }

        CursorUtils.closeCursor(cursor);
    }

    /**
     * Uploads pending patient photos for this practice; a row leaves the queue once photo_path is
     * cleared.
     */
    public final void postPatientPhotos() {
        if (stopped || !hasPendingWork()) {
            return;
        }

        final Uri queryUri = AppDataProvider.PATIENTS_URI;

        // Only patients with a server id and a non-empty photo_path are selected, because the
        // upload URL is built from that id.
        final String selection = "practice_id = ? AND photo_path IS NOT NULL AND photo_path != ? AND priridex_id IS NOT NULL AND soft_deleted = ? ";

        final String[] selectionArgs = {String.valueOf(practiceId), "", SqlUtils.boolToString(false)};

        Cursor cursor = contentResolver.query(queryUri, null, selection, selectionArgs, null);

        if (cursor != null) {
            String path = queryUri.toString();

            if (canLog()) {
                syncLogger.logOperation("postPatientPhoto", "query", cursor.getCount(), path);
            }

            while (cursor.moveToNext()) {
                // Checked per row so a stop takes effect between uploads, not just before the
                // loop.
                if (stopped) {
                    break;
                }

                final String patientPracticoId = cursor.getString(cursor.getColumnIndex("priridex_id"));
                final String patientId = cursor.getString(cursor.getColumnIndex("_id"));
                final String filePath = cursor.getString(cursor.getColumnIndex("photo_path"));

                boolean allowUpdate = true;

                File file = new File(filePath);

                final ContentValues values = new ContentValues();

                if (file.exists() && file.length() > 0) {
                    try {
                        String patientUrl = "/patients/" + patientPracticoId + "/photos";

                        g.a.a.n.s.c request = new GsonTypedRequest<>("https://api.clinic.example" + patientUrl, requestHeaders, null, null);
                        request.a0("photo", filePath);
                        requestQueue.a(request);

                        if (canLog()) {
                            syncLogger.logStart("postPatientPhoto", "start");
                        }

                        g.a.a.n.g_2 response = requestQueue.d();

                        if (canLog()) {
                            syncLogger.logEnd("postPatientPhoto", "end", response.a);
                        }

                        // Any code other than 200 or 201 keeps photo_path, so the photo is retried
                        // on a later run.
                        if (response.a != 200 && response.a != 201) {
                            allowUpdate = false;

                            handleSyncError(requestQueue.b());
                        }
                    } catch (Exception ex) {
                        CrashLogger.logThrowable(ex);

                        allowUpdate = false;

                        if (canLog()) {
                            syncLogger.logError("postPatientPhoto", null, null, ex);
                        }
                    }
                }

                // Rows whose file is absent or empty also take this update, so they leave the
                // queue without an upload and are marked as having a photo.
                if (allowUpdate) {
                    values.put("photo_path", "");
                    values.put("has_photo", Boolean.TRUE);

                    Uri patientFilesUri = Uri.withAppendedPath(AppDataProvider.PATIENTS_URI, patientId);

                    path = patientFilesUri.toString();

                    int rows = contentResolver.update(patientFilesUri, values, null, null);

                    if (canLog()) {
                        syncLogger.logOperation("postPatientPhoto", "update", rows, path);
                    }
                }
            }

            cursor.close();
        }
    }


}
