/*
 * Runs one of two background appointment jobs, chosen by the mode string given at construction,
 * and reports to a listener on the main thread. In update mode it fetches appointments with a
 * caller-supplied filter map and writes them, with their plan details and junction links, into the
 * local content provider. In cancel mode it posts a JSON list of cancellation records built from
 * calendar items and stores what the server returns. If the server returns fewer rows, items
 * without a positive consultType are cancelled locally; if the call fails, every item is. The
 * result field is written in doInBackground and read in onPostExecute, which AsyncTask runs
 * afterwards on the main thread.
 */
package app.binding;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.RemoteException;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.Appointments.Appointment.AppointmentColumns;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail.JunctionAppointmentPlanDetailColumns;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.entity.TreatmentPlanDetail.TreatmentPlanDetailColumns;
import com.priridex.droid.ray.utils.RayUtils;

import app.consultation.data.AppointmentsApi;
import app.consultation.data.SyncScheduler;
import app.analytics.events.DirtyResourcesUpdater;
import app.analytics.events.PrefsUtils;
import app.common.resource.ApiResponse;
import app.util.CrashLogger;
import app.session2.HeaderProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * The type of params[0] depends on mode: a filter map in update mode and a list of AppointmentItem
 * in cancel mode.
 */
public class ConflictCancelTask extends AsyncTask<Object, Void, Boolean> {

    public Listener listener;
    public String mode;
    public Context context;
    /**
     * Starts as an empty Appointments so onPostExecute can read count even when no data arrives;
     * update mode replaces it, and cancel mode fills its list and count.
     */
    public Appointments result;
    public HeaderProvider store;

    /**
     * onConflictsCleared is called only after a successful update fetch that found no
     * appointments; every other outcome goes to onModeResult.
     */
    public interface Listener {
        void onModeResult(String mode, boolean success);
        void onConflictsCleared();
    }

    public ConflictCancelTask(Context context, Listener listener,
                              String mode, HeaderProvider store) {
        this.context = context;
        this.listener = listener;
        this.mode = mode;
        result = new Appointments();
        this.store  = store;
    }

    @Override
    public Boolean doInBackground(Object... params) {
        // Read once and used to build auth headers in both modes; an unmatched mode skips the
        // switch and returns true.
        String practiceId = PrefsUtils.getString(context, "current_practice_id");
        ApiResponse apiResponse;
        switch (mode) {
            case "update_conflict_appointments_mode":
                // Unchecked cast: anything other than a String-to-String ArrayMap fails with
                // ClassCastException.
                ArrayMap<String, String> appointmentsWithFiltersParamMap = (ArrayMap<String, String>) params[0];
                ArrayMap<String, String> headers = store.getHeaders();
                RayUtils.addAuthHeaders(context, practiceId, "", headers);

                AppointmentsApi api = new AppointmentsApi(context, headers);
                apiResponse = api.fetchAppointments(appointmentsWithFiltersParamMap);
                if (apiResponse.success) {
                    result = (Appointments) apiResponse.data;
                    // Save the result into DB
                    if (result.count > 0) {
                        saveAppointments();
                    }
                } else {
                    return false;
                }
                break;
            case "cancel_conflict_appointments_mode":
                headers = store.getHeaders();
                RayUtils.addAuthHeaders(context, practiceId, "", headers);
                api = new AppointmentsApi(context, headers);
                // Each element must be an AppointmentItem, because buildCancelJson and
                // applyCancellations cast every item.
                List<CalendarItem> calendarItems = (List<CalendarItem>) params[0];
                List<Long> apointmentIds = new ArrayList<Long>();
                List<Long> apointmentPriridexIds = new ArrayList<Long>();
                // buildCancelJson fills both id lists as a side effect, so they are complete
                // before the DirtyResourcesUpdater below is built from them.
                apiResponse = api.fetchAppointmentList(buildCancelJson(calendarItems,
                        apointmentIds, apointmentPriridexIds));

                //sync with dirty API
                DirtyResourcesUpdater dirtyResourcesSynchronizer = new DirtyResourcesUpdater(
                        apointmentIds, apointmentPriridexIds, "appointment",
                        apiResponse.message, apiResponse.statusCode, 7,
                        context.getContentResolver());

                // Cancel mode returns true even when this call fails, because the local fallback
                // runs instead.
                if (apiResponse.success) {
                    result.appointments = (ArrayList<Appointments.Appointment>) apiResponse.data;
                    result.count = result.appointments.size();
                    saveAppointments();
                    // Example: three items sent and two appointments returned gives 2 < 3, so
                    // items with consultType <= 0 are cancelled locally; with three returned, no
                    // local batch runs.
                    if (result.count < calendarItems.size()) {
                        // Fewer appointments came back than were sent for cancellation
                        applyCancellations(calendarItems, "cancel_local_conflict_appointments");
                    }
                    // Success removes the dirty-resource entries for these local ids; the failure
                    // branch saves them instead.
                    dirtyResourcesSynchronizer.deleteByLocalId();
                } else {
                    //run locally
                    applyCancellations(calendarItems, "cancel_all_local_conflict_appointments");
                    dirtyResourcesSynchronizer.saveResources();
                }
                break;
        }
        return true;
    }

