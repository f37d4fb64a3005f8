package app.analytics.events;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import com.google.gson.Gson;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.sync.clients.SyncHelperListener;

import e.f.a;

import app.consultation.data.AppointmentsApi;
import app.consultation.data.sync.PatientsApi;
import app.common.resource.ApiResponse;
import app.common.resource.StringRequest;
import app.data.provider.AppDataProvider;
import app.util.CrashLogger;
import app.util.SqlUtils;
import app.net.client.request.HttpClient;
import app.net.client.request.NetworkResponse;
import app.net.client.request.util.ResponseBodyReader;

import java.util.ArrayList;

/**
 * Pushes unsynced local changes for one practice to the server: appointments, patient file
 * deletions and patient deletions. The public fields must be set before any sync method is called.
 */
public class AppointmentSync implements SyncHelperListener {
    private static final String LOG_START = "start";
    private static final String LOG_END = "end";
    private static final String LOG_QUERY = "query";
    private static final String LOG_UPDATE = "update";

    public Context context;

    public int practiceId;

    public String practiceName;
    public String cacheKey;
    public String syncTag;

    public boolean stopped;
    public boolean forceSync;

    public a<String, String> requestHeaders;

    public SyncLogger syncLogger;
    public HttpClient requestQueue;
    public ContentResolver contentResolver;

