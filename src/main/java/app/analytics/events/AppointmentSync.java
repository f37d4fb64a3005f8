/*
 * Two-way sync between one practice's local content provider and a remote REST API, entered
 * through the synchronized sync(type, bundle). That method dispatches to push steps, which upload
 * unsynced local rows and stamp them with the server ids returned, and to pull steps, which fetch
 * pages of up to 500 and write them through ContentProviderOperation batches or bulk inserts.
 * setPractice, setPracticeUri and the subscription setters must run before any step, and
 * setSpecialSyncTypes must run before a SPECIAL run. The shared stopped flag makes each guarded
 * step return early once set, while isCancelled and isPaused gate steps through hasPendingWork and
 * isActive.
 */
package app.analytics.events;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import androidx.collection.ArrayMap;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;
import com.priridex.droid.ray.sync.entity.Subscription;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.transactions.sync.PrimeSyncHelper;
import com.priridex.mozart.entity.PatientGroups;
import app.session2.PrefStore;
import app.session2.HeaderProvider;
import app.session2.ServiceGateway;
import app.util.AndroidUtils;
import app.util.PreferenceStore;
import app.util.DateHelper;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.res3.RequestQueueProvider;
import app.consultation.data.ConsultationDependencies;
import app.consultation.data.sync.PatientsApi;
import app.res3.ProviderContracts;
import app.data.tables.JunctionPatientGroupTable;
import app.data.tables.PatientGroupTable;
import app.data.tables.DoctorTable;
import app.common.resource.ApiResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import message.model.RayNotificationReceiver;
import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;
import org.json.JSONObject;
import android.content.ContentUris;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import app.consultation.data.AppointmentsApi;
import app.common.resource.StringRequest;
import app.data.provider.AppDataProvider;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.RemoteException;
import com.android.volley.plus.error.NoConnectionError;
import com.android.volley.plus.error.VolleyError;
import com.priridex.droid.ray.entity.ImageAnnotation;
import com.priridex.droid.ray.entity.PatientFiles;
import com.priridex.droid.ray.entity.TreatmentPlan;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.entity.Treatments;
import app.consultation.data.sync.DoctorSyncHelper;
import app.consultation.data.sync.ModuleSyncer;
import app.consultation.data.sync.PatientGroupSyncer;
import app.res3.StringResources;
import com.android.volley.NetworkResponse;
import java.util.List;
import java.util.concurrent.TimeoutException;
import com.priridex.droid.ray.entity.CreditNoteDetails;
import com.priridex.droid.ray.entity.Invoice;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.InvoiceDetailsTax;
import com.priridex.droid.ray.entity.JunctionPanelTest;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.PaymentDetails;
import com.priridex.droid.ray.entity.PrePayment;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.entity.Prescriptions;
import com.priridex.droid.ray.entity.RefundSource;
import com.priridex.mozart.entity.Drug;
import java.util.HashSet;
import com.priridex.droid.ray.entity.JunctionPatientGroup;
import app.consultation.data.sync.DrugSyncHelper;
import app.provider.UriQueryUtils;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.Set;
import app.consultation.data.sync.EventSyncer;
import app.consultation.data.sync.PracticeProfileSyncer;
import app.consultation.data.sync.PracticeSettingsSyncer;
import app.consultation.data.sync.PracticeSubscriptionSyncer;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.PrescriptionTemplateDetail;
import app.data.tables.DrugTable;
import app.common.resource.ApiRequest;
import app.common.resource.GsonListenerRequest;
import com.priridex.droid.R;
import app.consultation.data.sync.PracticeSettingsApi;
import app.consultation.data.sync.TaxSyncer;
import android.os.Bundle;
import com.priridex.droid.common.utils.FileUtils;
import app.roles.DriveSettingsService;
import app.common.resource.GsonTypedRequest;
import app.util.NetworkUtils;
import java.io.File;

public class AppointmentSync implements SyncHelperListener {
    /**
     * Read by sync for emptiness. FULL, PERIODIC and APPOINTMENT_NOTIFICATION runs return false
     * without it, and INIT and SPECIAL runs do nothing without it. It is set together with
     * practiceId by setPractice, which also puts it into the auth headers.
     */
    public String accessToken;
    /**
     * Names of RayUtils.SPECIAL_SYNC_COMMAND constants for a SPECIAL run, copied in by
     * setSpecialSyncTypes. sync runs them in array order. A name that is not a constant makes
     * Enum.valueOf throw IllegalArgumentException, which leaves sync without being caught.
     */
    public String[] projection;
    /**
     * Scopes nearly every local query and update through a practice_id filter, and goes into the
     * auth headers built by setPractice. It also keys preference names such as
     * calendar_doctor_<id> and ray_drive_settings_get_required-<id>, so it must be set before any
     * step runs.
     */
    public int practiceId;
    public ContentResolver contentResolver;
    /**
     * Shared queue used synchronously. A step adds one request, calls start() to get its
     * NetworkResponse on the calling thread, and on failure passes getError() to handleSyncError.
     */
    public RequestTickle requestQueue;
    public Context context;
    public PrefStore analytics;
    public AccountSettings prefs;
    public ConsultationDependencies dataStore;
    public LocalBroadcastManager broadcastManager;
    public String roleName;
    /**
     * Optional. Every log call in the class is guarded by canLog(), so leaving this null just
     * turns sync logging off and never throws.
     */
    public SyncLogWriter syncLogger;
    /**
     * Row holding per-type last-modified timestamps for patients, appointments, files and
     * templates. Paged pulls read it at start and advance it after each page. sync refuses most
     * run types while it is null.
     */
    public Uri syncStateUri;
    public HeaderProvider headerProvider;
    /**
     * Built by setPractice from headerProvider plus the practice's auth headers. Every API object
     * and request built in the class is given this map, so it must exist before any network step.
     */
    public ArrayMap<String, String> requestHeaders;
    public String practiceName;
    /**
     * Set by setValidSubscription to whether the subscription may sync. hasPendingWork needs this
     * or isCancelled to be true; isActive needs this true and isCancelled false.
     */
    public boolean isPaused;
    public boolean loggingEnabled;
    /**
     * Set by setSubscriptionPlan from the plan id through RayUtils. True makes hasPendingWork true
     * and isActive false, so the two gates can admit different groups of steps in the same run.
     */
    public boolean isCancelled;
    /**
     * Set by setIncrementalSync. When true, pull and push steps that saved at least one row call
     * notifyChange on the affected URIs, so content observers reload.
     */
    public boolean forceSync;
    /**
     * When true, postPatients leaves patient_number out of the payload. The value is also handed
     * to syncUnSyncedData for a single patient's push.
     */
    public boolean autoIndexed;
    /**
     * Once true, guarded steps return at entry and paging loops leave at their next check.
     * handleSyncError sets it on a NoConnectionError, and syncPracticeData sets it on an
     * unauthorized profile. Nothing in the class resets it to false.
     */
    public boolean stopped;
    /**
     * Recorded by sync() before it dispatches, so isInitOrFullSync can decide deep inside the
     * paging steps whether to send progress broadcasts.
     */
    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;
    public PracticeSubscriptionManager cursorProvider;
    public PrimeSyncHelper primeSyncHelper;
    /**
     * Used only at the end of syncAll to apply role access for the practice.
     */
    public ServiceGateway configStore;

    /**
     * Keeps the given collaborators and takes the broadcast manager, content resolver and request
     * queue from the context. Practice id, token, headers, state URI and subscription flags stay
     * unset until the setters run.
     */
    public AppointmentSync(Context context,
                           ConsultationDependencies dataStore,
                           AccountSettings prefs,
                           PrefStore analytics,
                           HeaderProvider headerProvider,
                           PracticeSubscriptionManager cursorProvider,
                           ServiceGateway configStore,
                           PrimeSyncHelper primeSyncHelper) {
        this.dataStore = dataStore;
        this.context = context;
        this.prefs = prefs;
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
        this.contentResolver = context.getContentResolver();
        this.requestQueue = RequestQueueProvider.getRequestTickle(context);
        this.analytics = analytics;
        this.headerProvider = headerProvider;
        this.cursorProvider = cursorProvider;
        this.configStore = configStore;
        this.primeSyncHelper = primeSyncHelper;
    }

    /**
     * Steps a timestamp back one second only when error is 500. Callers pass the number of items
     * in the page just read, so only a full page of 500 shifts the next modified_after cursor. For
     * example, a full page whose last item was modified at 10:00:05 resumes after 10:00:04, so
     * rows that share that last second are fetched again instead of skipped. Any other count
     * returns the input unchanged. A parse failure is logged and also returns the input.
     */
    public static String minusOneSecond(String date, int error) {
        if (error != 500) {
            return date;
        }
        try {
            Locale locale = RayUtils.defaultLocale();
            Calendar cal = Calendar.getInstance(locale);
            cal.setTime(DateHelper.parseDateTimeWithLocale(date, locale));
            cal.add(Calendar.SECOND, -1);
            return DateHelper.formatIsoDateTimeLocale(cal.getTime(), locale);
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }
        return date;
    }

    /**
     * Moves a timestamp one second forward, used when a paging cursor would repeat the previous
     * page's value. For example, 10:00:04 becomes 10:00:05, so the next request cannot return the
     * same page again. A parse failure is logged and the input comes back unchanged.
     */
    public static String plusOneSecond(String date) {
        try {
            Locale locale = RayUtils.defaultLocale();
            Calendar cal = Calendar.getInstance(locale);
            cal.setTime(DateHelper.parseDateTimeWithLocale(date, locale));
            cal.add(Calendar.SECOND, 1);
            return DateHelper.formatIsoDateTimeLocale(cal.getTime(), locale);
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }
        return date;
    }


    /**
     * Looks for patient rows that match either the server id or the local id and are not
     * soft-deleted. A zero server id returns false without querying. A null cursor or no matching
     * rows also give false.
     */
    public static boolean hasLivePatient(ContentResolver contentResolver, int patientId, int patientPractoid) {
        boolean flag = false;
        if (patientPractoid == 0) {
            return flag;
        }
        // Each id test also requires its column to be non-zero, so a zero id cannot match on its
        // side. With patientId 0 only the server id can match.
        String[] patientColumns = new String[]{"_id", "priridex_id", "soft_deleted"};
        String[] selectionArgs = new String[]{String.valueOf(patientPractoid), String.valueOf(patientId), SqlUtils.boolToString(false)};
        Cursor cursor = contentResolver.query(ProviderContracts.PATIENTS_URI, patientColumns,
                "((priridex_id != 0 AND priridex_id = ? ) OR (_id != 0 AND _id = ? )) AND soft_deleted = ?", selectionArgs, null);
        if (cursor == null) {
            return flag;
        }
        // the last matching row decides the result
        while (cursor.moveToNext()) {
            flag = cursor.getInt(cursor.getColumnIndex("soft_deleted")) == 0;
        }
        cursor.close();
        return flag;
    }

    /**
     * Pushes this practice's unsynced, non-deleted patients. With the flag false it selects rows
     * with no priridex_id and creates them; with it true it selects rows that have one and updates
     * them. Each outcome is recorded through DirtyResourcesUpdater. On success the server's copy
     * is written back and the new id is spread to appointments, files and treatment plans. A
     * failure on one patient is logged and the loop moves on to the next.
     */
    public final void postPatients(boolean isExistngPatientFlag) {

        // Returns before any query when the run is stopped or hasPendingWork is false.
        if (stopped == true || !this.hasPendingWork()) {
            return;
        }

        Gson gson = new Gson();

        // SqlUtils.groupConcat folds each patient's group ids into the single GROUP_PRIRIDEX_ID
        // value, so the join still yields one row per patient. The other columns are read later by
        // their bare names.
        String[] projection = {
                "patient._id",
                "patient.priridex_id",
                "patient.soft_deleted",
                "patient.patient_number",
                "patient.name",
                "patient.primary_mobile",
                "patient.secondary_mobile",
                "patient.primary_email",
                "patient.age",
                "patient.birthday",
                "patient.date_of_birth",
                "patient.national_id",
                "patient.photo_path",
                "patient.extra_phone_numbers",
                "patient.residing_address",
                "patient.locality",
                "patient.city",
                "patient.pincode",
                "patient.blood_group",
                "patient.gender",
                "patient.sms_language",
                "" + SqlUtils.groupConcat("junction_patient_group.group_id") + " AS GROUP_PRIRIDEX_ID"
        };
        Uri uri = ProviderContracts.PATIENTS_WITH_GROUPS_URI;
        // The flag only switches between IS NULL and IS NOT NULL on patient.priridex_id. Practice
        // id and both boolean filters are bound as arguments.
        Cursor cursor = contentResolver.query(uri, projection, "patient.practice_id IS ? AND patient.priridex_id IS " +
                        (isExistngPatientFlag ? "NOT" : "") + " NULL AND patient.soft_deleted IS ? AND patient.synced IS ? ",
                new String[]{String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)}, null);