    /**
     * Builds one cancelled Appointment per item, with an empty reason, patient notices taken from
     * preferences and doctor notices off, and serializes the list with Gson. For each item it
     * appends id to the second list and consultType to the third, so index i refers to the same
     * item in both; an empty input gives "[]".
     */
    public final String buildCancelJson(List<CalendarItem> calendarItems,
                                  List<Long> apointmentIds,
                                  List<Long> apiontmentPractoids) {
        List<Appointments.Appointment> rays = new ArrayList<>();
        // Preferences are read once per call rather than once per item.
        boolean smsEnabled = PrefsUtils.getBoolean(context, "cancellation_sms_enabled");
        boolean emailEnabled = PrefsUtils.getBoolean(context, "cancellation_email_enabled");

        for (CalendarItem item : calendarItems) {
            AppointmentItem appointmentItem = (AppointmentItem) item;

            Appointments.Appointment ray = Appointments.Appointment.newEmptyAppointment();
            // consultType is sent as priridex_id and is also what goes into the second id list.
            ray.priridex_id = appointmentItem.consultType;
            ray.cancelled = true;
            ray.cancelled_reason = "";
            ray.sms_patient = smsEnabled;
            ray.email_patient = emailEnabled;
            ray.sms_doctor = false;
            ray.email_doctor = false;

            rays.add(ray);

            apointmentIds.add((long) appointmentItem.id);
            apiontmentPractoids.add((long) appointmentItem.consultType);
        }
        return (new Gson()).toJson(rays);
    }

    /**
     * The task string selects which items get a local update: "cancel_local_conflict_appointments"
     * keeps only items whose consultType is zero or less, and
     * "cancel_all_local_conflict_appointments" keeps every item.
     */
    public final void applyCancellations(List<CalendarItem> calendarItems, String task) {
        boolean smsEnabled = PrefsUtils.getBoolean(context, "cancellation_sms_enabled");
        boolean emailEnabled = PrefsUtils.getBoolean(context, "cancellation_email_enabled");

        final ArrayList<ContentProviderOperation> cpos =
                new ArrayList<ContentProviderOperation>();
        for (CalendarItem item : calendarItems) {
            // update only local-only items, or every item when the server call failed
            if ((task.equals("cancel_local_conflict_appointments") && ((AppointmentItem) item).consultType <= 0)
                    || task.equals("cancel_all_local_conflict_appointments")) {
                // Any other task value adds nothing here, yet the batch and the post below still
                // run.
                cpos.add(buildCancelOperation(item, smsEnabled, emailEnabled));
            }
        }

        try {
            // execute as a batch
            final ContentResolver cr = context.getContentResolver();
            // If applyBatch throws either caught exception, the error is logged and
            // postAppointments is skipped because it sits in the same try.
            cr.applyBatch("com.priridex.droid.ray.provider.data", cpos);

            // push the updated appointments to the server
            SyncScheduler syncExecutor = new SyncScheduler(context);
            // Reached only after the local batch has been applied.
            syncExecutor.postAppointments(RayUtils.getCurrentPracticeId(context));

        } catch (final RemoteException ex) {
            CrashLogger.logThrowable(ex);
        } catch (final OperationApplicationException ex) {
            CrashLogger.logThrowable(ex);
        }
    }