    //for appointments with plan
    public final void syncAppointments(boolean hasPracticoAppointmentId) {

        // Returns before querying when the sync was stopped or hasPendingWork() is false.
        if (stopped || !hasPendingWork()) {
            return;
        }

        Gson gson = new Gson();
        Cursor cursor = null;
        String uriStr = null;
        String actionType = null;

        int appointmentCount = 0;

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

        // The flag chooses the batch: without a server id, these appointments are created; with
        // one, they are updated. Only unsynced, not soft-deleted appointments whose patient is not
        // soft-deleted are picked up.
        String selection = "appointment.practice_id IS ? AND "
                + "patient.soft_deleted = 0 AND "
                + "appointment.priridex_id IS " + (hasPracticoAppointmentId ? "NOT" : "") + " NULL AND "
                + "appointment.soft_deleted IS ? AND "
                + "appointment.synced IS ? ";

        // Values bind in placeholder order: practice id, then soft_deleted false, then synced
        // false.
        String[] args = {String.valueOf(practiceId), SqlUtils.boolToString(false), SqlUtils.boolToString(false)};

        Uri uri = AppDataProvider.APPOINTMENT_DETAILS_URI;
        cursor = contentResolver.query(uri, projection, selection, args, null);

        if (cursor != null) {

            String idStr = uri.toString();

            if (canLog()) {
                syncLogger.logOperation("syncAppointments", LOG_QUERY, cursor.getCount(), idStr);
            }

            if (cursor.moveToFirst()) {

                String localId = null;
                String priridexIdStr = null;

                int pracCliId = 0;
                int clientPracId = 0;

                // Indexes are looked up once by bare column name and reused for every row.
                int column0 = cursor.getColumnIndex("_id");
                int column1 = cursor.getColumnIndex("priridex_id");
                int column2 = cursor.getColumnIndex("patient_id");
                int column3 = cursor.getColumnIndex("patient_priridex_id");
                int column4 = cursor.getColumnIndex("doctor_id");
                int column5 = cursor.getColumnIndex("scheduled_at");
                int column6 = cursor.getColumnIndex("scheduled_till");
                int column7 = cursor.getColumnIndex("appointment_category_id");
                int column8 = cursor.getColumnIndex("status");
                int column9 = cursor.getColumnIndex("notes");
                int column10 = cursor.getColumnIndex("sms_doctor");
                int column11 = cursor.getColumnIndex("email_doctor");
                int column12 = cursor.getColumnIndex("sms_patient");
                int column13 = cursor.getColumnIndex("email_patient");
                int column14 = cursor.getColumnIndex("cancelled_reason");
                int column15 = cursor.getColumnIndex("appointment_type");
                int column16 = cursor.getColumnIndex("consultation_fees");
                int column17 = cursor.getColumnIndex("is_software_initiated");
                int column18 = cursor.getColumnIndex("detail_local_ids");
                int column19 = cursor.getColumnIndex("detail_priridex_ids");

                // stopped is checked between rows, so a row in progress always finishes before the
                // loop exits.
                do {
                    int rowsUpdated = 0;

                    localId = cursor.getString(column0);
                    priridexIdStr = cursor.getString(column1);
                    pracCliId = cursor.getInt(column2);
                    clientPracId = cursor.getInt(column3);

                    // A patient_priridex_id of 0 is treated as missing. The server id is then read
                    // from the patient row itself.
                    if (clientPracId == 0) {
                        Uri patientUri = ContentUris.withAppendedId(AppDataProvider.PATIENTS_URI, pracCliId);
                        uriStr = patientUri.toString();
                        Cursor patientCursor = contentResolver.query(patientUri, new String[]{"priridex_id"}, null,
                                null, null);

                        if (patientCursor != null) {
                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_QUERY, patientCursor.getCount(), uriStr);
                            }
                            if (patientCursor.moveToFirst()) {
                                clientPracId = patientCursor.getInt(0);
                            }
                            patientCursor.close();
                        }
                        //couldn't find priridex_id for patient_id
                        if (clientPracId == 0 || !hasLivePatient(contentResolver, pracCliId, clientPracId)) {
                            // The appointment is skipped and left unsynced, because there is no
                            // server patient id to send.
                            actionType = LOG_QUERY;
                            continue;
                        }
                        // Clears the log context, so a later exception is not reported against the
                        // patient query.
                        actionType = null;
                        uriStr = null;
                    }

                    Appointments.Appointment appointment = Appointments.Appointment.newEmptyAppointment();
                    appointment.doctor_id = cursor.getInt(column4);
                    // patient_id is sent only when creating; updates go by the appointment's own
                    // server id.
                    if (!hasPracticoAppointmentId) {
                        appointment.patient_id = clientPracId;
                    }
                    appointment.scheduled_at = cursor.getString(column5);
                    appointment.scheduled_till = cursor.getString(column6);
                    appointment.appointment_category_id = cursor.getInt(column7);
                    appointment.status = cursor.getString(column8);
                    appointment.notes = cursor.getString(column9);
                    appointment.sms_doctor = cursor.getInt(column10) == 1;
                    appointment.email_doctor = cursor.getInt(column11) == 1;
                    appointment.sms_patient = cursor.getInt(column12) == 1;
                    appointment.email_patient = cursor.getInt(column13) == 1;
                    appointment.isSoftwareInitiated = cursor.getInt(column17) == 1;
                    appointment.appointmentType = cursor.getString(column15);
                    appointment.consultationFees = cursor.getInt(column16);

                    // The reason is sent only for the exact, case-sensitive status "Cancelled".
                    if ("Cancelled".equals(appointment.status)) {
                        appointment.cancelled_reason = cursor.getString(column14);
                    }

                    appointment.treatmentPlanDetailsIdList = new ArrayList<>();

                    String localIds = cursor.getString(column18);
                    String priridexIds = cursor.getString(column19);

                    // The -1 limit keeps empty pieces, so every comma counts: "4,7" gives 2 and
                    // "4,,7" gives 3. Null concatenations count as 0.
                    int localIdsCount = localIds != null ? localIds.split(",", -1).length : 0;
                    int priridexIdsCount = priridexIds != null ? priridexIds.split(",", -1).length : 0;

                    if (!TextUtils.isEmpty(localIds)) {
                        // skip when the concatenated plan detail ids don't line up
                        if (TextUtils.isEmpty(priridexIds) || (localIdsCount != priridexIdsCount)) {
                            continue;
                        }

                        // Server ids are added in concatenation order. Each piece must parse as an
                        // integer, and this step runs before the try block below.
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

                        int syncType = hasPracticoAppointmentId ? 7 : 1;

                        DirtyResourcesUpdater dirtyResourcesUpdater = new DirtyResourcesUpdater(localId, priridexIdStr,
                                "appointment", fetchAppointmentResponse.message, fetchAppointmentResponse.statusCode, syncType, contentResolver);

                        Object dataObject = fetchAppointmentResponse.data;
                        // Only 200 or 201 with a body counts as success.
                        if (dataObject != null && (fetchAppointmentResponse.statusCode == 200 || fetchAppointmentResponse.statusCode == 201)) {

                            Appointments.Appointment appointmentResponse = (Appointments.Appointment) dataObject;

                            ContentValues appointmentValues = new ContentValues();
                            appointmentValues.put("synced", true);
                            appointmentValues.put("priridex_id", appointmentResponse.priridex_id);
                            appointmentValues.put("patient_priridex_id", appointmentResponse.patient_id);//assign api returned patient id
                            appointmentValues.put("created_at", appointmentResponse.created_at);
                            appointmentValues.put("modified_at", appointmentResponse.modified_at);
                            appointmentValues.put("appointment_category_id", appointmentResponse.appointment_category_id);

                            Uri appointmentUri = Uri.withAppendedPath(AppDataProvider.APPOINTMENTS_URI, localId);
                            actionType = LOG_UPDATE;
                            uriStr = appointmentUri.toString();
                            rowsUpdated = contentResolver.update(appointmentUri, appointmentValues, null, null);

                            if (canLog()) {
                                syncLogger.logOperation("syncAppointments", LOG_UPDATE, rowsUpdated, uriStr);
                            }

                            // Only an update that hits exactly one row counts toward the change
                            // notification at the end.
                            if (rowsUpdated == 1) {
                                appointmentCount++;
                            }

                            uriStr = null;
                            actionType = null;

                            // This runs only after a create. Plan-detail junction rows keyed by
                            // the local id then receive the appointment's new server id.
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
                            dirtyResourcesUpdater.onSuccess();

                            continue;
                        }

                        int statusCode = fetchAppointmentResponse.statusCode;
                        boolean hasError;
                        boolean softDelete;
                        // For a 400, "Bad attribute" naming patient_id or doctor_id marks the row
                        // synced but keeps it. "This value should not be null" marks it synced and
                        // soft-deleted. Any other 400 leaves it unsynced, so it is sent again next
                        // run.
                        if (statusCode == 400) {
                            String errorMsg = ResponseBodyReader.readBody(fetchAppointmentResponse.error.networkResponse);
                            dirtyResourcesUpdater.onFailure();
                            if (errorMsg.contains("Bad attribute")) {//mark synced without soft delete
                                softDelete = false;
                                hasError = errorMsg.contains("patient_id") || errorMsg.contains("doctor_id");
                            } else {//soft delete appointment
                                softDelete = errorMsg.contains("This value should not be null");
                                hasError = softDelete;
                            }
                        } else if (statusCode == 410) {//gone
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
                            handleSyncError(requestQueue.getError());
                            continue;
                        }

                        // Marking the row synced stops a request the server rejects from being
                        // re-sent on every run.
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
        // Observers are notified only on a forced sync that changed at least one row. Both the
        // details and the view URIs get the notification.
        if (forceSync && appointmentCount > 0) {

            uri = AppDataProvider.APPOINTMENT_DETAILS_URI;
            contentResolver.notifyChange(uri, null, true);

            uri = AppDataProvider.APPOINTMENTS_VIEW_URI;
            contentResolver.notifyChange(uri, null, true);
        }
    }

    /**
     * Sends deletes for patient files that were removed locally.
     */
    public final void syncPatientFiles() {
        if (stopped) {
            return;
        }

        Cursor cursor = null;
        Uri uri = AppDataProvider.PATIENT_FILE_URI;

        // Matches files that have a server id, are soft-deleted locally and are not yet synced.
        String selection = "practice_id IS ? AND priridex_id IS NOT NULL AND soft_deleted IS ? AND synced IS ?";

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
                    NetworkResponse response = requestQueue.getResponse();

                    DirtyResourcesUpdater dirtyResourcesUpdaterDelete = new DirtyResourcesUpdater(localId, priridexIdStr,
                            "patient_files", getResponseBody(response), response.statusCode, 3, contentResolver);

                    // A 200 or 204 marks the file synced; it stays soft-deleted locally. Any other
                    // status leaves it for a later run.
                    if (response.statusCode == 200 || response.statusCode == 204) {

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
     * Handles patients soft-deleted locally that still have a server id and are not yet synced.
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
            // One API client is shared by every patient row in this pass.
            PatientsApi patientsApi = new PatientsApi(this.context, requestHeaders);
            while (cursor.moveToNext() && !stopped) {
                String priridexIdStr = cursor.getString(cursor.getColumnIndex("priridex_id"));
                String localId = cursor.getString(cursor.getColumnIndex("_id"));

                try {
                    ApiResponse apiResponse = patientsApi.fetchPatientById(priridexIdStr);

                    DirtyResourcesUpdater dirtyResourcesUpdater = new DirtyResourcesUpdater(localId, priridexIdStr,
                            "patients", apiResponse.message, apiResponse.statusCode, 3, contentResolver);
                    // A 200 or 204 marks the patient synced. Any other status leaves the row to be
                    // tried again.
                    if (apiResponse.statusCode == 200 || apiResponse.statusCode == 204) {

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
}
