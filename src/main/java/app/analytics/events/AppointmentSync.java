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
import g.a.a.n.k_2;
import g.a.a.n.t.j_2;
import message.model.RayNotificationReceiver;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONObject;

public class AppointmentSync implements SyncHelperListener {
    public String accessToken;
    public String[] projection;
    public int practiceId;
    public ContentResolver contentResolver;
    public k_2 requestQueue;
    public Context context;
    public PrefStore analytics;
    public AccountSettings prefs;
    public ConsultationDependencies dataStore;
    public LocalBroadcastManager broadcastManager;
    public String cacheKey;
    public SyncLogger syncLogger;
    public Uri syncStateUri;
    public HeaderProvider headerProvider;
    public ArrayMap<String, String> requestHeaders;
    public String practiceName;
    public boolean isPaused;
    public boolean isFinished;
    public boolean isCancelled;
    public boolean forceSync;
    public boolean enabled;
    public boolean stopped;
    public RayUtils.SYNC_TYPE syncType = RayUtils.SYNC_TYPE.NONE;
    public PracticeSubscriptionManager cursorProvider;
    public PrimeSyncHelper primeSyncHelper;
    public ServiceGateway configStore;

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
     * Steps a timestamp back by one second, but only when error is 500; any other code returns the
     * input unchanged. For example, 10:00:00 becomes 09:59:59. If parsing fails, the failure is
     * logged and the input comes back as given.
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
     * Steps a timestamp forward by one second. Calendar carries the overflow, so 23:59:59 becomes
     * 00:00:00 of the next day. If parsing fails, the failure is logged and the input comes back
     * as given.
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
     * Checks whether a patient row matching either the server id or the local id is not soft
     * deleted. A zero id never matches its own condition.
     */
    public static boolean hasLivePatient(ContentResolver contentResolver, int patientId, int patientPractoid) {
        boolean flag = false;
        // A zero server id returns false at once, even when a local id is given.
        if (patientPractoid == 0) {
            return flag;
        }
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
     * Pushes this practice's unsynced patients to the server one at a time and writes each result
     * back. Returns at once when stopped or when there is no pending work.
     */
    public final void postPatients(boolean isExistngPatientFlag) {

        // hasPendingWork is checked once, before the query. A stop requested later is caught
        // inside the loop.
        if (stopped == true || !this.hasPendingWork()) {
            return;
        }

        Gson gson = new Gson();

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
        // The flag picks the batch. True selects patients that already have a server id and sends
        // updates; false selects those without one and sends creates. Both pick only rows of this
        // practice that are not soft deleted and not yet synced.
        Cursor cursor = contentResolver.query(uri, projection, "patient.practice_id IS ? AND patient.priridex_id IS " +
                        (isExistngPatientFlag ? "NOT" : "") + " NULL AND patient.soft_deleted IS ? AND patient.synced IS ? ",
                new String[]{String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)}, null);

        if (cursor != null) {
            String uriString = uri.toString();
            PatientsApi patientsApi = new PatientsApi(context, requestHeaders);
            if (canLog()) {
                syncLogger.appendRowsEntry("postPatients", "query", cursor.getCount(), uriString);
            }
            Uri uri2 = ProviderContracts.APPOINTMENTS_URI;
            // last operation and uri, reported when a patient fails
            String executionTag = null;
            uriString = null;
            Patients.Patient patients;
            while (cursor.moveToNext()) {

                // The stop flag is checked between patients only, so a request already in flight
                // completes before the loop exits.
                if (stopped) {
                    break;
                }

                String priridexId = cursor.getString(cursor.getColumnIndex("priridex_id"));
                String localId = cursor.getString(cursor.getColumnIndex("_id"));
                String patientImagePath = cursor.getString(cursor.getColumnIndex("photo_path"));

                patients = Patients.Patient.newEmptyPatient();
                // patient_number is sent only when patient numbers are not being skipped (see
                // setSkipPatientNumber).
                if (!enabled)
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
                    switch (response.statusCode) {
                        case 200:
                        case 201:
                            // On 200 or 201 the server's copy overwrites the local fields and the
                            // row is marked synced.
                            patient = (Patients.Patient) response.data;
                            boolean isSynced = true;
                            ContentValues values = new ContentValues();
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
                            // has_photo is taken from the server only when no local photo path
                            // exists, so a photo still waiting to upload keeps its local state.
                            if (TextUtils.isEmpty(patientImagePath)) {
                                values.put("has_photo", patient.has_photo);
                            }
                            values.put("medical_histories", patient.getCommaSeparatedMedicalHistory());
                            values.put("created_at", patient.created_at);
                            values.put("modified_at", patient.modified_at);

                            Uri patientUri = Uri.withAppendedPath(ProviderContracts.PATIENTS_URI, localId);

                            ArrayList<ContentProviderOperation> contentProviderOperations = new ArrayList<>();
                            contentProviderOperations.add(
                                    ContentProviderOperation.newUpdate(patientUri)
                                            .withValues(values)
                                            .build()
                            );

                            String groupSelection = "patient_local_id = ? ";
                            String[] groupArgs = {String.valueOf(localId)};
                            // This deletes the patient's group links by local id before the
                            // server's groups are inserted below. The order matters: inserting
                            // first would let this delete remove the fresh rows as well.
                            contentProviderOperations.add(
                                    ContentProviderOperation.newDelete(JunctionPatientGroupTable.contentUri)
                                            .withSelection(groupSelection, groupArgs)
                                            .build()
                            );

                            // Links are inserted keyed by the server patient id and the server
                            // group ids from the response. They are not taken from the groups that
                            // were sent.
                            for (PatientGroups.PatientGroup group : patient.groups) {

                                ContentValues groupValues = new ContentValues();
                                groupValues.put("patient_priridex_id", patient.priridex_id);
                                groupValues.put("group_id", group.priridexId);

                                contentProviderOperations.add(
                                        ContentProviderOperation.newInsert(JunctionPatientGroupTable.contentUri)
                                                .withValues(groupValues).build());
                            }

                            // Only a newly created patient needs its treatment plans moved from
                            // the local id to the server id it has just been given.
                            if (!isExistngPatientFlag) {
                                String treatmentPlanSelection = "patient_local_id = ?";
                                String[] treatmentPlanArgs = {String.valueOf(String.valueOf(localId))};

                                contentProviderOperations.add(ContentProviderOperation.newUpdate(ProviderContracts.TREATMENT_PLAN_URI)
                                        .withSelection(treatmentPlanSelection, treatmentPlanArgs)
                                        .withValue("patient_id", patient.priridex_id).build());
                            }

                            executionTag = "applyBatch";
                            // The patient update, the group rewrite and the treatment plan relink
                            // run as one batch. The appointment and patient file updates below run
                            // outside it, so a failure there leaves the batch applied and the
                            // dirty record in place.
                            contentResolver.applyBatch("com.priridex.droid.ray.provider.data", contentProviderOperations);
                            if (canLog()) {
                                syncLogger.appendSimpleEntry("postPatients", executionTag);
                            }

                            ContentValues contentValues_AppointmentsTable = new ContentValues();
                            contentValues_AppointmentsTable.put("patient_priridex_id", patient.priridex_id);
                            executionTag = "update";
                            // Local appointments and patient files that point at this patient's
                            // local id get its server id.
                            uriString = uri2.toString();

                            String selectionClause4 = "practice_id IS ? AND patient_id IS ? ";
                            String[] selectionArgs4 = {String.valueOf(practiceId), String.valueOf(localId)};
                            int updateAppointments = contentResolver.update(uri2, contentValues_AppointmentsTable, selectionClause4, selectionArgs4);
                            if (canLog()) {
                                syncLogger.appendRowsEntry("postPatients", executionTag, updateAppointments, uriString);
                            }

                            Uri uri5 = ProviderContracts.PATIENT_FILES_URI;
                            uriString = uri5.toString();
                            ContentValues contentvalues_PatientFile = new ContentValues();
                            contentvalues_PatientFile.put("patient_priridex_id", patient.priridex_id);
                            String selectionClause5 = "practice_id IS ? AND patient_id IS ? ";
                            String[] selectionArgs5 = {String.valueOf(practiceId), String.valueOf(localId)};
                            int updatePatientFile = contentResolver.update(uri5, contentvalues_PatientFile, selectionClause5, selectionArgs5);
                            if (canLog()) {
                                syncLogger.appendRowsEntry("postPatients", executionTag, updatePatientFile, uriString);
                            }
                            // The dirty record is removed only after every local write above has
                            // succeeded. Any earlier exception skips this line.
                            dirtyResourcesUpdater.deleteByLocalId();
                            executionTag = "update";
                            break;
                        case 400:
                            dirtyResourcesUpdater.saveResources();
                            boolean isDuplicate = false;
                            String responsePayload = j_2.c(response.error.networkResponse);
                            try {
                                JSONObject keys = new JSONObject(responsePayload);
                                if (keys.has("groups")) {
                                    JSONObject groups_duplicated = keys.getJSONObject("groups");
                                    ArrayList<Integer> duplicateGroupIds = new ArrayList<>(patients.groups.size());
                                    Iterator<String> iterator_groups_duplicated = groups_duplicated.keys();
                                    while (iterator_groups_duplicated.hasNext()) {
                                        JSONObject object = groups_duplicated.getJSONObject(iterator_groups_duplicated.next());
                                        // The duplicate group id is the second space-separated
                                        // word of each "id" value. For example, "x 42" gives 42. A
                                        // value with no space throws, and the catch below logs it.
                                        int patient_id = Integer.parseInt(object.getString("id").split(" ")[1]);
                                        duplicateGroupIds.add(patient_id);
                                    }

                                    String selection_group_id = "group_id IN (?)";
                                    String[] selectionArgs_group = {TextUtils.join(",", duplicateGroupIds)};

                                    executionTag = "delete";
                                    uriString = JunctionPatientGroupTable.contentUri.toString();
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
                                    // This break leaves the whole 400 case, so a groups error
                                    // never reaches the duplicate handling below and the patient
                                    // stays unsynced for the next pass.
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
                            } catch (Exception e2) {
                                CrashLogger.logThrowable(e2);
                                if (canLog()) syncLogger.logError("postPatients", executionTag, uriString, e2);
                            }

                            if (isDuplicate) {
                                Uri patientUri = Uri.withAppendedPath(ProviderContracts.PATIENTS_URI, localId);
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
                        // 410 means the server no longer has the patient. It is soft deleted
                        // locally and, through softDeletePatient, also marked synced.
                        case 410:
                            dirtyResourcesUpdater.saveResources();
                            softDeletePatient(localId);
                            break;
                        // Any other status keeps the patient unsynced and records the dirty state,
                        // so the next run posts it again.
                        default:
                            dirtyResourcesUpdater.saveResources();
                            handleSyncError(requestQueue.b());
                            break;
                    }
                } catch (Exception e23) {
                    if (canLog()) {
                        syncLogger.logError("postPatients", executionTag, uriString, e23);
                    }
                    CrashLogger.logThrowable(e23);
                }
            }
            cursor.close();
        }
    }

    public void setSkipPatientNumber(boolean skipPatientNumber) {
        this.enabled = skipPatientNumber;
    }

    public void setExtraFields(String[] extraFields) {
        // Cloned so that later changes to the caller's array do not reach this object.
        this.projection = extraFields.clone();
    }

    /**
     * Stores the server id of the doctor in this practice whose email matches the account's
     * verified email, or -1 when there is no email, no row or an empty id. The key includes the
     * practice, so practice 12 uses "calendar_doctor_12".
     */
    public final void storeCalendarDoctor() {
        PreferenceStore prefs = new AccountSettings(context);
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        String doctorEmail = accountUtils.getUserVerifiedEmailAddress();
        int calender_doctor = -1;

        if (!TextUtils.isEmpty(doctorEmail)) {
            String[] projection = new String[]{"priridex_id"};
            // practiceId is an int and is concatenated directly; the email is passed as a bound
            // argument.
            String selectionClause = "practice_id = " + practiceId + " AND email =  ?  AND soft_deleted = 0";
            Cursor cursor = contentResolver.query(DoctorTable.contentUri, projection, selectionClause, new String[]{doctorEmail}, null);
            if (!CursorUtils.isEmptyCursor(cursor)) {
                cursor.moveToFirst();
                String practoid = cursor.getString(0);
                if (!TextUtils.isEmpty(practoid)) {
                    // A non-numeric id throws NumberFormatException out of this method before the
                    // preference is written.
                    calender_doctor = Integer.valueOf(practoid);
                }
            }
            CursorUtils.closeCursor(cursor);
        }
        prefs.set("calendar_doctor_" + practiceId, calender_doctor);
    }

    public void setForceSync(boolean enabled) {
        this.forceSync = enabled;
    }

    /**
     * Must run before posting patients, since the request headers built here carry the practice id
     * and access token. Each call rebuilds the headers from the provider.
     */
    public void setPractice(int practiceId, String accessToken) {
        this.practiceId = practiceId;
        this.accessToken = accessToken;

        requestHeaders = headerProvider.getHeaders();
        RayUtils.addAuthHeaders(context, String.valueOf(practiceId), accessToken, requestHeaders);
    }

    public void setSyncFilter(String name) {
        this.practiceName = name;
    }

    public void setSyncGroupFilter(String keys) {
        this.cacheKey = keys;
    }

    public void setPatientsUri(Uri syncStateUri) {
        this.syncStateUri = syncStateUri;
    }

    public void setSubscribed(String planId) {
        this.isCancelled = RayUtils.isRayXpressPlan(planId);
    }

    public void setRetry(boolean enable) {
        this.isFinished = enable;
    }

    public void setCanSync(boolean sConyncable) {
        this.isPaused = sConyncable;
    }

    /**
     * Reads the practice row with the latest subscription end date and passes its status on.
     * Returns quietly when the practice has no row.
     */
    public final void syncSubscription() {
        String[] args = {String.valueOf(practiceId)};
        // LIMIT 1 rides in the sort order argument, so only one row comes back.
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
     * Sets synced along with soft_deleted, so postPatients, which picks only unsynced rows, does
     * not post the deleted patient again.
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
     * Updates every row with this server id, across practices, since the selection has no practice
     * filter.
     */
    public final void softDeletePatientByPriridexId(String priridexId) {
        ContentValues contentValues = new ContentValues();
        Boolean isSoftDeleted = Boolean.TRUE;
        contentValues.put("soft_deleted", isSoftDeleted);
        contentValues.put("synced", isSoftDeleted);
        contentResolver.update(ProviderContracts.PATIENTS_URI, contentValues, "priridex_id = ?", new String[]{priridexId});
    }

}