        if (cursor != null) {
            String uriString = uri.toString();
            PatientsApi patientsApi = new PatientsApi(context, requestHeaders);
            if (canLog()) {
                syncLogger.appendRowsEntry("postPatients", "query", cursor.getCount(), uriString);
            }
            Uri appointmentsUri = ProviderContracts.APPOINTMENTS_URI;
            // last operation and uri, reported when a patient fails
            String executionTag = null;
            uriString = null;
            Patients.Patient patients;
            while (cursor.moveToNext()) {

                // Checked per row, so a NoConnectionError raised while sending an earlier patient
                // ends the pass. The cursor is still closed after the loop.
                if (stopped) {
                    break;
                }

                String priridexId = cursor.getString(cursor.getColumnIndex("priridex_id"));
                String localId = cursor.getString(cursor.getColumnIndex("_id"));
                String patientImagePath = cursor.getString(cursor.getColumnIndex("photo_path"));

                // A fresh empty patient is built for each row, so no field from the previous row
                // leaks into this request.
                patients = Patients.Patient.newEmptyPatient();
                // patient_number is sent only when patient numbers are not being skipped (see
                // setAutoIndexed).
                if (!autoIndexed)
                    patients.patient_number = cursor.getString(cursor.getColumnIndex("patient_number"));

                patients.name = cursor.getString(cursor.getColumnIndex("name"));
                patients.primary_mobile = cursor.getString(cursor.getColumnIndex("primary_mobile"));
                patients.secondaryMobile = cursor.getString(cursor.getColumnIndex("secondary_mobile"));
                patients.primary_email = cursor.getString(cursor.getColumnIndex("primary_email"));
                patients.age = cursor.getString(cursor.getColumnIndex("age"));
                patients.birthday = cursor.getString(cursor.getColumnIndex("birthday"));
                patients.date_of_birth = cursor.getString(cursor.getColumnIndex("date_of_birth"));
                patients.national_id = cursor.getString(cursor.getColumnIndex("national_id"));
                patients.residing_address = cursor.getString(cursor.getColumnIndex("residing_address"));
                patients.locality = cursor.getString(cursor.getColumnIndex("locality"));
                patients.city = cursor.getString(cursor.getColumnIndex("city"));
                patients.pincode = cursor.getString(cursor.getColumnIndex("pincode"));
                patients.blood_group = cursor.getString(cursor.getColumnIndex("blood_group"));
                patients.gender = cursor.getString(cursor.getColumnIndex("gender"));
                String patientTags = cursor.getString(cursor.getColumnIndex("GROUP_PRIRIDEX_ID"));
                patients.smsLanguage = cursor.getString(cursor.getColumnIndex("sms_language"));

                ArrayList<PatientGroups.PatientGroup> groups = new ArrayList<>();
                if (patientTags != null) {
                    // GROUP_PRIRIDEX_ID is the comma-joined group ids of this patient. For example,
                    // "3,7" gives two groups, 3 and 7. A null value means no groups, and an empty
                    // list is sent.
                    for (String group : patientTags.split(",")) {
                        PatientGroups.PatientGroup groupBean = new PatientGroups.PatientGroup();
                        groupBean.priridexId = Integer.parseInt(group);
                        groups.add(groupBean);
                    }
                }

                patients.groups = groups;

                String patientString;

                patients.allowFixedLineAsMobile = true;

                try {
                    if (canLog()) {
                        syncLogger.appendEntry("postPatients", "start");
                    }
                    patientString = gson.toJson(patients);

                    Patients.Patient patient;
                    // The same serialized patient goes to create or, keyed by priridex_id, to
                    // update, depending on the flag.
                    ApiResponse response = !isExistngPatientFlag ? patientsApi.createPatient(patientString) : patientsApi.updatePatient(patientString, priridexId);

                    if (canLog()) {
                        syncLogger.appendStatusEntry("postPatients", "end", response.statusCode);
                    }

                    // dirty state 7 for an update, 1 for a create
                    DirtyResourcesUpdater dirtyResourcesUpdater = new DirtyResourcesUpdater(
                            localId,
                            priridexId,
                            "patients",
                            response.message,
                            response.statusCode,
                            isExistngPatientFlag ? 7 : 1,
                            contentResolver
                    );
                    // 200 and 201 share the success path. A 400 is inspected for refused groups or
                    // duplicate fields. A 410 soft-deletes the local row. Any other status keeps
                    // the dirty record and may stop the run.
                    switch (response.statusCode) {
                        case HttpURLConnection.HTTP_OK:
                        case HttpURLConnection.HTTP_CREATED:
                            // The cast relies on PatientsApi placing a Patients.Patient in data
                            // for these statuses.
                            patient = (Patients.Patient) response.data;
                            boolean isSynced = true;
                            ContentValues values = new ContentValues();
                            // synced is written in the same update as the server's values, so the
                            // row leaves the push query only once its data is stored.
                            values.put("synced", isSynced);
                            values.put("priridex_id", patient.priridex_id);
                            values.put("patient_number", patient.patient_number);
                            values.put("name", patient.name);
                            values.put("primary_mobile", patient.primary_mobile);
                            values.put("secondary_mobile", patient.secondaryMobile);
                            values.put("primary_email", patient.primary_email);
                            values.put("extra_phone_numbers", patient.extra_phone_numbers);
                            values.put("residing_address", patient.residing_address);
                            values.put("locality", patient.locality);
                            values.put("city", patient.city);
                            values.put("pincode", patient.pincode);
                            values.put("blood_group", patient.blood_group);
                            values.put("gender", patient.gender);
                            values.put("date_of_birth", patient.date_of_birth);
                            values.put("age", patient.age);
                            values.put("birthday", patient.birthday);
                            values.put("birthday_wishes_blacklisted", patient.birthday_wishes_blacklisted);
                            values.put("year_of_birth", patient.year_of_birth);
                            // has_photo from the server is written only when no local photo is
                            // waiting. A row with a pending photo_path therefore keeps its local
                            // has_photo value until postPatientPhotos handles it.
                            if (TextUtils.isEmpty(patientImagePath)) {
                                values.put("has_photo", patient.has_photo);
                            }
                            values.put("medical_histories", patient.getCommaSeparatedMedicalHistory());
                            values.put("created_at", patient.created_at);
                            values.put("modified_at", patient.modified_at);

                            Uri patientUri = Uri.withAppendedPath(ProviderContracts.PATIENTS_URI, localId);

                            // The patient update, the removal of its old group links by
                            // patient_local_id, and one insert per server group go into one batch
                            // in that order. The stored group set ends up as exactly the groups
                            // the server returned.
                            ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
                            contentProviderOperations.add(
                                    ContentProviderOperation.newUpdate(patientUri)
                                            .withValues(values)
                                            .build()
                            );

                            String groupSelection = "patient_local_id = ? ";
                            String[] groupArgs = {String.valueOf(localId)};
                            contentProviderOperations.add(
                                    ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                            .withSelection(groupSelection, groupArgs)
                                            .build()
                            );

                            for (PatientGroups.PatientGroup group : patient.groups) {

                                ContentValues groupValues = new ContentValues();
                                groupValues.put("patient_priridex_id", patient.priridex_id);
                                groupValues.put("group_id", group.priridexId);

                                contentProviderOperations.add(
                                        ContentProviderOperation.newInsert(JunctionPatientGroupTable.contentUri)
                                                .withValues(groupValues).build());
                            }

                            // Only for a newly created patient. Local treatment plans stored
                            // against the local id get the new server id in patient_id.
                            if (!isExistngPatientFlag) {
                                String treatmentPlanSelection = "patient_local_id = ?";
                                String[] treatmentPlanArgs = {String.valueOf(String.valueOf(localId))};

                                contentProviderOperations.add(ContentProviderOperation.newUpdate(ProviderContracts.TREATMENT_PLAN_URI)
                                        .withSelection(treatmentPlanSelection, treatmentPlanArgs)
                                        .withValue("patient_id", patient.priridex_id).build());
                            }

                            executionTag = "applyBatch";
                            // applyBatch can throw RemoteException or
                            // OperationApplicationException. Both land in the per-patient catch,
                            // which logs with executionTag still set to applyBatch, so the failing
                            // step can be identified.
                            contentResolver.applyBatch("com.priridex.droid.ray.provider.data", contentProviderOperations);
                            if (canLog()) {
                                syncLogger.appendSimpleEntry("postPatients", executionTag);
                            }

                            // Appointments and files saved while the patient had only a local id
                            // get patient_priridex_id here. syncAppointments and postPatientFiles
                            // can then send them with the server id without looking the patient up
                            // first.
                            ContentValues contentValues_AppointmentsTable = new ContentValues();
                            contentValues_AppointmentsTable.put("patient_priridex_id", patient.priridex_id);
                            executionTag = "update";
                            uriString = appointmentsUri.toString();

                            String appointmentsSelection = "practice_id IS ? AND patient_id IS ? ";
                            String[] appointmentsSelectionArgs = {String.valueOf(practiceId), String.valueOf(localId)};
                            int updateAppointments = contentResolver.update(appointmentsUri, contentValues_AppointmentsTable, appointmentsSelection, appointmentsSelectionArgs);
                            if (canLog()) {
                                syncLogger.appendRowsEntry("postPatients", executionTag, updateAppointments, uriString);
                            }

                            Uri patientFilesUri = ProviderContracts.PATIENT_FILES_URI;
                            uriString = patientFilesUri.toString();
                            ContentValues contentvalues_PatientFile = new ContentValues();
                            contentvalues_PatientFile.put("patient_priridex_id", patient.priridex_id);
                            String patientFilesSelection = "practice_id IS ? AND patient_id IS ? ";
                            String[] patientFilesSelectionArgs = {String.valueOf(practiceId), String.valueOf(localId)};
                            int updatePatientFile = contentResolver.update(patientFilesUri, contentvalues_PatientFile, patientFilesSelection, patientFilesSelectionArgs);
                            if (canLog()) {
                                syncLogger.appendRowsEntry("postPatients", executionTag, updatePatientFile, uriString);
                            }
                            // The dirty record for this local id is cleared only after every local
                            // write above has returned. An exception earlier leaves the record in
                            // place.
                            dirtyResourcesUpdater.deleteByLocalId();
                            executionTag = "update";
                            break;
                        case HttpURLConnection.HTTP_BAD_REQUEST:
                            // The dirty record is saved before the error body is parsed, so it
                            // survives even if parsing throws.
                            dirtyResourcesUpdater.saveResources();
                            boolean isDuplicate = false;
                            String responsePayload = VolleyTickle.parseResponse(response.error.networkResponse);
                            try {
                                // The keys of the error JSON name the offending fields. A groups
                                // entry means some group ids were refused. A duplicate-field key
                                // (patient_number, primary_email, name, secondary_mobile or
                                // national_id) marks the patient synced, so the query above stops
                                // selecting it and it is not sent again unchanged on every run.
                                JSONObject keys = new JSONObject(responsePayload);
                                if (keys.has("groups")) {
                                    JSONObject groups_duplicated = keys.getJSONObject("groups");
                                    ArrayList<Integer> duplicateGroupIds = new ArrayList<>(patients.groups.size());
                                    Iterator<String> iterator_groups_duplicated = groups_duplicated.keys();
                                    while (iterator_groups_duplicated.hasNext()) {
                                        JSONObject object = groups_duplicated.getJSONObject(iterator_groups_duplicated.next());
                                        // Each refused group's id text is split on spaces and its
                                        // second token parsed as the group id. For example, a
                                        // value "x 42" gives 42.
                                        int patient_id = Integer.parseInt(object.getString("id").split(" ")[1]);
                                        duplicateGroupIds.add(patient_id);
                                    }

                                    // All refused ids are joined into one comma-separated string
                                    // bound to a single placeholder. For example, [4, 9] becomes
                                    // the one argument "4,9".
                                    String selection_group_id = "group_id IN (?)";
                                    String[] selectionArgs_group = {TextUtils.join(",", duplicateGroupIds)};

                                    executionTag = "delete";
                                    uriString = JunctionPatientGroupTable.contentUri.toString();
                                    // The junction rows for the refused groups are removed first,
                                    // then the group rows themselves. The patient is not marked
                                    // synced, so it is pushed again on a later run.
                                    int rowsaffected = contentResolver.delete(JunctionPatientGroupTable.contentUri, selection_group_id, selectionArgs_group);
                                    if (canLog()) {
                                        syncLogger.appendRowsEntry("postPatients", executionTag, rowsaffected, uriString);
                                    }

                                    selection_group_id = "priridex_id IN (?)";
                                    selectionArgs_group = new String[]{TextUtils.join(",", duplicateGroupIds)};
                                    uriString = PatientGroupTable.contentUri.toString();
                                    rowsaffected = contentResolver.delete(PatientGroupTable.contentUri, selection_group_id, selectionArgs_group);
                                    if (canLog()) {
                                        syncLogger.appendRowsEntry("postPatients", executionTag, rowsaffected, uriString);
                                    }
                                    executionTag = null;
                                    uriString = null;
                                    // This break leaves the switch, so the duplicate handling
                                    // below is skipped for a group error.
                                    break;
                                } else if (keys.has("patient_number")) {
                                    isDuplicate = true;
                                }  else if (keys.has("primary_email")) {
                                    isDuplicate = true;
                                }  else if (keys.has("name")) {
                                    isDuplicate = true;
                                }  else if (keys.has("secondary_mobile")) {
                                    isDuplicate = true;
                                } else if (keys.has("national_id")) {
                                    isDuplicate = true;
                                }
                            } catch (Exception e) {
                                CrashLogger.logThrowable(e);
                                if (canLog()) syncLogger.logError("postPatients", executionTag, uriString, e);
                            }

                            // A duplicate error marks the row synced without taking any server
                            // data. A created patient therefore keeps its local values and gets no
                            // priridex_id.
                            if (isDuplicate) {
                                patientUri = Uri.withAppendedPath(ProviderContracts.PATIENTS_URI, localId);
                                ContentValues contentValues = new ContentValues();
                                contentValues.put("synced", true);
                                executionTag = "update";
                                uriString = patientUri.toString();
                                int updatePat = contentResolver.update(patientUri, contentValues, null, null);
                                if (canLog()) syncLogger.appendRowsEntry("postPatients", executionTag, updatePat, uriString);
                                executionTag = null;
                                uriString = null;
                            }

                            break;
                        case HttpURLConnection.HTTP_GONE:
                            dirtyResourcesUpdater.saveResources();
                            // 410 means the server no longer has the patient, so the local row is
                            // soft-deleted and marked synced, which takes it out of every push
                            // query.
                            softDeletePatient(localId);
                            break;
                        default:
                            dirtyResourcesUpdater.saveResources();
                            // handleSyncError sets stopped on a NoConnectionError, and the check
                            // at the top of the loop then ends the pass.
                            handleSyncError(requestQueue.getError());
                            break;
                    }
                } catch (Exception e) {
                    // A failure for one patient is logged with the last step and URI reached, and
                    // the loop continues with the next row.
                    if (canLog()) {
                        syncLogger.logError("postPatients", executionTag, uriString, e);
                    }
                    CrashLogger.logThrowable(e);
                }
            }
            cursor.close();
        }
    }

    /**
     * When set, postPatients omits patient_number from the payload. The same flag is passed to
     * syncUnSyncedData.
     */
    public void setAutoIndexed(boolean skipPatientNumber) {
        this.autoIndexed = skipPatientNumber;
    }

    public void setSpecialSyncTypes(String[] extraFields) {
        // The array is cloned, so later changes to the caller's array don't change which commands
        // a SPECIAL run executes.
        this.projection = extraFields.clone();
    }

    /**
     * Stores under calendar_doctor_<practiceId> the server id of the non-deleted doctor in this
     * practice whose email equals the account's verified email. It stores -1 when that email is
     * empty, no doctor matches, or the stored id is empty. It writes through a new
     * AccountSettings, not through the prefs field.
     */
    public final void storeCalendarDoctor() {
        PreferenceStore prefs = new AccountSettings(context);
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        String doctorEmail = accountUtils.getUserVerifiedEmailAddress();
        int calender_doctor = -1;

        if (!TextUtils.isEmpty(doctorEmail)) {
            String[] projection = new String[]{"priridex_id"};
            String selectionClause = "practice_id = " + practiceId + " AND email =  ?  AND soft_deleted = 0";
            Cursor cursor = contentResolver.query(DoctorTable.contentUri, projection, selectionClause, new String[]{doctorEmail}, null);
            if (!CursorUtils.isEmptyCursor(cursor)) {
                cursor.moveToFirst();
                String practoid = cursor.getString(0);
                if (!TextUtils.isEmpty(practoid)) {
                    calender_doctor = Integer.valueOf(practoid);
                }
            }
            CursorUtils.closeCursor(cursor);
        }
        prefs.set("calendar_doctor_" + practiceId, calender_doctor);
    }

    /**
     * Sets forceSync, which only decides whether steps call notifyChange after saving rows.
     */
    public void setIncrementalSync(boolean enabled) {
        this.forceSync = enabled;
    }

    /**
     * Must run before any sync step. It builds requestHeaders from headerProvider and adds auth
     * headers for this practice and token. Every API object and request in the class uses that
     * map.
     */
    public void setPractice(int practiceId, String accessToken) {
        this.practiceId = practiceId;
        this.accessToken = accessToken;

        requestHeaders = headerProvider.getHeaders();
        RayUtils.addAuthHeaders(context, String.valueOf(practiceId), accessToken, requestHeaders);
    }

    public void setPracticeName(String name) {
        this.practiceName = name;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public void setPracticeUri(Uri syncStateUri) {
        this.syncStateUri = syncStateUri;
    }

    /**
     * The plan id is mapped through RayUtils to isCancelled. true makes hasPendingWork pass and
     * isActive fail.
     */
    public void setSubscriptionPlan(String planId) {
        this.isCancelled = RayUtils.isRayXpressPlan(planId);
    }

    public void setLoggingEnabled(boolean enable) {
        this.loggingEnabled = enable;
    }

    /**
     * Stores the argument in isPaused. Together with isCancelled it decides hasPendingWork and
     * isActive.
     */
    public void setValidSubscription(boolean sConyncable) {
        this.isPaused = sConyncable;
    }

    /**
     * Reads this practice's row with the latest practice_subscription_enddate; LIMIT 1 is carried
     * in the sort-order string. It builds a Subscription from end date, status and trial and
     * passes it, with the role flag and practice name, to
     * RayNotificationReceiver.processSubscription. Nothing happens when the practice has no row.
     */
    public final void syncSubscription() {
        String[] args = {String.valueOf(practiceId)};
        String orderSortBy = "practice_subscription_enddate DESC  LIMIT 1";
        Cursor cursor = contentResolver.query(ProviderContracts.PRACTICES_URI, null, "practice_id =  ? ", args, orderSortBy);
        if (CursorUtils.isEmptyCursor(cursor) || !cursor.moveToFirst()) {
            CursorUtils.closeCursor(cursor);
            return;
        }
        String plan = cursor.getString(cursor.getColumnIndex("practice_subscription_enddate"));
        String practiceName = cursor.getString(cursor.getColumnIndex("name"));
        String status = cursor.getString(cursor.getColumnIndex("practice_subscription_status"));
        String trial = cursor.getString(cursor.getColumnIndex("trial"));
        Subscription bean = new Subscription();
        bean.endDate = plan;
        bean.status = status;
        bean.trial = AndroidUtils.getBooleanValue(trial);
        boolean isRayRoleActive = AndroidUtils.getBooleanValue(cursor.getString(cursor.getColumnIndex("role_ray_subscription_active")));
        RayNotificationReceiver.processSubscription(context, String.valueOf(practiceId), practiceName, bean, isRayRoleActive, cursorProvider);
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Marks the row both soft_deleted and synced. postPatients then skips it because it is
     * deleted, and the delete push skips it because it is synced.
     */
    public final void softDeletePatient(String resourceLocalId) {
        Uri patientUri = Uri.withAppendedPath(ProviderContracts.PATIENTS_URI, resourceLocalId);
        ContentValues contentValues = new ContentValues();
        Boolean isSoftDeleted = Boolean.TRUE;
        contentValues.put("soft_deleted", isSoftDeleted);
        contentValues.put("synced", isSoftDeleted);
        contentResolver.update(patientUri, contentValues, null, null);
    }

    /**
     * Same marking keyed by server id. It is used when a single-patient pull returns 410 for a
     * patient known only by that id.
     */
    public final void softDeletePatientByPriridexId(String priridexId) {
        ContentValues contentValues = new ContentValues();
        Boolean isSoftDeleted = Boolean.TRUE;
        contentValues.put("soft_deleted", isSoftDeleted);
        contentValues.put("synced", isSoftDeleted);
        contentResolver.update(ProviderContracts.PATIENTS_URI, contentValues, "priridex_id = ?", new String[]{priridexId});
    }

    /**
     * Action labels that syncAppointments passes to the sync logger.
     */
    private static final String LOG_START = "start";

    private static final String LOG_END = "end";

    private static final String LOG_QUERY = "query";

    private static final String LOG_UPDATE = "update";

    public String syncTag;

    //for appointments with plan
    public final void syncAppointments(boolean hasPracticoAppointmentId) {

        // Pushes this practice's unsynced, non-deleted appointments whose patient is not deleted.
        // With the flag false it creates those without priridex_id through fetchAppointment; with
        // it true it updates those that have one through fetchAppointmentById. Appointments
        // settled locally (updated, gone, or marked after an error) are counted, and the count
        // triggers notifyChange when forceSync is set. Returns at once when stopped or when
        // hasPendingWork is false.
        if (stopped || !hasPendingWork()) {
            return;
        }

        Gson gson = new Gson();
        Cursor cursor = null;
        String uriStr = null;
        String actionType = null;

        int appointmentCount = 0;

        // detail_local_ids and detail_priridex_ids are the linked treatment plan details' ids,
        // each folded by groupConcat into one comma string per appointment.
        String[] projection = {
                "appointment._id",
                "appointment.priridex_id",
                "appointment.soft_deleted",
                "appointment.doctor_id",

                "appointment.patient_id",
                "appointment.patient_priridex_id",
                "appointment.scheduled_at",
                "appointment.scheduled_till",
                "appointment.appointment_category_id",
                "appointment.status",
                "appointment.notes",
                "appointment.sms_doctor",
                "appointment.email_doctor",
                "appointment.sms_patient",
                "appointment.email_patient",
                "appointment.cancelled_reason",
                "appointment.is_software_initiated",
                "appointment.consultation_fees",
                "appointment.appointment_type",
                SqlUtils.groupConcat("treatmentplandetail._id") + " AS detail_local_ids",
                SqlUtils.groupConcat("treatmentplandetail.priridex_id") + " AS detail_priridex_ids",
        };

        // The patient join must not be soft-deleted, so appointments of deleted patients are never
        // pushed. The flag only switches IS NULL and IS NOT NULL on appointment.priridex_id.
        String selection = "appointment.practice_id IS ? AND "
                + "patient.soft_deleted = 0 AND "
                + "appointment.priridex_id IS " + (hasPracticoAppointmentId ? "NOT" : "") + " NULL AND "
                + "appointment.soft_deleted IS ? AND "
                + "appointment.synced IS ? ";

        String[] args = {String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)};

        Uri uri = AppDataProvider.APPOINTMENT_DETAILS_URI;
        cursor = contentResolver.query(uri, projection, selection, args, null);

        if (cursor != null) {

            String queryUriString = uri.toString();

            if (canLog()) {
                syncLogger.logOperation("syncAppointments", LOG_QUERY, cursor.getCount(), queryUriString);
            }

            if (cursor.moveToFirst()) {

                String localId = null;
                String priridexIdStr = null;

                int patientId = 0;
                int patientPriridexId = 0;

                // Column indexes are resolved once before the loop, since every row of the cursor
                // has the same layout.
                int idColumn = cursor.getColumnIndex("_id");
                int priridexIdColumn = cursor.getColumnIndex("priridex_id");
                int patientIdColumn = cursor.getColumnIndex("patient_id");
                int patientPriridexIdColumn = cursor.getColumnIndex("patient_priridex_id");
                int doctorIdColumn = cursor.getColumnIndex("doctor_id");
                int scheduledAtColumn = cursor.getColumnIndex("scheduled_at");
                int scheduledTillColumn = cursor.getColumnIndex("scheduled_till");
                int categoryIdColumn = cursor.getColumnIndex("appointment_category_id");
                int statusColumn = cursor.getColumnIndex("status");
                int notesColumn = cursor.getColumnIndex("notes");
                int smsDoctorColumn = cursor.getColumnIndex("sms_doctor");
                int emailDoctorColumn = cursor.getColumnIndex("email_doctor");
                int smsPatientColumn = cursor.getColumnIndex("sms_patient");
                int emailPatientColumn = cursor.getColumnIndex("email_patient");
                int cancelledReasonColumn = cursor.getColumnIndex("cancelled_reason");
                int appointmentTypeColumn = cursor.getColumnIndex("appointment_type");
                int consultationFeesColumn = cursor.getColumnIndex("consultation_fees");
                int softwareInitiatedColumn = cursor.getColumnIndex("is_software_initiated");
                int detailLocalIdsColumn = cursor.getColumnIndex("detail_local_ids");
                int detailPriridexIdsColumn = cursor.getColumnIndex("detail_priridex_ids");

                // A do-while, so every continue below jumps to the condition and still advances
                // the cursor. The loop also ends early once stopped is set.
                do {
                    int rowsUpdated = 0;

                    localId = cursor.getString(idColumn);
                    priridexIdStr = cursor.getString(priridexIdColumn);
                    patientId = cursor.getInt(patientIdColumn);
                    patientPriridexId = cursor.getInt(patientPriridexIdColumn);

                    // A patient_priridex_id of 0 is treated as missing. The server id is then read
                    // from the patient row itself.
                    if (patientPriridexId == 0) {
                        Uri patientUri = ContentUris.withAppendedId(AppDataProvider.PATIENTS_URI, patientId);
                        uriStr = patientUri.toString();
                        Cursor patientCursor = contentResolver.query(patientUri, new String[]{"priridex_id"}, null,
                                null, null);

                        if (patientCursor != null) {
                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_QUERY, patientCursor.getCount(), uriStr);
                            }
                            if (patientCursor.moveToFirst()) {
                                patientPriridexId = patientCursor.getInt(0);
                            }
                            patientCursor.close();
                        }
                        //couldn't find priridex_id for patient_id
                        if (patientPriridexId == 0 || !hasLivePatient(contentResolver, patientId, patientPriridexId)) {
                            actionType = LOG_QUERY;
                            continue;
                        }
                        actionType = null;
                        uriStr = null;
                    }

                    Appointments.Appointment appointment = Appointments.Appointment.newEmptyAppointment();
                    appointment.doctor_id = cursor.getInt(doctorIdColumn);
                    // patient_id is only sent when creating; an update leaves it unset in the
                    // payload.
                    if (!hasPracticoAppointmentId) {
                        appointment.patient_id = patientPriridexId;
                    }
                    appointment.scheduled_at = cursor.getString(scheduledAtColumn);
                    appointment.scheduled_till = cursor.getString(scheduledTillColumn);
                    appointment.appointment_category_id = cursor.getInt(categoryIdColumn);
                    appointment.status = cursor.getString(statusColumn);
                    appointment.notes = cursor.getString(notesColumn);
                    appointment.sms_doctor = cursor.getInt(smsDoctorColumn) == 1;
                    appointment.email_doctor = cursor.getInt(emailDoctorColumn) == 1;
                    appointment.sms_patient = cursor.getInt(smsPatientColumn) == 1;
                    appointment.email_patient = cursor.getInt(emailPatientColumn) == 1;
                    appointment.isSoftwareInitiated = cursor.getInt(softwareInitiatedColumn) == 1;
                    appointment.appointmentType = cursor.getString(appointmentTypeColumn);
                    appointment.consultationFees = cursor.getInt(consultationFeesColumn);

                    // cancelled_reason is included only when status is exactly "Cancelled". Any
                    // other status sends no reason.
                    if ("Cancelled".equals(appointment.status)) {
                        appointment.cancelled_reason = cursor.getString(cancelledReasonColumn);
                    }

                    appointment.treatmentPlanDetailsIdList = new ArrayList<>();

                    String localIds = cursor.getString(detailLocalIdsColumn);
                    String priridexIds = cursor.getString(detailPriridexIdsColumn);

                    // split with limit -1 keeps trailing empty pieces. For example, "5," counts as
                    // 2 and "5" counts as 1, and a null string counts as 0.
                    int localIdsCount = localIds != null ? localIds.split(",", -1).length : 0;
                    int priridexIdsCount = priridexIds != null ? priridexIds.split(",", -1).length : 0;

                    if (!TextUtils.isEmpty(localIds)) {
                        // skip when the concatenated plan detail ids don't line up
                        if (TextUtils.isEmpty(priridexIds) || (localIdsCount != priridexIdsCount)) {
                            continue;
                        }

                        // Only the server ids are sent; the local ids serve just to check that the
                        // counts match. For example, local "3,4" with server "11,12" sends [11,
                        // 12]. An appointment with no linked details sends an empty list.
                        for (String priridexId : priridexIds.split(",", -1)) {
                            appointment.treatmentPlanDetailsIdList.add(Integer.valueOf(priridexId));
                        }
                    }

                    AppointmentsApi appointmentsApi = new AppointmentsApi(context, requestHeaders);
                    try {
                        String postData = gson.toJson(appointment);

                        if (canLog()) {
                            syncLogger.logStart("syncAppointments", LOG_START);
                        }

                        ApiResponse fetchAppointmentResponse;
                        if (hasPracticoAppointmentId) {
                            fetchAppointmentResponse = appointmentsApi.fetchAppointmentById(postData, priridexIdStr);
                        } else {
                            fetchAppointmentResponse = appointmentsApi.fetchAppointment(postData);
                        }

                        if (canLog()) {
                            syncLogger.logEnd("syncAppointments", LOG_END, fetchAppointmentResponse.statusCode);
                        }

                        // Dirty type 7 for an update and 1 for a create, the same pairing
                        // postPatients uses.
                        int syncType = hasPracticoAppointmentId ? 7 : 1;

                        DirtyResourcesUpdater dirtyResourcesUpdater = new DirtyResourcesUpdater(localId, priridexIdStr,
                                "appointment", fetchAppointmentResponse.message, fetchAppointmentResponse.statusCode, syncType, contentResolver);

                        Object dataObject = fetchAppointmentResponse.data;
                        // Success needs both a 200 or 201 status and non-null data. A 2xx with
                        // null data matches neither 400 nor 410 below, so it reaches the final
                        // else and is handled as a failure.
                        if (dataObject != null && (fetchAppointmentResponse.statusCode == HttpURLConnection.HTTP_OK || fetchAppointmentResponse.statusCode == HttpURLConnection.HTTP_CREATED)) {

                            Appointments.Appointment appointmentResponse = (Appointments.Appointment) dataObject;

                            ContentValues appointmentValues = new ContentValues();
                            appointmentValues.put("synced", true);
                            appointmentValues.put("priridex_id", appointmentResponse.priridex_id);
                            appointmentValues.put("patient_priridex_id", appointmentResponse.patient_id);//assign api returned patient id
                            appointmentValues.put("created_at", appointmentResponse.created_at);
                            appointmentValues.put("modified_at", appointmentResponse.modified_at);
                            appointmentValues.put("appointment_category_id", appointmentResponse.appointment_category_id);

                            // The local row takes synced, the server id, the returned patient id,
                            // the timestamps and the category the server settled on.
                            Uri appointmentUri = Uri.withAppendedPath(AppDataProvider.APPOINTMENTS_URI, localId);
                            actionType = LOG_UPDATE;
                            uriStr = appointmentUri.toString();
                            rowsUpdated = contentResolver.update(appointmentUri, appointmentValues, null, null);

                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_UPDATE, rowsUpdated, uriStr);
                            }

                            // Only an update that changed exactly one row counts toward
                            // appointmentCount, which later decides whether observers are
                            // notified.
                            if (rowsUpdated == 1) {
                                appointmentCount++;
                            }

                            uriStr = null;
                            actionType = null;

                            // Only for a create. Junction rows saved against the local appointment
                            // id get the new appointment_priridex_id, so links to treatment plan
                            // details survive the change of id.
                            if (!hasPracticoAppointmentId) {

                                appointmentValues = new ContentValues();
                                appointmentValues.put("appointment_priridex_id", appointmentResponse.priridex_id);
                                actionType = LOG_UPDATE;

                                uri = JunctionAppointmentPlanDetail.CONTENT_URI;
                                uriStr = uri.toString();
                                rowsUpdated = contentResolver.update(uri, appointmentValues, "appointment_local_id = ?", new String[]{localId});
                                if (canLog()) {
                                    syncLogger.logOperation("syncAppointments", LOG_UPDATE, rowsUpdated, uriStr);
                                }
                            }

                            uriStr = null;
                            actionType = null;
                            // onSuccess runs only after both local writes returned without
                            // throwing; an exception skips it and reaches the catch.
                            dirtyResourcesUpdater.onSuccess();

                            continue;
                        }

                        int statusCode = fetchAppointmentResponse.statusCode;
                        boolean hasError;
                        boolean softDelete;
                        // A 400 splits three ways by the error text. A "Bad attribute" naming
                        // patient_id or doctor_id marks the row synced but keeps it. A "This value
                        // should not be null" message marks it synced and soft-deleted. Any other
                        // text sets hasError false, so the row stays unsynced and is sent again
                        // next run.
                        if (statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                            String errorMsg = VolleyTickle.parseResponse(fetchAppointmentResponse.error.networkResponse);
                            dirtyResourcesUpdater.onFailure();
                            if (errorMsg.contains("Bad attribute")) {//mark synced without soft delete
                                softDelete = false;
                                hasError = errorMsg.contains("patient_id") || errorMsg.contains("doctor_id");
                            } else {//soft delete appointment
                                softDelete = errorMsg.contains("This value should not be null");
                                hasError = softDelete;
                            }
                        } else if (statusCode == HttpURLConnection.HTTP_GONE) {//gone
                            // On 410 the server has dropped the appointment, so the row is
                            // soft-deleted and marked synced, and it counts as settled.
                            ContentValues values = new ContentValues();
                            values.put("synced", true);
                            values.put("soft_deleted", true);
                            uri = AppDataProvider.APPOINTMENTS_URI;
                            actionType = LOG_UPDATE;
                            uriStr = Uri.withAppendedPath(uri, localId).toString();

                            rowsUpdated = contentResolver.update(Uri.withAppendedPath(uri, localId), values, null, null);
                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_UPDATE, rowsUpdated, uriStr);
                            }
                            if (rowsUpdated == 1) {
                                appointmentCount++;
                            }
                            actionType = null;
                            uriStr = null;
                            continue;
                        } else {//log error , not soft delete;
                            dirtyResourcesUpdater.onFailure();
                            // handleSyncError may set stopped, which the loop condition checks
                            // before the next row.
                            handleSyncError(requestQueue.getError());
                            continue;
                        }

                        if (hasError) {
                            ContentValues values = new ContentValues();
                            values.put("synced", true);
                            if (softDelete) {
                                values.put("soft_deleted", true);
                            }

                            uri = AppDataProvider.APPOINTMENTS_URI;
                            actionType = LOG_UPDATE;
                            uriStr = Uri.withAppendedPath(uri, localId).toString();

                            rowsUpdated = contentResolver.update(Uri.withAppendedPath(uri, localId), values, null, null);
                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_UPDATE, rowsUpdated, uriStr);
                            }
                            if (rowsUpdated == 1) {
                                appointmentCount++;
                            }
                            uriStr = null;
                            actionType = null;
                        }
                    } catch (Exception e) {
                        if (canLog()) {
                            syncLogger.logError("syncAppointments", actionType, uriStr, e);
                        }
                        CrashLogger.logThrowable(e);
                    }
                } while (cursor.moveToNext() && !stopped);
            }
            cursor.close();
        }
        // Observers of the appointment detail and view URIs are told to reload only when forceSync
        // is set and at least one row was settled.
        if (forceSync && appointmentCount > 0) {

            uri = AppDataProvider.APPOINTMENT_DETAILS_URI;
            contentResolver.notifyChange(uri, null, true);

            uri = AppDataProvider.APPOINTMENTS_VIEW_URI;
            contentResolver.notifyChange(uri, null, true);
        }
    }

    /**
     * Sends a DELETE (Volley method 3) for each file row of this practice that is soft-deleted
     * locally, has a server id and is not yet synced. On 200 or 204 the row is marked synced, so
     * it is not sent again. Any other status keeps the row unsynced, records the failure, and may
     * stop the run through handleSyncError. It checks stopped but not the subscription gates.
     */
    public final void syncPatientFiles() {
        if (stopped) {
            return;
        }

        Cursor cursor = null;
        Uri uri = AppDataProvider.PATIENT_FILE_URI;

        String selection = "practice_id IS ? AND priridex_id IS NOT NULL AND soft_deleted IS ? AND synced IS ?";

        // boolToString(true) for soft_deleted limits the query to files already deleted on the
        // device.
        String args[] = {String.valueOf(practiceId), SqlUtils.boolToString(true), SqlUtils.boolToString(false)};
        cursor = contentResolver.query(uri, null, selection, args, null);

        if (cursor != null) {
            while (cursor.moveToNext() && !stopped) {
                String priridexIdStr = cursor.getString(cursor.getColumnIndex("priridex_id"));
                String localId = cursor.getString(cursor.getColumnIndex("_id"));

                try {
                    //delete file
                    int method = 3;
                    String url = "https://api.clinic.example" + "/files/" + priridexIdStr;
                    StringRequest volleyRequest = new StringRequest(
                            method,
                            url,
                            requestHeaders,
                            null,
                            null,
                            null
                    );

                    requestQueue.add(volleyRequest);
                    // start() blocks until the response is back. The dirty record gets the body
                    // through getResponseBody, which gives "" instead of null for an empty
                    // response.
                    NetworkResponse response = requestQueue.start();

                    DirtyResourcesUpdater dirtyResourcesUpdaterDelete = new DirtyResourcesUpdater(localId, priridexIdStr,
                            "patient_files", getResponseBody(response), response.statusCode, 3, contentResolver);

                    if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {

                        ContentValues values = new ContentValues();
                        values.put("synced", true);
                        contentResolver.update(Uri.withAppendedPath(uri, localId), values, null, null);
                        dirtyResourcesUpdaterDelete.onSuccess();

                    } else {
                        dirtyResourcesUpdaterDelete.onFailure();
                        handleSyncError(requestQueue.getError());
                    }
                } catch (Exception e) {
                    CrashLogger.logThrowable(e);
                }
            }
            cursor.close();
        }
    }

    /**
     * Handles patients that are soft-deleted locally, still have a server id and are not synced.
     * For each it calls fetchPatientById and on 200 or 204 marks the row synced. Any other status
     * records the failure and passes the queue error to handleSyncError. Unlike the paging
     * overload, it does not check hasPendingWork.
     */
    public final void syncPatients() {
        if (stopped) {
            return;
        }
        Cursor cursor = null;
        Uri uri = AppDataProvider.PATIENTS_URI;

        String selection = "practice_id IS ? AND priridex_id IS NOT NULL AND soft_deleted IS ? AND synced IS ?";

        String args[] = {String.valueOf(practiceId), SqlUtils.boolToString(true), SqlUtils.boolToString(false)};
        cursor = contentResolver.query(uri, null, selection, args, null);

        if (cursor != null) {
            PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);
            while (cursor.moveToNext() && !stopped) {
                String priridexIdStr = cursor.getString(cursor.getColumnIndex("priridex_id"));
                String localId = cursor.getString(cursor.getColumnIndex("_id"));

                try {
                    ApiResponse apiResponse = patientsApi.fetchPatientById(priridexIdStr);

                    DirtyResourcesUpdater dirtyResourcesUpdater = new DirtyResourcesUpdater(localId, priridexIdStr,
                            "patients", apiResponse.message, apiResponse.statusCode, 3, contentResolver);
                    if (apiResponse.statusCode == HttpURLConnection.HTTP_OK || apiResponse.statusCode == HttpURLConnection.HTTP_NO_CONTENT) {

                        ContentValues values = new ContentValues();
                        values.put("synced", true);
                        contentResolver.update(Uri.withAppendedPath(uri, localId), values, null, null);
                        dirtyResourcesUpdater.onSuccess();

                    } else {
                        dirtyResourcesUpdater.onFailure();
                        handleSyncError(requestQueue.getError());
                    }
                } catch (Exception e) {
                    CrashLogger.logThrowable(e);
                }
            }
            cursor.close();
        }
    }

    /**
     * Blocks on the language repository's syncLanguages for this practice and logs any Throwable
     * it yields, except a TimeoutException. The logged exception is rebuilt from the message
     * alone.
     */
    public final void reportCacheError() {
        if (stopped) {
            return;
        }
        Throwable throwable = dataStore.getLanguageRepository().syncLanguages(String.valueOf(practiceId)).blockingGet();
        if (throwable != null && !(throwable instanceof TimeoutException)) {
            CrashLogger.logThrowable(new Exception(throwable.getLocalizedMessage()));
        }
    }

    /**
     * Pulls patients modified after the stored full_sync_patients_last_modified, 500 per request.
     * Each page is written in one batch and the stored cursor is advanced after it. isFullSync
     * picks the full-sync patients URI, marked as a sync adapter caller, instead of the plain
     * patients URI. The loop ends on an empty or short page, when stopped, on a batch or
     * sync-state failure, or on any exception.
     */
    public final void syncPatients(final boolean isFullSync)
    {
        if (stopped || !hasPendingWork()) return; // bail if there is no pending work

        Uri contentUri = isFullSync ? AppDataProvider.FULL_SYNC_PATIENTS_URI: AppDataProvider.PATIENTS_URI;

        if (isFullSync)
        {
            contentUri = UriQueryUtils.withSyncAdapterCaller(contentUri);
        }

        final PatientsApi patientsApi = new PatientsApi(context, requestHeaders);
        // The starting cursor comes from the sync state row. With no row, or an empty value,
        // lastModified stays empty and the first request has no modified_after, so paging starts
        // from the beginning.
        final Cursor cursor = contentResolver.query(syncStateUri, new String[] {"full_sync_patients_last_modified"}, null, null, null);

        String previousLastModified = "";
        String lastModified = "";
        if (cursor!= null)
        {
            if (cursor.moveToNext())
            {
                lastModified = cursor.getString(0);
            }

            // closing the cursor to release it
            cursor.close();
        }

        // totalPatients is taken from the first successful page's count and reused for progress.
        // countPatientsSynced adds up each page's size.
        int totalPatients = 0;
        int size = 0;
        int countPatientsSynced = 0;
        String curLastModified;

        while (true)
        {
            if (stopped) break; // bail if we were stopped

            final ArrayMap<String, String> params = new ArrayMap<String, String>();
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

                if (response.statusCode == HttpURLConnection.HTTP_OK)
                {
                    final Patients patients = (Patients) response.data;

                    if (totalPatients == 0)
                    {
                        totalPatients = patients.count;
                    }

                    size = patients.patients.size();

                    // An empty page returns at once without touching the stored cursor.
                    if (size == 0) return;

                    final ArrayList<ContentProviderOperation> operations = new ArrayList<>(size);

                    for (int i = 0; i < size; i++)
                    {
                        final Patients.Patient patient = patients.patients.get(i);
                        // Only the columns listed in PATIENT_COLUMN_NAMES are written for each
                        // patient.
                        final ContentValues patientValues = patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES);
                        operations.add(ContentProviderOperation.newInsert(contentUri).withValues(patientValues).build());
                        // After each patient's insert, its group links are deleted. For every
                        // group, a group row and a fresh link are then inserted, so the stored
                        // links match the page.
                        operations.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.CONTENT_URI).withSelection("patient_priridex_id = ?", new String[] {String.valueOf(patient.priridex_id)}).build());

                        for (final PatientGroups.PatientGroup patientGroup : patient.groups)
                        {
                            operations.add(ContentProviderOperation.newInsert(PatientGroupTable.CONTENT_URI).withValues(PatientGroupTable.toContentValues(PatientGroupTable.Columns.columns, patientGroup)).build());
                            final JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, patient.priridex_id, patientGroup.priridexId);
                            final ContentValues junctionPatientGroupValues = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.columns, junctionPatientGroup);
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
                        // A failed batch returns without advancing the cursor, so the same page is
                        // requested again on the next run.
                        return;
                    }

                    stage = null;
                    countPatientsSynced = countPatientsSynced + size;

                    // The new cursor is the last patient's modified_at, moved back one second only
                    // for a full page. For example, a full page ending at 10:00:05 resumes after
                    // 10:00:04, while a page of 120 ending there keeps 10:00:05 and the loop ends
                    // anyway.
                    curLastModified = minusOneSecond(patients.patients.get(size - 1).modified_at, size);

                    // bump the cursor when it equals the previous one
                    if (previousLastModified.compareTo(curLastModified) == 0)
                    {
                        // If a full page ends at the same second as the page before, stepping back
                        // would ask for the same rows again. Moving one second forward, for
                        // example from 10:00:04 to 10:00:05, keeps paging moving.
                        curLastModified = plusOneSecond(curLastModified);
                    }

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

                    // Progress broadcasts go out only for INIT and FULL runs. The current count is
                    // capped at the total, so 1000 synced against a total of 950 reports 950.
                    if (isInitOrFullSync())
                    {
                        final Intent intent = new Intent("sync_status");
                        intent.putExtra("bundle_practice_name", practiceName);
                        intent.putExtra("bundle_sync_status", context.getString(R.string.syncing_patient));
                        intent.putExtra("bundle_sync_total_count", totalPatients);
                        intent.putExtra("bundle_sync_current_count", countPatientsSynced > totalPatients ? totalPatients : countPatientsSynced);
                        broadcastManager.sendBroadcast(intent);
                    }

                    // Both are set to the new cursor: lastModified feeds the next request's
                    // modified_after, and previousLastModified feeds the repeat check.
                    previousLastModified = curLastModified;
                    lastModified = previousLastModified;
                }
                else
                {
                    // A non-200 response goes to handleSyncError. The page-size test below still
                    // runs with the size from the last successful page.
                    handleSyncError(requestQueue.getError());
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

    /**
     * Delegates to ModuleSyncer.syncModules with the current logging state and returns its result.
     * The first argument reaches ModuleSyncer as its page value, and syncAll supplies practiceId
     * there.
     */
    public int fetchPage(int page, ArrayMap<String, String> queryParams, Context context) {
        ModuleSyncer moduleSyncer = new ModuleSyncer(context, page, queryParams, this);
        return moduleSyncer.syncModules(canLog(), syncLogger);
    }

    /**
     * Pulls patient files with their annotations, deleted ones included, modified after the stored
     * sync_file_last_modified, 500 per request. File rows and annotations are bulk-inserted and
     * the cursor is saved after each page. Requires isActive. It stops on a non-200 response, an
     * empty page, a failed state update, any exception, or a page that inserted other than 500
     * rows.
     */
    public final void syncModifiedPatientFiles() {
        if (stopped || !isActive()) {
            return;
        }
        final Gson gson = new Gson();

        int totalFileCount = 0;
        int syncedFileCount = 0;
        String lastModifiedAt;

        final ArrayMap<String, String> queryParams = new ArrayMap<>();

        // Last modification time of the patient files synced so far
        Cursor localState = contentResolver.query(syncStateUri, new String[]{"sync_file_last_modified"}, null, null, null);
        // With no sync state row, the cursor starts empty and the first request carries no
        // modified_after.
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
                requestQueue.add(stringRequest);

                if (canLog()) {
                    syncLogger.appendEntry("syncPatientFiles", "start");
                }
                NetworkResponse response = requestQueue.start();
                if (canLog()) {
                    syncLogger.appendStatusEntry("syncPatientFiles", "end", response.statusCode);
                }
                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    handleSyncError(requestQueue.getError());
                    break;
                }

                String body = VolleyTickle.parseResponse(response);
                PatientFiles patientFiles = gson.fromJson(body, PatientFiles.class);

                int size = patientFiles.files.size();// The current chunk
                if (totalFileCount == 0) {
                    // The total for progress is taken from the first page only.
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
                    // patient_id, from_mobile and path are removed, so an insert built from the
                    // server copy does not write those three columns.
                    patientFileContentValues.remove("patient_id");
                    patientFileContentValues.remove("from_mobile");
                    patientFileContentValues.remove("path");
                    patientFilesList.add(patientFileContentValues);

                    ArrayList<ImageAnnotation> imageAnnotations = patientFile.annotations;
                    for (int j = 0; j < imageAnnotations.size(); j++) {
                        ImageAnnotation imageAnnotation = imageAnnotations.get(j);
                        ContentValues imageAnnotationValues = imageAnnotation.getContentValues(ImageAnnotation.ImageAnnotationColumns.IMAGE_ANNOTATION_COLUMN_NAMES);
                        // Every annotation of every file in the page is gathered for one bulk
                        // insert after the files.
                        patientFilesAnnotationList.add(imageAnnotationValues);
                    }
                }

                ContentValues[] contentValues = patientFilesList.toArray(new ContentValues[patientFilesList.size()]);
                action = "bulkInsert";
                uri = patientFilesUri.toString();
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
                // syncedFileCount adds the rows the provider reports as inserted, not the page
                // size. The same count decides below whether another page is requested.
                syncedFileCount += rows;

                action = null;
                uri = null;
                // minusOneSecond receives the inserted count, so the cursor steps back only when
                // all 500 rows were inserted.
                lastModifiedAt = minusOneSecond(patientFiles.files.get(size - 1).modified_at, rows);
                if ("".compareTo(lastModifiedAt) == 0) {
                    lastModifiedAt = plusOneSecond(lastModifiedAt);
                }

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
                // Progress is broadcast only for INIT and FULL runs, with the current count capped
                // at the total.
                if (isInitOrFullSync()) {
                    Intent intent = new Intent("sync_status");
                    intent.putExtra("bundle_practice_name", practiceName);
                    intent.putExtra("bundle_sync_status", context.getString(StringResources.syncing_files));
                    intent.putExtra("bundle_sync_total_count", totalFileCount);
                    intent.putExtra("bundle_sync_current_count", syncedFileCount > totalFileCount ? totalFileCount : syncedFileCount);
                    broadcastManager.sendBroadcast(intent);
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
        // Observers of the file URI are notified only when forceSync is set and at least one file
        // row was inserted.
        if (forceSync && syncedFileCount > 0) {
            contentResolver.notifyChange(patientFilesUri, null, true);
        }
    }

    /**
     * Only a NoConnectionError sets stopped. Null and every other error are ignored here, so an
     * HTTP failure affects only the current step, while a lost connection halts every remaining
     * guarded step in this run.
     */
    public final void handleSyncError(VolleyError error) {
        if (error == null) {
            return;
        }

        if (error instanceof NoConnectionError) {
            stopped = true;
        }
    }

    /**
     * Runs PatientGroupSyncer.syncPatientGroups with the current logging state. This instance is
     * passed in, and its SyncHelperListener methods are onError, onSendSyncStatus and
     * setRaySubscriptionProperties. Guarded by stopped and hasPendingWork.
     */
    public final void syncFileAnnotations() {
        if (stopped || !hasPendingWork()) {
            return;
        }

        PatientGroupSyncer patientGroupSyncer = new PatientGroupSyncer(context, requestHeaders, syncStateUri,
                this);
        patientGroupSyncer.syncPatientGroups(canLog(), syncLogger);
    }

    /**
     * True for INIT and FULL runs. Paging steps use it to decide whether to broadcast progress.
     */
    public final boolean isInitOrFullSync() {
        return syncType == RayUtils.SYNC_TYPE.INIT || syncType == RayUtils.SYNC_TYPE.FULL;
    }

    /**
     * Fetches one patient by server id with treatments and treatment plans. It inserts the plans,
     * their details stamped with the plan's practice_id, and the treatments in one batch. A 410
     * soft-deletes the patient locally, and other statuses change nothing. It checks neither
     * stopped nor hasPendingWork.
     */
    public final void syncTreatments(Context context, String recordId) {
        PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);
        ArrayMap<String, String> queryParams = new ArrayMap<>();
        queryParams.put("with_treatments", String.valueOf(true));
        queryParams.put("with_treatmentplans", String.valueOf(true));
        ApiResponse apiResponse = patientsApi.getPatient(queryParams, recordId);
        int statusCode = apiResponse.statusCode;
        if (statusCode == HttpURLConnection.HTTP_OK) {
            Patients.Patient patient = (Patients.Patient) apiResponse.data;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            for (TreatmentPlan treatmentPlan : patient.treatmentplans) {
                ContentValues treatmentPlanContentValues = treatmentPlan.getContentValues(TreatmentPlan.TreatmentPlanColumns.TREATMENT_PLAN_COLUMN_NAMES);
                operations.add(ContentProviderOperation.newInsert(ProviderContracts.TREATMENT_PLAN_URI).withValues(treatmentPlanContentValues).build());
                for (TreatmentPlanDetail treatmentPlanDetail : treatmentPlan.details) {
                    ContentValues detailContentValues = treatmentPlanDetail.getContentValues(TreatmentPlanDetail.TreatmentPlanDetailColumns.TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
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
                CrashLogger.logThrowable(e);
            }
        } else if (statusCode == HttpURLConnection.HTTP_GONE) {
            softDeletePatientByPriridexId(recordId);
        }
    }

    /**
     * Pushes unsynced file rotations first, then pulls modified files. Both steps require isActive
     * and return early otherwise.
     */
    public final void sync() {
        pushUpdatedPatientFiles();
        syncModifiedPatientFiles();
    }

    /**
     * Push pass in dependency order. Patients are created and updated first, which writes the
     * patient server id into appointments and files. Then come treatment plans, which need that
     * id, then appointments (create, then update), new files, and finally deletes of locally
     * deleted patients.
     */
    public final void resetAndSync() {
        postPatientRecords();
        syncTreatmentPlans(context, practiceId, null);
        runPhases();
        postPatientFiles();
        syncPatients();
    }

    /**
     * Creates new appointments before updating existing ones. Those created in the first call are
     * marked synced, so the second call doesn't send them again.
     */
    public final void runPhases() {
        syncAppointments(false);
        syncAppointments(true);
    }

    /**
     * Refresh of one patient by server id. It pushes that patient's pending treatment plans, lets
     * the patient data client push the patient's unsynced data, then pulls the patient with its
     * related records, and finally its treatments and plans. deleted is passed on as syncPatient's
     * isFetchPayments, which decides whether invoices and payments are requested.
     */
    public final void saveRecord(String recordId, final boolean deleted) {
        syncTreatmentPlans(context, practiceId, recordId);
        dataStore.getPatientDataClient().syncUnSyncedData(String.valueOf(practiceId), recordId, autoIndexed);
        syncPatient(context, recordId, deleted);
        syncTreatments(context, recordId);
    }

    /**
     * True when either isCancelled or isPaused is set. Most push and pull steps return early when
     * it is false.
     */
    public final boolean hasPendingWork() {
        return (isCancelled || isPaused);
    }

    /**
     * Pulls one patient by server id with appointments, prescriptions, lab records and files, plus
     * invoices and payments when isFetchPayments is true, and rewrites all of it in one batch.
     * Child collections are replaced: each parent's old children are deleted before the new ones
     * are inserted. It first runs syncUserPractice, which checks hasPendingWork and stopped
     * itself. A 410 soft-deletes the patient, and any exception is logged and swallowed.
     */
    public final void syncPatient(Context context, String patientPriridexId, boolean isFetchPayments) {
        syncUserPractice();
        PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);

        ArrayMap<String, String> queryParams = new ArrayMap<>();
        // with_invoices and with_payments follow isFetchPayments; every other include flag is
        // always requested.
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
            if (statusCode == HttpURLConnection.HTTP_OK) {
                Patients.Patient patient = (Patients.Patient) response.data;
                Patients.Patient mPatient = patient;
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
                if (appointmentList != null) {
                    for (int i = 0, count = appointmentList.size(); i < count; ++i) {
                        Appointments.Appointment appointment = mPatient.appointments.get(i);
                        // Every appointment must carry a non-null prePayment, since its id is
                        // copied into prePaymentId before the row is built.
                        appointment.prePaymentId = appointment.prePayment.priridexId;
                        ContentValues appointmentValues = appointment.getContentValues(Appointments.Appointment.AppointmentColumns.APPOINTMENT_COLUMN_NAMES);
                        operationList.add(ContentProviderOperation
                                .newInsert(AppDataProvider.APPOINTMENTS_URI)
                                .withValues(appointmentValues)
                                .build());

                        // The appointment's old links to plan details are deleted before its
                        // details and new links are inserted, so a link removed on the server also
                        // disappears locally.
                        operationList.add(ContentProviderOperation
                                .newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                                .withSelection("appointment_priridex_id = ?", new String[]{String.valueOf(appointment.priridex_id)})
                                .build());

                        // A priridexId of 0 means no prepayment, so no prepayment row is written.
                        if (appointment.prePayment.priridexId != 0) {
                            // A prepayment row is written only when its id is non-zero.
                            ContentValues prePaymentValues = appointment.prePayment.getContentValues(PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(PrePayment.CONTENT_URI)
                                    .withValues(prePaymentValues)
                                    .build());
                        }

                        for (int j = 0, countj = appointment.treatmentPlanDetailsList.size(); j < countj; ++j) {
                            treatmentPlanDetail = appointment.treatmentPlanDetailsList.get(j);
                            // Details from the response are given this practice's id before they
                            // are converted to values.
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

                    // Invoice details are replaced per invoice. Each billed treatment is inserted
                    // with billed set true, and each tax row is tagged with its detail's server id
                    // in invoice_detail_id.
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
                            treatment.billed = true;
                            ContentValues treatmentValues = treatment.getContentValues(Treatments.Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            operationList.add(ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(treatmentValues)
                                    .build());
                        }

                        for (InvoiceDetailsTax invoiceDetailsTax : invoiceDetails.taxes) {
                            ContentValues invoiceDetailsTaxValues = invoiceDetailsTax.getContentValues(InvoiceDetailsTax.InvoiceDetailsTaxColumns.INVOICE_DETAILS_TAX_COLUMN_NAMES);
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
                    // Payment details are replaced per payment. Refund sources and credit note
                    // details are inserted with the payment's practice_id added.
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

                // All of the patient's prescriptions were queued for deletion first. Each one is
                // then inserted with its details replaced, and the drugs referenced by those
                // details are collected for one drug batch.
                List<Prescriptions.Prescription> prescriptions = mPatient.prescriptions;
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

                // The drug operations come from this package's DrugSyncHelper.buildDrugBatch, not
                // from the sync-package DrugSyncHelper imported at the top, and they join the same
                // batch.
                operationList.addAll(app.analytics.events.DrugSyncHelper.buildDrugBatch(context, drugList));

                // Deleting the lab orders
                ContentResolver cr = context.getContentResolver();
                // groupConcat returns the patient's local lab order ids as one comma string, for
                // example "21,22". That string is placed in an IN list to delete the order details
                // before the orders themselves.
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
                    // panelIds makes each panel's insert and junction reset happen once per
                    // patient, even when several order details share a panel. Junction rows are
                    // still added for every detail.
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

                            // A panel_id of 0 skips all panel and junction work for that detail.
                            if (labOrderDetail.panel_id != 0) {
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

                            // Every order detail also inserts its lab test row, whether or not it
                            // belongs to a panel.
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
                // String.valueOf('1') is "1", so only the patient's files whose soft_deleted is
                // not "1" are collected.
                String[] patientFilePracticoIdProj = new String[] {"priridex_id"};
                Cursor patientFileCursor = context.getContentResolver().query(
                        AppDataProvider.PATIENT_FILE_URI,
                        patientFilePracticoIdProj,
                        "patient_priridex_id =  ?  AND soft_deleted !=  ? ",
                        new String[]{patientPriridexId, String.valueOf('1')}, null);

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
                    patientFileContentValues.remove("patient_id");
                    patientFileContentValues.remove("from_mobile");
                    patientFileContentValues.remove("path");
                    if (existingPracticoIds.contains(patientFile.priridexId)) {
                        existingPracticoIds.remove(patientFile.priridexId);
                    }
                    operationList.add(ContentProviderOperation
                            .newInsert(AppDataProvider.PATIENT_FILE_URI)
                            .withValues(patientFileContentValues)
                            .build());
                }

                // local files the server no longer returns are soft deleted
                for (int priridexId: existingPracticoIds) {
                    operationList.add(ContentProviderOperation
                            .newUpdate(AppDataProvider.PATIENT_FILE_URI)
                            .withValue("soft_deleted", String.valueOf('1'))
                            .withSelection("priridex_id =  ? ", new String[] {String.valueOf(priridexId)})
                            .build());
                }

                try {
                    // A failed batch is logged and swallowed, and the belteTor save below still
                    // runs.
                    context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operationList);
                } catch (RemoteException | OperationApplicationException applyBatchError) {
                    CrashLogger.logThrowable(applyBatchError);
                }

                // belteTor goes through the repository after the batch and blocks until it
                // finishes. Only a non-null throwable is logged, rebuilt from its message.
                if (mPatient.belteTor != null) {
                    Throwable throwable = dataStore.getTaldaZaRepository().saveBelteTor(mPatient.priridex_id, mPatient.belteTor).blockingGet();
                    if (throwable != null) {
                        CrashLogger.logThrowable(new Exception(throwable.getLocalizedMessage()));
                    }
                }

            } else if (statusCode == HttpURLConnection.HTTP_GONE) {
                // On 410 the server has dropped the patient, so the local row is soft-deleted and
                // marked synced by server id.
                softDeletePatientByPriridexId(patientPriridexId);
            }
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }


    }

    // Fetches appointments modified since the last full sync, page by page, and stores them locally.
    public final void syncModifiedAppointments(final boolean isFullSync) {

        // Uses the same cursor scheme as the patient pull: 500 per request, resuming from
        // full_sync_appointments_last_modified, stepping back a second on a full page and forward
        // a second when the cursor would repeat. Only appointments scheduled after a date six
        // months before now are requested.
        if (stopped || !hasPendingWork()) {
            return;
        }

        Uri appointmentsUri = AppDataProvider.APPOINTMENTS_URI;
        // isFullSync switches to the full-sync appointments URI, and the next step marks it as a
        // sync adapter caller.
        if (isFullSync) {
            appointmentsUri = AppDataProvider.FULL_SYNC_APPOINTMENTS_URI;
        }

        if (isFullSync) {
            appointmentsUri = UriQueryUtils.withSyncAdapterCaller(appointmentsUri);
        }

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
        // The scheduled_after bound is computed once per call, so every page in the run shares the
        // same window.
        String dateString = DateHelper.formatMillisWithPattern(calendar.getTimeInMillis(),
                "yyyy-MM-dd");

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("scheduled_after", dateString);

        ApiResponse response;
        final AppointmentsApi api = new AppointmentsApi(context, requestHeaders);

        while (!stopped) {
            if (!TextUtils.isEmpty(lastModifiedTimeSync)) {
                params.put("modified_after", lastModifiedTimeSync);
            }
            // limit and the include flags are put again on each pass; only modified_after changes
            // between pages.
            params.put("limit", String.valueOf(500));
            params.put("with_treatmentplandetails", String.valueOf(true));
            params.put("with_intermediate_payments", String.valueOf(true));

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

                if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
                    Appointments appointmentsList = (Appointments) response.data;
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
                            // prePayment is read unconditionally, so every appointment in the
                            // response must carry one.
                            appointment.prePaymentId = appointment.prePayment.priridexId;
                            final ContentValues contentValues = appointment.getContentValues(
                                    Appointments.Appointment.AppointmentColumns
                                            .APPOINTMENT_COLUMN_NAMES);

                            cpo.add(ContentProviderOperation.newInsert(appointmentsUri)
                                    .withValues(contentValues)
                                    .build());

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
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", cpo);
                        if (canLog()) {
                            syncLogger.appendSimpleEntry("getAppointment", "applyBatch");
                        }
                        operation = null;
                        totalSaved += resultCount;
                        // The last appointment of the page supplies the next cursor. The step back
                        // applies only when resultCount is 500.
                        String refModifiedAt = appointmentsList.appointments.get(resultCount - 1).modified_at;
                        refModifiedAt = minusOneSecond(refModifiedAt, resultCount);

                        // Move the timestamp on when it equals the one of the previous page.
                        if (previousModifiedAt.compareTo(refModifiedAt) == 0) {
                            refModifiedAt = plusOneSecond(refModifiedAt);
                        }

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

                            if (rows != 1) {
                                // This break leaves the paging loop, not just the if, so a
                                // sync-state update that changed other than one row ends the pull.
                                // The notifyChange check after the loop still runs.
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
                            intent.putExtra("bundle_sync_current_count",
                                    totalSaved > totalCount ? totalCount : totalSaved);
                            broadcastManager.sendBroadcast(intent);
                        }
                        previousModifiedAt = refModifiedAt;
                        lastModifiedTimeSync = previousModifiedAt;
                    }
                } else {
                    handleSyncError(requestQueue.getError());
                }
            } catch (Exception e) {
                if (canLog()) {
                    syncLogger.logError("getAppointment", operation, uriString, e);
                }
                CrashLogger.logThrowable(e);
                return;
            }
            //Max count for appointment in api is 500 and
            //hence now 500 appointments are refreshed, still there are appointments.
            if (resultCount == 500) {
                continue;
            }
            break;
        }

        //If sync is forced and changes in total updates then suggest app to update.
        if(forceSync && totalSaved > 0) {
            contentResolver.notifyChange(appointmentsUri, null, true);
            contentResolver.notifyChange(AppDataProvider.APPOINTMENTS_VIEW_URI, null, true);
        }
    }

    // Runs the full sync sequence of all resource syncs.
    public final void syncAll(boolean periodic) {
        // Order matters. syncPracticeData runs first and sets stopped when the profile call is
        // unauthorized, which makes each later guarded step return at once. syncDriveSettings and
        // the role-access call at the end check neither stopped nor the subscription flags, so
        // they run in any case.
        syncPracticeData();

        syncPracticeDetails();

        syncUserPractice();
        // Modules are fetched only while not stopped and with pending work, because fetchPage has
        // no guard of its own.
        if ( !stopped && hasPendingWork() ) {
            fetchPage(practiceId, requestHeaders, context);
        }

        syncDoctors();
        // The periodic flag reaches template, drug and role sync; INIT passes true and the other
        // callers pass false.
        syncFileAnnotations();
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
        // One request with no limit and no paging. Whatever the server returns after the stored
        // cursor is written at once, with each appointment's patient, group links, prepayment and
        // plan details.
        if (!hasPendingWork()) {
            return;
        }

        if (stopped) {
            return;
        }

        ApiResponse response;
        final AppointmentsApi api = new AppointmentsApi(context, requestHeaders);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("with_patients", String.valueOf(true));
        params.put("with_treatmentplandetails", String.valueOf(true));
        params.put("with_intermediate_payments", String.valueOf(true));

        Cursor cursor =  contentResolver.query(syncStateUri,
                new String[]{"full_sync_appointments_last_modified"},
                null, null, null);

        // With no sync state row, modified_after is left out, and the request is not limited by
        // modification time.
        if(!CursorUtils.isEmptyCursor(cursor)) {
            cursor.moveToNext();
            params.put("modified_after", cursor.getString(0));
        }

        CursorUtils.closeCursor(cursor);

        response = api.fetchAppointments(params);
        try {
            if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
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


                        // appointment.patient must be present for every appointment, since
                        // with_patients is requested and its values are read unconditionally.
                        ContentValues cv = appointment.patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES);

                        cpo.add(ContentProviderOperation
                                .newInsert(AppDataProvider.PATIENTS_URI)
                                .withValues(cv)
                                .build());

                        cpo.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                .withSelection("patient_priridex_id = ? ",
                                        new String[]{String.valueOf(appointment.patient.priridex_id)})
                                .build());

                        for (PatientGroups.PatientGroup patientGroup : appointment.patient.groups) {
                            cpo.add(ContentProviderOperation.newInsert(PatientGroupTable.contentUri)
                                    .withValues(PatientGroupTable.toContentValues(PatientGroupTable.Columns.columns, patientGroup))
                                    .build());

                            JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, appointment.patient.priridex_id, patientGroup.priridexId);
                            ContentValues contentValues1 = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.columns, junctionPatientGroup);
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

                    // The cursor update is queued as the batch's last operation, so it is applied
                    // after the page's rows. It stores the raw modified_at with no one-second
                    // adjustment.
                    String refModifiedAt = appointmentsList.appointments.get(resultCount - 1).modified_at;
                    cpo.add(ContentProviderOperation.newUpdate(syncStateUri)
                            .withValue("full_sync_appointments_last_modified",
                                    refModifiedAt)
                            .build());

                    contentResolver.applyBatch("com.priridex.droid.ray.provider.data", cpo);
                }
            }
        } catch(Exception e) {
            // Any exception, including a failed batch, is logged and swallowed. A non-200 response
            // is not passed to handleSyncError here and changes nothing.
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Runs the sync-package DrugSyncHelper.syncDrugs with the current logging state, passing
     * isFullSync and whether this is an INIT or FULL run. Requires isActive.
     */
    public final void syncRelatedRecords(boolean isFullSync) {
        if (stopped || !isActive()) {
            return;
        }

        //Sync drugs
        DrugSyncHelper drugSyncHelper =
                new DrugSyncHelper(context, syncStateUri, requestHeaders, this);
        drugSyncHelper.syncDrugs(canLog(), syncLogger, isFullSync, isInitOrFullSync());

    }

    // Loads appointments scheduled from a week before to a week after today, page by page.
    public final void initialSync() {
        // It never reads or writes the sync state row. Its cursor lives only in
        // lastModifiedTimeSync for this call, and the scheduled window is fixed when the call
        // starts.
        if (!hasPendingWork()) {
            return;
        }
        if (stopped) {
            return;
        }

        long weekMillis = TimeUnit.DAYS.toMillis(7);
        Locale defaultLocale = RayUtils.defaultLocale();

        // The window runs from now minus 7 days to now plus 7 days, formatted as ISO dates through
        // DateHelper in the default locale.
        long fromMillis = new Date().getTime() - weekMillis;
        String startDate = DateHelper.formatIsoDateLocale(new Date(fromMillis), defaultLocale);
        long toMillis = new Date().getTime() + weekMillis;
        String endDate = DateHelper.formatIsoDateLocale(new Date(toMillis), defaultLocale);

        String lastModifiedTimeSync = "";
        ApiResponse response;

        ArrayMap<String, String> params = new ArrayMap<>();
        final AppointmentsApi api = new AppointmentsApi(context, requestHeaders);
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

            // Reset for each page and set from the appointment bulkInsert count. Exactly 500
            // inserted requests another page; any other count ends the loop.
            int totalSaved = 0;
            try {
                response = api.fetchAppointments(params);
                if (response.success && response.statusCode == HttpURLConnection.HTTP_OK) {
                    Appointments appointmentsList = (Appointments) response.data;
                    int resultCount = appointmentsList.appointments.size();
                    // An empty page returns at once.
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
                        // Appointments, patients and prepayments are collected for three bulk
                        // inserts, while group links and plan details go into one batch applied
                        // after them.
                        values.add(contentValues);
                        patients.add(appointment.patient.getContentValues(Patients.Patient.PatientColumns.PATIENT_COLUMN_NAMES));
                        if (appointment.prePayment.priridexId != 0) {
                            prePaymentArrayList.add(appointment.prePayment
                                    .getContentValues(
                                            PrePayment.PrePaymentColumns.PRE_PAYMENT_COLUMNS_NAMES
                                    ));
                        }

                        cpo.add(ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                .withSelection("patient_priridex_id = ? ",
                                        new String[]{String.valueOf(appointment.patient.priridex_id)})
                                .build());

                        for ( PatientGroups.PatientGroup patientGroup : appointment.patient.groups) {
                            JunctionPatientGroup junctionPatientGroup = new JunctionPatientGroup(null, appointment.patient.priridex_id, patientGroup.priridexId);
                            ContentValues contentValues1 = JunctionPatientGroupTable.toContentValues(JunctionPatientGroupTable.Columns.columns, junctionPatientGroup);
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

                    // The raw last modified_at becomes the next modified_after, with no one-second
                    // adjustment.
                    lastModifiedTimeSync = appointmentsList.appointments.get(resultCount - 1).modified_at;

                    final ContentValues[] contentValuesArray = new ContentValues[values.size()];
                    totalSaved = contentResolver.bulkInsert(AppDataProvider.APPOINTMENTS_URI,
                            values.toArray(contentValuesArray));

                    final ContentValues[] contentPatientValues = new ContentValues[patients.size()];
                    contentResolver.bulkInsert(AppDataProvider.PATIENTS_URI, patients.toArray(contentPatientValues));

                    final ContentValues[] contentPrePaymentValues = new ContentValues[prePaymentArrayList.size()];
                    contentResolver.bulkInsert(PrePayment.CONTENT_URI, prePaymentArrayList.toArray(contentPrePaymentValues));

                    try {
                        // A failed link batch is logged but does not end paging; the inserted
                        // count still decides.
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
                        broadcastManager.sendBroadcast(intent);
                    }
                } else {
                    handleSyncError(requestQueue.getError());
                }
            } catch (Exception e) {
                CrashLogger.logThrowable(e);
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

	/**
	 * Pages through the server's lab panels 500 at a time and mirrors each page into the provider.
	 * It returns at once, with no soft-delete, when stopped or when hasPendingWork() is false.
	 */
	public final void syncLabPanels() {
		if (stopped || !hasPendingWork()) {
			return;
		}

		boolean canSyncMore = true;
		int offset = 0;

		StringRequest stringRequest;
		NetworkResponse response;
		Gson gson = new Gson();
		LabPanel.LabPanels labPanelsResp;
		Cursor cursor = null;
		Cursor testCursor;
		ArrayList<ContentProviderOperation> operations;
		ContentProviderOperation.Builder builder;
		ContentValues contentValues;
		ArrayMap<String, String> queryParams = new ArrayMap<>();
		ContentValues contentValuesTest;
		Set<Integer> existingPanelIds;
		Set<Integer> existingTestIds;
		StringBuilder panelIds;
		StringBuilder testIds;
		StringBuilder syncedPracticoIds = new StringBuilder();
		String step = null, entity = null;
		int count;

		// Panels are paged by offset, not by modified_after, so every run walks the whole list
		// from offset 0.
		queryParams.put("limit", String.valueOf(500));
		while (canSyncMore) {
			step = null;
			entity = null;
			// stays false when the page fails before its size is known
			canSyncMore = false;
			try {
				queryParams.put("offset", String.valueOf(offset));
				stringRequest = new StringRequest(0, "https://clinic-api.example/labpanels",
						requestHeaders, queryParams, null, null);

				requestQueue.add(stringRequest);
				if (canLog()) {
					syncLogger.appendEntry("syncPracticeLabPanels", "start");
				}

				response = requestQueue.start();
				if (canLog()) {
					syncLogger.appendStatusEntry("syncPracticeLabPanels",
							"end", response.statusCode);
				}

				// A non-200 response ends paging. The soft-delete after the loop still runs for
				// whatever ids earlier pages collected.
				if (response.statusCode != HttpURLConnection.HTTP_OK) {
					handleSyncError(requestQueue.getError());
					canSyncMore = false;
					break;
				}
				labPanelsResp = gson.fromJson(VolleyTickle.parseResponse(response),
						LabPanel.LabPanels.class);
				// a full page means there may be more to fetch
				canSyncMore = labPanelsResp.labPanels.size() == 500;
				offset += 500;

				// Comma lists of the page's panel and test ids with the trailing comma removed,
				// for example "5,8" for panels 5 and 8. They feed the IN queries that find which
				// rows already exist locally.
				panelIds = new StringBuilder();
				testIds = new StringBuilder();
				for (LabPanel labPanel : labPanelsResp.labPanels) {
					panelIds.append(labPanel.priridex_id).append(",");
					for (LabTest labTest : labPanel.labtests) {
						testIds.append(labTest.priridex_id).append(",");
					}
				}
				if (panelIds.length() > 0) {
					panelIds.deleteCharAt(panelIds.length() - 1);
				}
				if (testIds.length() > 0) {
					testIds.deleteCharAt(testIds.length() - 1);
				}

				step = "query";
				entity = LabPanel.CONTENT_URI.toString();
				cursor = contentResolver.query(LabPanel.CONTENT_URI, new String[]{"priridex_id"},
						"priridex_id IN (" + panelIds + ")", null, null);
				if (canLog() && cursor != null) {
					syncLogger.appendRowsEntry("syncPracticeLabPanels", "query", cursor.getCount(), entity);
				}

				entity = LabTest.CONTENT_URI.toString();
				testCursor = contentResolver.query(LabTest.CONTENT_URI, new String[]{"priridex_id"},
						"priridex_id IN (" + testIds + ")", null, null);
				if (canLog() && testCursor != null) {
					syncLogger.appendRowsEntry("syncPracticeLabPanels", "query", testCursor.getCount(), entity);
				}
				step = null;
				entity = null;

				existingPanelIds = new HashSet<>();
				if (cursor != null && cursor.moveToFirst()) {
					int idIndex = cursor.getColumnIndex("priridex_id");
					do {
						existingPanelIds.add(cursor.getInt(idIndex));
					} while (cursor.moveToNext());
				}
				if (cursor != null) {
					cursor.close();
				}

				existingTestIds = new HashSet<>();
				if (testCursor != null && testCursor.moveToFirst()) {
					int idIndex = testCursor.getColumnIndex("priridex_id");
					do {
						existingTestIds.add(testCursor.getInt(idIndex));
					} while (testCursor.moveToNext());
				}
				if (testCursor != null) {
					testCursor.close();
				}

				// Existing rows are updated by priridex_id and new ones inserted. Each panel's
				// junction rows are deleted and re-added from its test list, so a test removed
				// from a panel on the server loses its link locally.
				operations = new ArrayList<>();
				for (LabPanel labPanel : labPanelsResp.labPanels) {
					// Collects ids across all pages for the soft-delete that follows the loop.
					syncedPracticoIds.append(labPanel.priridex_id).append(",");
					contentValues = labPanel.getContentValues(LabPanel.LabPanelColumns.LAB_PANEL_COLUMN_NAMES);
					if (existingPanelIds.contains(labPanel.priridex_id)) {
						builder = ContentProviderOperation.newUpdate(LabPanel.CONTENT_URI)
								.withSelection("priridex_id = ?",
										new String[]{String.valueOf(labPanel.priridex_id)})
								.withValues(contentValues);
					} else {
						builder = ContentProviderOperation.newInsert(LabPanel.CONTENT_URI)
								.withValues(contentValues);
					}
					operations.add(builder.build());
					operations.add(ContentProviderOperation
							.newDelete(JunctionPanelTest.CONTENT_URI)
							.withSelection("panel_id = ?",
									new String[]{String.valueOf(labPanel.priridex_id)})
							.build());

					for (LabTest labTest : labPanel.labtests) {
						contentValuesTest = labTest.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
						if (existingTestIds.contains(labTest.priridex_id)) {
							builder = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
									.withSelection("priridex_id = ?",
											new String[]{String.valueOf(labTest.priridex_id)})
									.withValues(contentValuesTest);
						} else {
							builder = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
									.withValues(contentValuesTest);
						}
						operations.add(builder.build());
						contentValues = new ContentValues();
						contentValues.put("panel_id", labPanel.priridex_id);
						contentValues.put("test_id", labTest.priridex_id);
						operations.add(ContentProviderOperation
								.newInsert(JunctionPanelTest.CONTENT_URI)
								.withValues(contentValues)
								.build());
					}
				}

				step = "applyBatch";
				try {
					contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
					if (canLog()) {
						syncLogger.appendSimpleEntry("syncPracticeLabPanels", "applyBatch");
					}
					step = null;
				} catch (RemoteException | OperationApplicationException e) {
					CrashLogger.logThrowable(e);
					if (canLog()) {
						syncLogger.logError("syncPracticeLabPanels", step, null, e);
					}
				}
				// Unlike the other pulls, this broadcast depends on isActive, and it carries no
				// counts.
				if (isActive()) {
					Intent broadcast = new Intent("sync_status");
					broadcast.putExtra("bundle_practice_name", practiceName);
					broadcast.putExtra("bundle_sync_status", context.getString(
							StringResources.syncing_lab_panels));
					broadcastManager.sendBroadcast(broadcast);
				}
			} catch (Exception e) {
				CrashLogger.logThrowable(e);
				if (canLog()) {
					syncLogger.logError("syncPracticeLabPanels", step, entity, e);
				}
			}
		}
		// soft-delete the practice's panels that the server no longer returned
		count = syncedPracticoIds.length();
		if (count > 0) {
			syncedPracticoIds.deleteCharAt(count - 1);
			contentValues = new ContentValues();
			contentValues.put("soft_deleted", "1");
			entity = LabPanel.CONTENT_URI.toString();
			// This practice's panels whose ids were in no fetched page are set soft_deleted "1".
			// When nothing was fetched the update is skipped, so a run that got no panels deletes
			// none.
			count = contentResolver.update(LabPanel.CONTENT_URI, contentValues,
					"practice_id = ? AND priridex_id NOT IN (" +
							syncedPracticoIds + ")", new String[]{String.valueOf(practiceId)});
			if (canLog()) {
				syncLogger.appendRowsEntry("syncPracticeLabPanels", "update", count, entity);
			}
		}
	}

	public boolean isStopped() {
		return stopped;
	}

    /**
     * Pages through favourite lab tests 500 at a time by offset, updating tests this practice
     * already has and inserting the rest. Afterwards it clears favorite on the practice's tests
     * that no fetched page contained. Requires isActive. A non-200 ends paging; an exception is
     * logged, and paging continues only if a full page had already set moreResults.
     */
    public final void syncLabTests() {
        if (stopped || !isActive()) {
            return;
        }

        int fetchCount = 500;
        boolean moreResults = true;

        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("limit", String.valueOf(fetchCount));
        params.put("favorites", String.valueOf(true));

        StringRequest request;
        NetworkResponse response;
        LabTest.LabTests labTests;
        Gson gson = new Gson();

        StringBuilder priridexIds = new StringBuilder();
        int offset = 0;

        while (moreResults) {
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();
            String tag = null;
            String uri = null;
            // Paging stops unless a full page gets fetched
            moreResults = false;

            try {

                params.put("offset", String.valueOf(offset));

                request = new StringRequest(0, "https://labs.example/labtests",
                        requestHeaders, params, null, null);
                requestQueue.add(request);

                if (canLog()) {
                    syncLogger.logEvent("syncPracticeLabTests", "start");
                }

                response = requestQueue.start(); // Blocking code

                if (canLog()) {
                    syncLogger.logResponse("syncPracticeLabTests", "end", response.statusCode);
                }

                if (response.statusCode == HttpURLConnection.HTTP_OK) {
                    labTests = gson.fromJson(VolleyTickle.parseResponse(response), LabTest.LabTests.class);

                    // Checking if all the results were fetched
                    if (labTests.labtests.size() == fetchCount) {
                        offset += fetchCount;
                        moreResults = true;
                    } else {
                        moreResults = false;
                    }

                    Set<Integer> priridexIdSet = new HashSet<>();
                    String selection;

                    // Skipped for an empty page, so no lookup query is built and no operations are
                    // queued.
                    if (!labTests.labtests.isEmpty()) {
                        StringBuilder builder = new StringBuilder();
                        for (LabTest labTest : labTests.labtests) {
                            builder.append(labTest.priridex_id).append(",");
                        }
                        builder.deleteCharAt(builder.length() - 1);

                        tag = "query";
                        uri = LabTest.CONTENT_URI.toString();
                        // The practice id and ids are placed straight into the selection, limiting
                        // the lookup to this practice's rows among the fetched ids.
                        selection = new StringBuilder()
                                .append("practice_id")
                                .append(" = ").append(practiceId)
                                .append(" AND ")
                                .append("priridex_id")
                                .append(" IN (")
                                .append(builder)
                                .append(")")
                                .toString();

                        Cursor cursor = contentResolver.query(LabTest.CONTENT_URI,
                                new String[]{"priridex_id"},
                                selection, null, null);

                        if (canLog() && cursor != null) {
                            syncLogger.logRows("syncPracticeLabTests", "query", cursor.getCount(), uri);
                        }
                        tag = null;
                        uri = null;

                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                int columnIndex = cursor.getColumnIndex("priridex_id");
                                do {
                                    priridexIdSet.add(cursor.getInt(columnIndex));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }

                    // Collect the priridexIds of fetched records and queue their updates or inserts
                    for (LabTest labTest : labTests.labtests) {
                        // Each fetched test is stamped with this practice's id before conversion,
                        // and its id is added to the run-wide list used by the favourite reset.
                        labTest.practice_id = practiceId;
                        priridexIds.append(labTest.priridex_id).append(",");

                        ContentValues values = labTest.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
                        // The update matches by practice and id, the same scope as the lookup that
                        // put the id in priridexIdSet.
                        if (priridexIdSet.contains(labTest.priridex_id)) {
                            ContentProviderOperation op = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
                                    .withSelection("practice_id = ? AND priridex_id = ?", new String[]{String.valueOf(practiceId), String.valueOf(labTest.priridex_id)})
                                    .withValues(values)
                                    .build();
                            operations.add(op);
                        } else {
                            ContentProviderOperation op = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
                                    .withValues(values)
                                    .build();
                            operations.add(op);
                        }
                    }

                    try {
                        tag = "applyBatch";
                        contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);

                        if (canLog()) {
                            syncLogger.logSuccess("syncPracticeLabTests", "applyBatch");
                        }
                        tag = null;

                    } catch (RemoteException | OperationApplicationException e) {
                        CrashLogger.logThrowable(e);
                        if (canLog()) {
                            syncLogger.logError("syncPracticeLabTests", tag, uri, e);
                        }
                    }

                    // A progress broadcast without counts, sent only for INIT and FULL runs.
                    if (isInitOrFullSync()) {
                        Intent intent = new Intent("sync_status");
                        intent.putExtra("bundle_practice_name", practiceName);
                        intent.putExtra("bundle_sync_status", context.getString(StringResources.syncing_lab_tests));
                        broadcastManager.sendBroadcast(intent);
                    }
                } else {
                    handleSyncError(requestQueue.getError());
                    break;
                }
            } catch (Exception e) {
                if (canLog()) {
                    syncLogger.logError("syncPracticeLabTests", tag, uri, e);
                }
                CrashLogger.logThrowable(e);
            }
        }

        int length = priridexIds.length();
        // Skipped when nothing was fetched, so a run whose first request failed leaves every
        // favourite flag as it was.
        if (length > 0) {
            priridexIds.deleteCharAt(length - 1);
            ContentValues values = new ContentValues();
            values.put("favorite", "0");

            // Scoped to this practice. Any of its rows whose priridex_id was not fetched in this run
            // loses its favourite flag.
            int count = contentResolver.update(LabTest.CONTENT_URI,
                    values,
                    "practice_id = ? AND priridex_id NOT IN (" + priridexIds + ")",
                    new String[]{String.valueOf(practiceId)});

            if (canLog()) {
                syncLogger.logRows("syncPracticeLabTests", "update", count, LabTest.CONTENT_URI.toString());
            }
        }
    }

    /**
     * Pulls patients and then appointments, passing onlyPatients to each as isFullSync, then
     * refreshes modified events through clearPracticeCache. FULL runs pass true and PERIODIC runs
     * pass false.
     */
    public final void syncPatientsAndAppointments(boolean onlyPatients) {
        syncPatients(onlyPatients);
        syncModifiedAppointments(onlyPatients);
        clearPracticeCache();
    }

    /**
     * Runs the practice profile sync and stores its unauthorized result in stopped. Since the
     * method only runs while stopped is false, the assignment can only switch stopping on, which
     * ends the rest of syncAll.
     */
    public final void syncPracticeData() {
        if (stopped) return;

        PracticeProfileSyncer profileSyncer =
                new PracticeProfileSyncer(context, syncStateUri, this, requestHeaders,
                        cursorProvider);
        profileSyncer.syncPracticeProfile(canLog(), syncLogger);

        stopped = profileSyncer.isUnauthorized();
    }

    /**
     * Runs EventSyncer.syncModifiedEvents for this practice; refreshPracticeCache runs
     * syncRecentEvents instead.
     */
    public final void clearPracticeCache() {
        new EventSyncer(context, String.valueOf(practiceId), requestHeaders)
                .syncModifiedEvents();
    }

    /**
     * Refreshes practice settings. It reads the stored sync timestamps, checks whether the role
     * policy list for roleName is empty, and, when the account has an id, runs
     * PracticeSettingsSyncer with modified_after parameters from buildDoctorSyncParams. If this
     * practice is the one stored as current_practice_id, its details are then saved again through
     * RayUtils.
     */
    public final void syncUserPractice() {
        if (!hasPendingWork() || stopped) return;

        String practiceIdStr = String.valueOf(practiceId);
        Cursor syncCursor = new PracticeSubscriptionManager(context)
                .queryPracticeSyncTimestamps(practiceIdStr);

        // Blocks on the policy fetch. The result is cast to List, and only whether it is empty is
        // used.
        boolean noDoctors = ((List<?>) dataStore.getDoctorRolesPolicyConfig()
                .fetchPolicies(roleName)
                .blockingGet()).isEmpty();

        String userId = AccountUtils.newInstance(context).getUserAccountId();

        if (!AndroidUtils.isEmptyString(userId)) {
            PracticeSettingsSyncer settingsSyncer = new PracticeSettingsSyncer(context, syncStateUri,
                    practiceIdStr, this, headerProvider);

            // buildDoctorSyncParams closes syncCursor. Integer.parseInt expects the account id to
            // be numeric.
            settingsSyncer.sync(canLog(), syncLogger, buildDoctorSyncParams(syncCursor), noDoctors,
                    Integer.parseInt(userId));
        }

        if (practiceIdStr.equalsIgnoreCase(prefs.getStringPrefs("current_practice_id"))) {
            Cursor cursor = new PracticeSubscriptionManager(context).queryPractice(practiceIdStr);
            RayUtils.savePracticeDetails(context, practiceIdStr, cursor, true, analytics);
            CursorUtils.closeCursor(cursor);
        }
    }

    public final void refreshPracticeCache() {
        new EventSyncer(context, String.valueOf(practiceId), requestHeaders).syncRecentEvents();
    }

    /**
     * Runs the subscription syncer twice, with false and then true. It then re-reads the stored
     * practice row through syncSubscription, so the latest stored subscription gets processed.
     */
    public final void syncPracticeDetails() {
        if (!hasPendingWork() || stopped) return;

        PracticeSubscriptionSyncer subscriptionSyncer =
                new PracticeSubscriptionSyncer(context, syncStateUri, requestHeaders, this,
                        cursorProvider);

        subscriptionSyncer.sync(canLog(), syncLogger, false);
        subscriptionSyncer.sync(canLog(), syncLogger, true);

        syncSubscription();
    }

  /**
   * Pulls prescription templates 500 at a time by offset and upserts them, with details, drugs,
   * lab order template, tests and panels, in one batch per page. initLoad fetches only non-deleted
   * templates from the start. Otherwise deleted ones are included, limited to those modified after
   * the stored cursor. The cursor is written once after paging, from the last non-empty page. An
   * exception or a failed batch returns before that write.
   */
  public final void syncPrescriptionTemplates(boolean initLoad)
  {
    if (stopped || !isActive()) return;

    String source = "syncPrescriptionTemplates";
    ArrayMap<String, String> params = new ArrayMap<>();
    int limit = 500;
    params.put("limit", String.valueOf(limit));

    String lastSeenTemplateModifiedAt = null;
    if (initLoad) {
      // Only for initial load we only get the non deleted records
      params.put("with_deleted", String.valueOf(false));
    } else {
      params.put("with_deleted", String.valueOf(true));

      // If the sync has happened before get all the templates modified at
      // from the last max prescription template modified_at

      Cursor syncStateCursor = contentResolver.query(syncStateUri,
        new String[] { "sync_prescription_templates_last_modified" }, null, null, null);
      if (syncStateCursor != null) {
        if (syncStateCursor.moveToNext()) {
          lastSeenTemplateModifiedAt = syncStateCursor.getString(syncStateCursor
            .getColumnIndex("sync_prescription_templates_last_modified"));

          if (!TextUtils.isEmpty(lastSeenTemplateModifiedAt)) {
            params.put("modified_after", lastSeenTemplateModifiedAt);
          }
        }
        syncStateCursor.close();
      }
    }

    int offset = 0;
    boolean hasMore = true;
    int synced = 0;
    // Page through the templates until there are no more items to be synced
    while (hasMore) {
      String uri = null;
      String step = null;
      try {
        // modified_after stays fixed while offset moves forward, so every page comes from the same
        // filtered result set.
        params.put("offset", String.valueOf(offset));
        StringRequest stringRequest = new StringRequest(0, "https://sync.example/prescriptiontemplates", requestHeaders, params, null, null);
        requestQueue.add(stringRequest);

        if (canLog()) syncLogger.logStart(source, "start");

        NetworkResponse response = requestQueue.start();

        if (canLog()) {
          syncLogger.logEnd(source, "end", response.statusCode);
        }

        if (response.statusCode != HttpURLConnection.HTTP_OK) {
          handleSyncError(requestQueue.getError());
          hasMore = false;
          continue;
        }

        // check for hasMore and update offset
        String jsonString = VolleyTickle.parseResponse(response);
        PrescriptionTemplate.PrescriptionTemplates prescriptionTemplatesResponse =
          new Gson().fromJson(jsonString, PrescriptionTemplate.PrescriptionTemplates.class);

        int currentCount = prescriptionTemplatesResponse.prescriptiontemplates.size();
        if (currentCount == limit) {
          // move offset to next size
          offset = offset + limit;
          // a full page means there may be items beyond the limit
          hasMore = true;
        } else {
          hasMore = false;
        }

        // save the modified_at of the last modified record for next batch of
        // sync to modify_after
        if (currentCount > 0) {
          // Stepped back a second only for a full page of 500. For example, a page of 37 keeps the
          // last template's modified_at as it is.
          lastSeenTemplateModifiedAt = minusOneSecond(prescriptionTemplatesResponse
            .prescriptiontemplates.get(currentCount - 1).modified_at, currentCount);
        }

        StringBuilder priridexIds = new StringBuilder();
        StringBuilder drugIds = new StringBuilder();
        StringBuilder labTestIds = new StringBuilder();
        StringBuilder labPanelIds = new StringBuilder();
        // Ids are gathered per kind to find which templates, drugs, tests and panels already exist
        // locally, so each can be updated rather than inserted.
        for (PrescriptionTemplate prescriptionTemplate : prescriptionTemplatesResponse.prescriptiontemplates) {
          priridexIds.append(prescriptionTemplate.priridex_id).append(",");
          for (PrescriptionTemplateDetail detail : prescriptionTemplate.details) {
            // detail.drug must be non-null for every detail, since its id is read here and again
            // when the detail is written.
            drugIds.append(detail.drug.priridexId).append(",");
          }

          if (prescriptionTemplate.lab_order_template != null) {
            for (LabOrderTemplateDetail labOrderTemplateDetail : prescriptionTemplate
              .lab_order_template.template_details) {
              labTestIds.append(labOrderTemplateDetail.test_id).append(",");
              if (labOrderTemplateDetail.panel_id.intValue() != 0) {
                labPanelIds.append(labOrderTemplateDetail.panel_id).append(",");
              }
            }
          }
        }

        Cursor existingTemplatesCursor = null;
        Cursor existingDrugsCursor = null;
        Cursor existingTestsCursor = null;
        Cursor existingPanelsCursor = null;
        if (priridexIds.length() > 0) {
          priridexIds.deleteCharAt(priridexIds.length() - 1);
          step = "query";
          uri = AppDataProvider.PRESCRIPTION_TEMPLATE_URI.toString();
          existingTemplatesCursor = contentResolver.query(
            AppDataProvider.PRESCRIPTION_TEMPLATE_URI,
            new String[] { "priridex_id" },
            "priridex_id IN (" + priridexIds + ")", null, null);

          if (canLog() && existingTemplatesCursor != null) {
            syncLogger.logCount(source, "query", existingTemplatesCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (drugIds.length() > 0) {
          drugIds.deleteCharAt(drugIds.length() - 1);
          step = "query";
          uri = DrugTable.CONTENT_URI.toString();

          existingDrugsCursor = contentResolver.query(
            DrugTable.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + drugIds + ")", null, null);

          if (canLog() && existingDrugsCursor != null) {
            syncLogger.logCount(source, "query", existingDrugsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (labTestIds.length() > 0) {
          labTestIds.deleteCharAt(labTestIds.length() - 1);
          step = "query";
          uri = LabTest.CONTENT_URI.toString();

          existingTestsCursor = contentResolver.query(LabTest.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + labTestIds + ")", null, null);

          if (canLog() && existingTestsCursor != null) {
            syncLogger.logCount(source, "query", existingTestsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        if (labPanelIds.length() > 0) {
          labPanelIds.deleteCharAt(labPanelIds.length() - 1);
          step = "query";
          uri = LabPanel.CONTENT_URI.toString();

          existingPanelsCursor = contentResolver.query(LabPanel.CONTENT_URI,
            new String[] { "priridex_id" },
            "priridex_id IN ("
              + labPanelIds + ")", null, null);

          if (canLog() && existingPanelsCursor != null) {
            syncLogger.logCount(source, "query", existingPanelsCursor.getCount(), uri);
          }
          step = null;
          uri = null;
        }

        Set<Integer> existingTemplates = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingTemplatesCursor)) {
          if (existingTemplatesCursor.moveToFirst()) {
            int pCol = existingTemplatesCursor.getColumnIndex("priridex_id");
            do {
              existingTemplates.add(existingTemplatesCursor.getInt(pCol));
            } while (existingTemplatesCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingTemplatesCursor);
        }

        Set<Integer> existingDrugs = new HashSet<>();
        if (existingDrugsCursor != null) {
          if (existingDrugsCursor.moveToFirst()) {
            int pCol = existingDrugsCursor.getColumnIndex("priridex_id");
            do {
              existingDrugs.add(existingDrugsCursor.getInt(pCol));
            } while (existingDrugsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingDrugsCursor);
        }

        Set<Integer> existingTests = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingTestsCursor)) {
          if (existingTestsCursor.moveToFirst()) {
            int pCol = existingTestsCursor.getColumnIndex("priridex_id");
            do {
              existingTests.add(existingTestsCursor.getInt(pCol));
            } while (existingTestsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingTestsCursor);
        }

        Set<Integer> existingPanels = new HashSet<>();
        if (!CursorUtils.isNullOrClosed(existingPanelsCursor)) {
          if (existingPanelsCursor.moveToFirst()) {
            int pCol = existingPanelsCursor.getColumnIndex("priridex_id");
            do {
              existingPanels.add(existingPanelsCursor.getInt(pCol));
            } while (existingPanelsCursor.moveToNext());
          }

          CursorUtils.closeCursor(existingPanelsCursor);
        }

        Set<Integer> addedPanels = new HashSet<>();
        ArrayList<ContentProviderOperation> ops = new ArrayList<>();
        for (PrescriptionTemplate template : prescriptionTemplatesResponse.prescriptiontemplates) {
          ContentValues prescriptionTemplateValues = template
            .getContentValues(PrescriptionTemplate.PrescriptionTemplateColumns.PRESCRIPTION_TEMPLATE_COLUMN_NAMES);

          ContentProviderOperation.Builder builder;
          // Templates already stored are updated by server id; the rest are inserted.
          if (existingTemplates.contains(template.priridex_id)) {
            builder = ContentProviderOperation.newUpdate(AppDataProvider.PRESCRIPTION_TEMPLATE_URI)
              .withSelection("priridex_id = ?",
                new String[] { String.valueOf(template.priridex_id) })
              .withValues(prescriptionTemplateValues);
          } else {
            builder = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_TEMPLATE_URI)
              .withValues(prescriptionTemplateValues);
          }

          ops.add(builder.build());

          // Reason for deleting the details: If in a change in a details
          // a row is no longer needed, the only case when you can
          // delete is clearing all records for a given template id
          ops.add(ContentProviderOperation.newDelete(AppDataProvider.PRESCRIPTION_TEMPLATE_DETAIL_URI)
            .withSelection("prescription_template_id =  ? ",
              new String[] { String.valueOf(template.priridex_id) }).build()
          );

          for (PrescriptionTemplateDetail detail : template.details) {

            // Details whose drug has no id, null or 0, are left out entirely: no detail row and no
            // drug row.
            if (detail.drug.priridexId == null || detail.drug.priridexId == 0) continue;

            // A global drug's id goes into global_drug_id and a practice drug's id into drug_id.
            // The other column keeps whatever the detail already holds.
            if (detail.drug.isGlobalDrug) {
              detail.global_drug_id = detail.drug.priridexId;
            } else {
              detail.drug_id = detail.drug.priridexId;
            }

            ContentValues values = detail.getContentValues(PrescriptionTemplateDetail.PrescriptionTemplateDetailColumns
              .PRESCRIPTION_TEMPLATE_DETAIL_COLUMN_NAMES);

            ops.add(ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_TEMPLATE_DETAIL_URI)
              .withValues(values)
              .build());


            ContentValues drugValues =
              DrugTable.toContentValues(DrugTable.Columns.columns, detail.drug);

            if (existingDrugs.contains(detail.drug.priridexId)) {
              builder = ContentProviderOperation.newUpdate(DrugTable.CONTENT_URI)
                .withSelection("priridex_id =  ? ",
                  new String[] { String.valueOf(detail.drug.priridexId) })
                .withValues(drugValues);
            } else {
              builder = ContentProviderOperation.newInsert(DrugTable.CONTENT_URI)
                .withValues(drugValues);
            }

            ops.add(builder.build());
          }

          // The stored template's current lab_order_template_id is read before the batch runs. The
          // old lab order template and its details can then be deleted before the new one is
          // inserted.
          step = "query";
          uri = AppDataProvider.PRESCRIPTION_TEMPLATE_URI.toString();
          Cursor lastOrderTemplateIdCursor = contentResolver.query(
            AppDataProvider.PRESCRIPTION_TEMPLATE_URI,
            new String[] { "lab_order_template_id" },
            "priridex_id =  ? ",
            new String[] { String.valueOf(template.priridex_id) }, null);

          if (canLog() && !CursorUtils.isNullOrClosed(existingTemplatesCursor)) {
            syncLogger.logCount(source, "query", lastOrderTemplateIdCursor.getCount(), uri);
          }
          step = null;
          uri = null;

          if (!CursorUtils.isNullOrClosed(lastOrderTemplateIdCursor)) {
            if (lastOrderTemplateIdCursor.moveToFirst()) {
              int lastOrderTemplateId = lastOrderTemplateIdCursor.getInt(
                lastOrderTemplateIdCursor
                  .getColumnIndex("lab_order_template_id"));

              ops.add(ContentProviderOperation.newDelete(AppDataProvider.LAB_ORDER_TEMPLATE_URI)
                .withSelection("priridex_id =  ? ", new String[] {
                  String.valueOf(lastOrderTemplateId) }).build());
              ops.add(ContentProviderOperation.newDelete(AppDataProvider.LAB_ORDER_TEMPLATE_DETAIL_URI)
                .withSelection("template_id =  ? ",
                  new String[] { String.valueOf(lastOrderTemplateId) }).build());
            }
            CursorUtils.closeCursor(lastOrderTemplateIdCursor);
          }

          if (template.lab_order_template != null) {
            ContentValues orderTemplatevalues = template.lab_order_template.getContentValues(
              LabOrderTemplate.LabOrderTemplateColumns.LAB_ORDER_TEMPLATE_COLUMN_NAMES);

            ops.add(ContentProviderOperation.newInsert(AppDataProvider.LAB_ORDER_TEMPLATE_URI).withValues(orderTemplatevalues)
              .build());

            for (LabOrderTemplateDetail detail : template.lab_order_template.template_details) {
              ContentValues detailValues = detail.getContentValues(
                LabOrderTemplateDetail.LabOrderTemplateDetailColumns.LAB_ORDER_TEMPLATE_DETAIL_COLUMN_NAMES);
              ops.add(
                ContentProviderOperation.newInsert(AppDataProvider.LAB_ORDER_TEMPLATE_DETAIL_URI)
                  .withValues(detailValues)
                  .build());

              // add lab test
              detailValues = detail.lab_test.getContentValues(LabTest.LabTestColumns.LAB_TEST_COLUMN_NAMES);
              if (existingTests.contains(detail.lab_test.priridex_id)) {
                builder = ContentProviderOperation.newUpdate(LabTest.CONTENT_URI)
                  .withSelection("priridex_id =  ? ",
                    new String[] { String.valueOf(detail.lab_test.priridex_id) })
                  .withValues(detailValues);
              } else {
                builder = ContentProviderOperation.newInsert(LabTest.CONTENT_URI)
                  .withValues(detailValues);
              }
              ops.add(builder.build());

              if (detail.panel_id.intValue() != 0) {
                // addedPanels stops a panel from being upserted and its junction rows reset more
                // than once within a page. Each detail still adds its own junction row.
                if (!addedPanels.contains(detail.panel_id)) {
                  detailValues = detail.lab_panel.getContentValues(LabPanel.LabPanelColumns.LAB_PANEL_COLUMN_NAMES);
                  addedPanels.add(detail.lab_panel.priridex_id);
                  if (existingPanels.contains(detail.panel_id)) {
                    builder = ContentProviderOperation.newUpdate(LabPanel.CONTENT_URI)
                      .withSelection("priridex_id = ?",
                        new String[] { String.valueOf(detail.panel_id) })
                      .withValues(detailValues);
                  } else {
                    builder = ContentProviderOperation.newInsert(LabPanel.CONTENT_URI)
                      .withValues(detailValues);
                  }
                  ops.add(builder.build());

                  ops.add(
                    ContentProviderOperation.newDelete(JunctionPanelTest.CONTENT_URI)
                      .withSelection("panel_id =  ? ",
                        new String[] { String.valueOf(detail.panel_id) }).build()
                  );
                }

                ContentValues junctionTable = new ContentValues();
                junctionTable.put("test_id", detail.test_id);
                junctionTable.put("panel_id", detail.panel_id);
                ops.add(ContentProviderOperation.newInsert(JunctionPanelTest.CONTENT_URI).withValues(junctionTable).build());
              }
            }
          }
        }

        step = "applyBatch";
        try {
          contentResolver.applyBatch("com.priridex.droid.ray.provider.data", ops);
          if (canLog()) syncLogger.logStep(source, "applyBatch");
        } catch (RemoteException | OperationApplicationException exception1) {
          if (canLog()) {
            syncLogger.logError(source, "applyBatch", null, exception1);
          }
          CrashLogger.logException(exception1);
          // A failed batch ends the whole pull without saving the cursor, so the next run fetches
          // these templates again.
          return;
        }
        step = null;

        // synced adds templates across pages, while the total comes from each page's count field.
        if (isInitOrFullSync()) {
          synced = synced + currentCount;
          Intent intentSyncStatus = new Intent("sync_status");
          intentSyncStatus.putExtra("bundle_practice_name", practiceName);
          intentSyncStatus.putExtra("bundle_sync_status",
            context.getString(StringResources.syncing_templates));
          intentSyncStatus.putExtra("bundle_sync_total_count", prescriptionTemplatesResponse.count);
          intentSyncStatus.putExtra("bundle_sync_current_count", synced);
          broadcastManager.sendBroadcast(intentSyncStatus);
        }
      } catch (Exception exception) {
        if (canLog()) {
          syncLogger.logError(source, step, uri, exception);
        }

        CrashLogger.logException(exception);
        return;
      }
    }

    // The cursor is written only when a value exists, so a first load that fetched nothing leaves
    // the stored cursor unset.
    if (lastSeenTemplateModifiedAt != null) {
      ContentValues syncValues = new ContentValues();
      syncValues
        .put("sync_prescription_templates_last_modified", lastSeenTemplateModifiedAt);
      int count = contentResolver.update(syncStateUri, syncValues, null, null);
      if (canLog()) syncLogger.logCount(source, "update", count, syncStateUri.toString());
    }
  }

    public boolean syncRequested;

    /**
     * Runs the prime sync helper unless the run has been stopped.
     */
    public final void flushPrimeSync()
    {
        if (stopped) return;
        primeSyncHelper.sync();
    }

    /**
     * Returns an empty string unless data is non-null and headers is a non-empty map, so callers never get
     * null.
     */
    public final String getResponseBody(final NetworkResponse response)
    {
        final String responseBody;

        if (response.data != null && response.headers != null && !response.headers.isEmpty())
        {
            responseBody = VolleyTickle.parseResponse(response);
        }
        else
        {
            responseBody = "";
        }

        return responseBody;
    }

    /**
     * Runs TaxSyncer.sync for this practice with the current logging state, guarded by stopped and
     * hasPendingWork.
     */
    public final void syncDoctors()
    {
        if (stopped || !hasPendingWork()) return;

        final TaxSyncer taxSyncer = new TaxSyncer(context, practiceId, requestHeaders, this);
        taxSyncer.sync(canLog(), syncLogger);
    }

    /**
     * Posts each qualifying local treatment plan with its details, one request at a time. For each
     * 200 or 201 it queues a rewrite of the plan from the response, a replacement of its detail
     * rows, and a move of appointment links from local detail ids to server ids. All queued work
     * is applied in one batch after the last plan. A plan with any other status is left untouched
     * and qualifies again next run.
     */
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
                    // generated_on is parsed and re-formatted as an ISO date. If parsing fails,
                    // the plan keeps the value newEmptyTreatmentPlan gave it and is still posted.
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

                // Local detail ids are collected in cursor order, so the details in the response
                // can later be paired with them by position.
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

                requestQueue.add(requestPost);

                if (canLog()) syncLogger.appendEntry("syncTreatmentPlans", "start");
                final NetworkResponse response = requestQueue.start();
                if (canLog()) syncLogger.appendStatusEntry("syncTreatmentPlans", "end", response.statusCode);

                if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED)
                {
                    final String body = VolleyTickle.parseResponse(response);
                    final TreatmentPlan rt = gson.fromJson(body, TreatmentPlan.class);

                    // Updating local TreatmentPlan table
                    final ContentValues cv = rt.getContentValues(TreatmentPlan.TreatmentPlanColumns.TREATMENT_PLAN_COLUMN_NAMES);
                    // practice_id is not taken from the response. This practice's id is written
                    // onto the updated plan row and onto each new detail.
                    cv.put("practice_id", practice_id );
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

            String stage = null;
            try
            {
                stage = "applyBatch";
                // Applied once after every plan has been posted. If it fails, the error is logged
                // and none of the queued local changes are written.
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
     * Builds the query for the practice settings sync from the stored timestamps. Each of the
     * doctor, appointment-category and treatment-category modified_after values is added only when
     * non-empty and accepted by PracticeSettingsApi.isValidModified. with_treatmentcategories is
     * always true. The method closes the cursor it is given, so callers must not use it
     * afterwards.
     */
    public final ArrayMap<String, String> buildDoctorSyncParams(final Cursor cursor)
    {
        final ArrayMap<String, String> params = new ArrayMap<String, String>();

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

        params.put("with_treatmentcategories", String.valueOf(true));
        CursorUtils.closeCursor(cursor);

        return params;
    }


    /**
     * Sends a PATCH (Volley method 7) with rotation_angle for each file row of this practice that
     * has a server id and is neither deleted nor synced. On 200 or 204 the row is marked synced
     * and its dirty record removed. Otherwise the dirty record is saved and the queue error goes
     * to handleSyncError. Requires isActive.
     */
    public final void pushUpdatedPatientFiles()
    {
        if (stopped || !isActive()) return;

        final Uri contentUri = AppDataProvider.PATIENT_FILE_URI;
        final Cursor cursor = contentResolver.query(contentUri, null, "practice_id IS ? AND priridex_id IS NOT NULL AND soft_deleted IS ? AND synced IS ?", new String[] {String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)}, null);

        if (canLog() && cursor != null) syncLogger.appendRowsEntry("syncUpdatedPatientFiles", "query", cursor.getCount(), contentUri.toString());

        if (cursor.moveToFirst())
        {
            do
            {
                if (stopped) break;

                String priridex_id = cursor.getString(cursor.getColumnIndex("priridex_id"));
                final String localFileId = cursor.getString(cursor.getColumnIndex("_id"));

                String stage = null;
                String stageUri = null;

                try
                {
                    // request body carries the file rotation
                    JSONObject bodyData = new JSONObject();
                    // The orientation column is sent as the rotation angle, as a string.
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
                    requestQueue.add(request);

                    // wait for response
                    if (canLog()) syncLogger.appendEntry("syncUpdatedPatientFiles", "start");
                    final NetworkResponse networkResponse = requestQueue.start();
                    if (canLog()) syncLogger.appendStatusEntry("syncUpdatedPatientFiles", "end", networkResponse.statusCode);

                    final DirtyResourcesUpdater failureResourceUpdater = new DirtyResourcesUpdater(localFileId,
                            priridex_id, "patient_files", getResponseBody(networkResponse),
                            networkResponse.statusCode, 7, contentResolver);

                    if (networkResponse.statusCode == HttpURLConnection.HTTP_OK || networkResponse.statusCode == HttpURLConnection.HTTP_NO_CONTENT)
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
                        handleSyncError(requestQueue.getError());
                    }
                }
                catch (final Exception e)
                {
                    if (canLog()) syncLogger.logError("syncUpdatedPatientFiles", stage, stageUri, e);
                    CrashLogger.logThrowable(e);
                }
            }
            while (cursor.moveToNext());
        }

        CursorUtils.closeCursor(cursor);
    }

    public String practiceDetail;

    public PracticeSubscriptionManager subscriptionManager;

    /**
     * Listener callback used by helper syncers. A 401 sets an account flag: password-changed when
     * the body contains CHANGE_PASSWORD, remote-logout otherwise. Every error then goes through
     * handleSyncError, so a NoConnectionError reported by a helper also stops this run.
     */
    @Override
    public void onError(final VolleyError volleyError) {
        if (volleyError != null && volleyError.networkResponse != null && volleyError.networkResponse.statusCode == HttpURLConnection.HTTP_UNAUTHORIZED) {
            final String responseBody = VolleyTickle.parseResponse(volleyError.networkResponse);
            AccountUtils accountUtils = AccountUtils.newInstance(context);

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
        final Intent statusIntent = new Intent("sync_status");
        statusIntent.putExtra("bundle_practice_name", practiceName);
        statusIntent.putExtra("bundle_sync_status", key);
        statusIntent.putExtra("bundle_sync_total_count", totalCount);
        statusIntent.putExtra("bundle_sync_current_count", currentCount);

        broadcastManager.sendBroadcast(statusIntent);
    }

    /**
     * Fetches drive settings only while the flag ray_drive_settings_get_required-<id> is true; an
     * unset flag counts as true. It checks neither stopped nor the subscription gates.
     */
    public final void syncDriveSettings() {
        String driveSettingsKey = "ray_drive_settings_get_required-" + practiceId;
        if (prefs.getBooleanPrefs(driveSettingsKey, Boolean.TRUE)) {
            DriveSettingsService service = new DriveSettingsService(context, String.valueOf(practiceId), headerProvider);
            service.fetch();
        }
    }

    /**
     * Logging needs both this writer and setLoggingEnabled(true); canLog checks both.
     */
    public void setSyncLogWriter(final SyncLogWriter syncLogger) {
        this.syncLogger = syncLogger;
    }

    /**
     * Decides whether a pushed appointment change is ahead of the local store. With no sync state
     * row it returns false. An empty stored cursor returns true. A bundle without modified_at is
     * logged and returns false. Otherwise it returns whether
     * DateHelper.timeDifferenceMillis(pushed, stored) is positive.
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

            if (AndroidUtils.isEmptyString(appointmentsLastModifiedAt)) {
                return true;
            }

            final String appointmentModifiedAt = bundle.getString("modified_at");
            final String appointmentId = bundle.getString("appointment_id");

            if (AndroidUtils.isEmptyString(appointmentModifiedAt)) {
                CrashLogger.logThrowable(new Exception("Appointment Modified At blank with appointment id" + appointmentId));

                return false;
            }

            final long difference = DateHelper.timeDifferenceMillis(appointmentModifiedAt, appointmentsLastModifiedAt);

            return difference > 0;
        }

        return false;
    }

    /**
     * Same rules as hasNewerAppointment, checked against sync_events_last_modified.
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
        boolean canSync = "INFINITE".equalsIgnoreCase(raySubscription.status) || !raySubscription.expired;

        setSubscriptionPlan(raySubscription.plan);
        setValidSubscription(canSync);
    }

    /**
     * Logging is allowed only once loggingEnabled is set and a logger has been supplied.
     */
    public final boolean canLog() {
        boolean isEligible = loggingEnabled;

        return isEligible && syncLogger != null;
    }

    /**
     * True only when isPaused is set and isCancelled is not. The file, template, drug and lab test
     * steps require it.
     */
    public final boolean isActive() {
        return !isCancelled && isPaused;
    }

    /**
     * Entry point, synchronized so each instance runs one sync at a time. syncType is stored first
     * for isInitOrFullSync. FULL, PERIODIC and APPOINTMENT_NOTIFICATION return false without
     * syncStateUri or an access token. INIT and SPECIAL return false without the URI and do
     * nothing without the token. Every other path, NONE included, returns true whether or not the
     * steps succeeded.
     */
    public synchronized boolean sync(final RayUtils.SYNC_TYPE syncType, final Bundle bundle) {
        this.syncType = syncType;

        switch (syncType) {
            case INIT:
                if (syncStateUri == null) {
                    return false;
                }

                if (!TextUtils.isEmpty(accessToken)) {
                    // INIT order: practice data and settings, a full patient pull, the calendar
                    // doctor, the two-week appointment window, then recent events.
                    syncAll(true);

                    syncPatients(true);

                    storeCalendarDoctor();

                    initialSync();

                    refreshPracticeCache();
                }

                break;

            case FULL:
                if (syncStateUri == null || TextUtils.isEmpty(accessToken)) {
                    return false;
                }

                syncAll(false);

                // FULL pulls with isFullSync true, then pushes file rotations and pulls files,
                // then runs the prime sync. It pushes no patients or appointments.
                syncPatientsAndAppointments(true);

                sync();

                flushPrimeSync();
                break;

            case PERIODIC:
                if (syncStateUri == null || TextUtils.isEmpty(accessToken)) {
                    return false;
                }

                syncAll(false);

                // PERIODIC pulls with isFullSync false, syncs files, then uploads local changes
                // through resetAndSync, then patient photos, then runs the prime sync.
                syncPatientsAndAppointments(false);

                sync();

                resetAndSync();

                postPatientPhotos();

                flushPrimeSync();
                break;

            case SPECIAL:
                if (syncStateUri == null) {
                    return false;
                }

                if (!TextUtils.isEmpty(accessToken)) {
                    // Commands run in array order. projection must already be set by
                    // setSpecialSyncTypes, and an unknown name throws from valueOf out of sync.
                    for (String element : projection) {
                        RayUtils.SPECIAL_SYNC_COMMAND enumCommand = RayUtils.SPECIAL_SYNC_COMMAND.valueOf(element);

                        switch (enumCommand) {
                            case POST_PATIENTS:
                                postPatientRecords();

                                postPatientPhotos();

                                break;

                            case DELETE_PATIENTS:
                                syncPatients();

                                break;

                            case GET_PATIENTS:
                                reportCacheError();

                                syncFileAnnotations();

                                syncPatients(false);

                                break;

                            case PATIENT_SYNC:
                                final String patientId = bundle.getString("bundle_patient_id");

                                // bundle_invoice_sync_required is a string that defaults to
                                // "true". Invoices and payments are fetched only when it parses as
                                // true, which an absent key does.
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
                                // CALENDAR runs a full patient pull, a settings refresh,
                                // appointments with their patients, and modified events.
                                syncPatients(true);

                                syncUserPractice();

                                syncAppointmentsWithPatients();

                                clearPracticeCache();

                                break;


                            case INVOICE:
                                final String invoicePatientId = bundle.getString("bundle_patient_id");

                                // INVOICE pushes the patient's unsynced data, then pulls the
                                // patient with invoices and payments.
                                dataStore.getPatientDataClient().syncUnSyncedData(String.valueOf(practiceId), invoicePatientId, autoIndexed);

                                syncPatient(context, invoicePatientId, true);

                                break;

                            case TREATMENT_PLAN_PROCEDURE:
                                final String treatmentPatientId = bundle.getString("bundle_patient_id");

                                syncTreatments(context, treatmentPatientId);

                                break;

                            case POST_APPOINTMENTS:
                                // Same push order as resetAndSync, with photo upload after the
                                // patients, but no file upload or patient delete.
                                postPatientRecords();

                                postPatientPhotos();

                                syncTreatmentPlans(context, practiceId, null);

                                runPhases();

                                break;

                            case GET_PUSH_APPOINTMENTS:
                                // Acts only when the pushed modified_at is newer. An add pulls
                                // patients before appointments with patients, edit and delete
                                // re-pull only appointments, and any other change_type does
                                // nothing.
                                if (hasNewerAppointment(bundle)) {
                                    final String changeType = bundle.getString("change_type");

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
                                // Same as the appointment case, but the follow-up is an event
                                // refresh through clearPracticeCache.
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

                // Pulls changed patients, then appointments with their patients, so a notified
                // appointment arrives with its patient stored.
                syncPatients(false);

                syncAppointmentsWithPatients();
                break;

            case NONE:
                // NONE logs an IllegalArgumentException without throwing it and still returns
                // true.
                final IllegalArgumentException ex = new IllegalArgumentException("Unknown sync type " + syncType);

                CrashLogger.logThrowable(ex);

                break;
        }

        return true;
    }

    /**
     * Creates new patients before updating existing ones. Patients created in the first call are
     * marked synced on success, so the update call doesn't send them again.
     */
    public final void postPatientRecords() {
        postPatients(false);

        postPatients(true);
    }

    /**
     * Uploads each unsynced, non-deleted file of a non-deleted patient in this practice as a
     * multipart POST with patient_id, rotation_angle and the file. Rows whose patient has no
     * server id, or isn't live, are skipped. The local row is updated only when allowUpdate holds
     * and values has something to write: server fields after a 2xx, or soft_deleted after certain
     * 400s. Requires isActive.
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
        final String selection = "patientfile." + "practice_id" + " IS " + " ? " + " AND " + "patientfile." + "soft_deleted" + " IS " + " ? "
                + " AND " + "patientfile." + "synced" + " IS " + " ? " + " AND " + "patient." + "soft_deleted" + " IS " + " ? ";
        // Bound in order to practice id, file soft_deleted, file synced and patient soft_deleted.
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

                        patientErrorOperation = null;
                        patientErrorUrl = null;
                    } else {
                        patientErrorOperation = "query";
                    }

                    CursorUtils.closeCursor(patientCursor);


                    if (patientPriridexId == 0) {
                        continue;
                    } else if (!hasLivePatient(contentResolver, patientId, patientPriridexId)) {
                        continue;
                    }
                }

                boolean allowUpdate = true;

                // A missing or empty file sends nothing and leaves values empty. The row then
                // stays unsynced and is tried again on the next run.
                File file = new File(filePath);

                final ContentValues values = new ContentValues();

                if (file.exists() && file.length() > 0) {
                    com.android.volley.request.MultiPartRequest request = new GsonTypedRequest<>("https://api.clinic.example/files", requestHeaders, null, null);
                    request.addMultipartParam("patient_id", "text/plain", String.valueOf(patientPriridexId));
                    request.addMultipartParam("rotation_angle", "text/plain", String.valueOf(orientation));
                    request.addFile("file", filePath);
                    requestQueue.add(request);

                    if (canLog()) {
                        syncLogger.logStart("postFiles", "start");
                    }

                    NetworkResponse response = requestQueue.start();

                    String message = getResponseBody(response);

                    // Dirty type 8 marks a file upload; the ids are boxed to Long for this
                    // constructor.
                    DirtyResourcesUpdater dirtyUpdater = new DirtyResourcesUpdater(Long.valueOf(fileId), Long.valueOf(priridexFileId), "patient_files", message, response.statusCode, 8, contentResolver);

                    if (canLog()) {
                        syncLogger.logEnd("postFiles", "end", response.statusCode);
                    }

                    try {
                        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                            PatientFiles.PatientFile patientFile = gson.fromJson(VolleyTickle.parseResponse(response), PatientFiles.PatientFile.class);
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
                        } else if (response.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                            dirtyUpdater.markFailure();

                            String responseBody = VolleyTickle.parseResponse(response);
                            boolean shouldDelete = false;

                            try {
                                JSONObject jsonResponse = new JSONObject(responseBody);
                                // A 400 whose JSON has a patient_id key, or whose body mentions a
                                // not-null violation, soft-deletes the file row. Other 400s and
                                // any 500 write nothing, leaving the row for another attempt.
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
                        } else if (response.statusCode == HttpURLConnection.HTTP_INTERNAL_ERROR) {
                            dirtyUpdater.markFailure();
                        } else {
                            dirtyUpdater.markFailure();

                            String error = requestQueue.getError() != null ? requestQueue.getError().getMessage() : " No error";

                            // Any other status blocks the update and logs the file size, network
                            // availability, status and error message.
                            allowUpdate = false;

                            boolean networkAvailable = NetworkUtils.isNetworkAvailable(context);

                            CrashLogger.logThrowable(new Exception("File " + file.getName() + " of size " + SyncLogWriter.formatSize(file.length()) + " was not posted, network available " + String.valueOf(networkAvailable) + " Status code " + response.statusCode + " Error " + error));
                        }
                    } catch (Exception ex) {
                        // An exception after a 200 or 201 still lets any values already put be
                        // written; for every other status nothing is written.
                        if (response.statusCode != HttpURLConnection.HTTP_OK && response.statusCode != HttpURLConnection.HTTP_CREATED) {
                            allowUpdate = false;
                        }

                        CrashLogger.logThrowable(ex);

                        if (canLog()) {
                            syncLogger.logError("postFiles", patientErrorOperation, patientErrorUrl, ex);
                        }

                    }
                }

                // synced is added last, so a row is marked synced only together with server data
                // or a soft delete.
                if (allowUpdate && values.size() != 0) {
                    values.put("synced", Boolean.TRUE);

                    Uri patientFileUri = Uri.withAppendedPath(AppDataProvider.PATIENT_FILE_URI, String.valueOf(fileId));

                    path = patientFileUri.toString();

                    int rows = contentResolver.update(patientFileUri, values, null, null);

                    if (canLog()) {
                        syncLogger.logOperation("postFiles", "update", rows, path);
                    }

                    patientErrorOperation = null;
                    patientErrorUrl = null;
                }
            }
        }

        CursorUtils.closeCursor(cursor);
    }

    /**
     * Uploads pending patient photos, meaning a non-empty photo_path on a patient that has a
     * server id and isn't deleted, as multipart to the patient's photos endpoint. After a 2xx, or
     * when the file is missing or empty so no request is sent, photo_path is cleared and has_photo
     * set true. A failed upload or an exception keeps photo_path for the next run.
     */
    public final void postPatientPhotos() {
        if (stopped || !hasPendingWork()) {
            return;
        }

        final Uri queryUri = AppDataProvider.PATIENTS_URI;

        final String selection = "practice_id = ? AND photo_path IS NOT NULL AND photo_path != ? AND priridex_id IS NOT NULL AND soft_deleted = ? ";

        final String[] selectionArgs = {String.valueOf(practiceId), "", SqlUtils.boolToString(false)};

        Cursor cursor = contentResolver.query(queryUri, null, selection, selectionArgs, null);

        if (cursor != null) {
            String path = queryUri.toString();

            if (canLog()) {
                syncLogger.logOperation("postPatientPhoto", "query", cursor.getCount(), path);
            }

            while (cursor.moveToNext()) {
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

                        com.android.volley.request.MultiPartRequest request = new GsonTypedRequest<>("https://api.clinic.example" + patientUrl, requestHeaders, null, null);
                        request.addFile("photo", filePath);
                        requestQueue.add(request);

                        if (canLog()) {
                            syncLogger.logStart("postPatientPhoto", "start");
                        }

                        NetworkResponse response = requestQueue.start();

                        if (canLog()) {
                            syncLogger.logEnd("postPatientPhoto", "end", response.statusCode);
                        }

                        if (response.statusCode != HttpURLConnection.HTTP_OK && response.statusCode != HttpURLConnection.HTTP_CREATED) {
                            allowUpdate = false;

                            // handleSyncError may set stopped, which ends the loop at the next
                            // row.
                            handleSyncError(requestQueue.getError());
                        }
                    } catch (Exception ex) {
                        CrashLogger.logThrowable(ex);

                        allowUpdate = false;

                        if (canLog()) {
                            syncLogger.logError("postPatientPhoto", null, null, ex);
                        }
                    }
                }

                if (allowUpdate) {
                    // Clearing photo_path takes the row out of this method's query on later runs.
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