    /**
     * Produces an update for the single row whose URI is the appointments content URI with the
     * item id appended. It sets status to Cancelled, clears synced, turns doctor notices off and
     * empties the reason.
     */
    public final ContentProviderOperation buildCancelOperation(CalendarItem item,
                                                          boolean smsEnabled,
                                                          boolean emailEnabled) {
        AppointmentItem appointmentItem = (AppointmentItem) item;
        ContentValues cv = new ContentValues();
        cv.put("status", "Cancelled");
        cv.put("synced", false);
        // If the billing note is Fabric, notify the patient regardless of the flags
        if ("Fabric".equalsIgnoreCase(appointmentItem.billingNote)) {
            cv.put("sms_patient", true);
            cv.put("email_patient", true);
        } else {
            cv.put("sms_patient", smsEnabled);
            cv.put("email_patient", emailEnabled);
        }
        cv.put("sms_doctor", false);
        cv.put("email_doctor", false);
        cv.put("cancelled_reason", "");

        // Example: an item with id 42 targets the appointments content URI followed by "/42".
        final ContentProviderOperation.Builder builder =
                ContentProviderOperation.newUpdate(
                        Uri.withAppendedPath(
                                Appointments.CONTENT_URI,
                                String.valueOf(item.id)));

        builder.withValues(cv);
        return builder.build();
    }

    @Override
    public void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        // mode is tested first, so cancel mode always reaches onModeResult; update mode reports
        // cleared only with zero appointments and success.
        if (mode.equals("update_conflict_appointments_mode") && result.count == 0 && success) {
            listener.onConflictsCleared();
        } else {
            listener.onModeResult(mode, success);
        }
    }

    /**
     * Persists the fetched appointments to the local db
     */
    public final void saveAppointments() {
        // For each appointment, operations are queued in this order: insert the appointment,
        // delete existing junction rows for its id, then one detail insert and one junction insert
        // per plan detail. The delete comes before the new junction inserts in the same batch, so
        // old links are replaced rather than added to. Example: two appointments with three and
        // zero details give 8 + 2 = 10 operations; the initial capacity is only a hint.
        final Uri uri = Appointments.CONTENT_URI;
        final int count = result.appointments.size();
        ArrayList<ContentProviderOperation> cpos =
                new ArrayList<ContentProviderOperation>(count);
        for (int i = 0; i < count; i++) {
            final Appointments.Appointment ray = result.appointments.get(i);
            ContentValues cv = ray.getContentValues(AppointmentColumns.APPOINTMENT_COLUMN_NAMES);
            cpos.add(ContentProviderOperation
                    .newInsert(uri)
                    .withValues(cv)
                    .build());

            //Deleting existing association between rays and plan-details, if present
            String selection = "appointment_priridex_id = ?";
            String[] selectionArgs = {String.valueOf(ray.priridex_id)};
            cpos.add(ContentProviderOperation
                    .newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                    .withSelection(selection, selectionArgs)
                    .build());

            for (TreatmentPlanDetail treatmentPlanDetail
                    : ray.treatmentPlanDetailsList) {
                // Re-read and parsed for every detail; a non-numeric preference value throws
                // NumberFormatException.
                treatmentPlanDetail.practice_id =
                        Integer.valueOf(PrefsUtils.getString(context, "current_practice_id"));
                //Saving current plan-detail into db
                cv = treatmentPlanDetail
                        .getContentValues(TreatmentPlanDetailColumns
                                .TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                cpos.add(ContentProviderOperation
                        .newInsert(TreatmentPlanDetail.CONTENT_URI)
                        .withValues(cv)
                        .build());


                //Adding an association between current ray and plan-detail in db
                JunctionAppointmentPlanDetail junctionPlanDetail =
                        new JunctionAppointmentPlanDetail();
                // Uses the same appointment id as the delete selection above, so these new links
                // are the ones left after the batch.
                junctionPlanDetail.appointmentPriridexId = ray.priridex_id;
                junctionPlanDetail.planDetailPriridexId = treatmentPlanDetail.priridexId;
                cv = junctionPlanDetail
                        .getContentValues(JunctionAppointmentPlanDetailColumns
                                .JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES);
                cpos.add(ContentProviderOperation
                        .newInsert(JunctionAppointmentPlanDetail.CONTENT_URI)
                        .withValues(cv)
                        .build());
            }
        }
        // Failures are logged and not rethrown, so doInBackground continues and still returns
        // true.
        try {
            context.getContentResolver()
                    .applyBatch("com.priridex.droid.ray.provider.data", cpos);
        } catch (final RemoteException ex) {
            CrashLogger.logThrowable(ex);
        } catch (final OperationApplicationException ex) {
            CrashLogger.logThrowable(ex);
        }
    }
}
