/*
 * Runs in the background to bring an appointment's links to treatment-plan details in line with an
 * edited list, then reports back on the main thread. doInBackground compares originalDetails with
 * updatedDetails and queues junction-row deletions. For new local details it posts a treatment
 * plan to the server and queues local inserts of the plan and details that come back. All queued
 * operations are applied as one ContentResolver batch. The server's details are kept in
 * savedDetails, which onPostExecute merges with originals that already carry a priridexId before
 * calling the SaveListener.
 */
package app.appointments;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.TreatmentPlan;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.utils.RayUtils;

import app.res3.RequestQueueProvider;
import app.data.provider.AppDataProvider;
import app.common.resource.GsonListenerRequest;
import app.util.CrashLogger;
import app.util.DateHelper;
import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

/**
 * A true result means the batch step was reached; false comes only from a server reply whose
 * status is neither 200 nor 201.
 */
public class SaveAppointmentPlanTask extends AsyncTask<Void, Void, Boolean> {
    public ArrayMap<String, String> requestHeaders = new ArrayMap<>();
    public Context context;
    public ContentValues appointmentValues;

    public Appointments.Appointment appointment;
    /**
     * Filled from the server response in doInBackground and read in onPostExecute; it starts empty
     * so onPostExecute still works when no request was made.
     */
    public ArrayList<TreatmentPlanDetail> savedDetails;
    public ArrayList<TreatmentPlanDetail> originalDetails;
    public ArrayList<TreatmentPlanDetail> updatedDetails;
    public String practiceId;
    public int doctorId;
    public int patientId;

    public SaveListener listener;
    public ContentResolver contentResolver;

    public SaveAppointmentPlanTask(Context context, ContentValues appointmentValues, Appointments.Appointment appointment, ArrayList<TreatmentPlanDetail> originalDetails, ArrayList<TreatmentPlanDetail> updatedDetails, String practiceId, int doctorId, int patientId, SaveListener listener, Map<String, String> headers) {

        this.context = context;
        this.appointmentValues = appointmentValues;
        this.appointment = appointment;
        this.savedDetails = new ArrayList<>();
        this.originalDetails = originalDetails;
        this.updatedDetails = updatedDetails;
        this.practiceId = practiceId;
        this.doctorId = doctorId;
        this.patientId = patientId;
        this.listener = listener;

        // Taken once here, on the constructing thread, and used later by doInBackground for the
        // batch.
        this.contentResolver = context.getContentResolver();

        // The caller's headers are copied into the request headers.
        requestHeaders.putAll(headers);
    }

    @Override public Boolean doInBackground(Void... params) {
        // Every change is collected here and applied together at the end, so a server failure that
        // returns early writes none of the queued deletions either.
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

        // An empty original list clears every junction row of the appointment, matched by its
        // local id or by a non-zero server id; updatedDetails is not consulted in this case.
        if (originalDetails.isEmpty()) {
            // appointment plan is removed - delete the link
            operations.add(ContentProviderOperation.newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                            .withSelection("appointment_local_id =  ?  OR  ( appointment_priridex_id != 0 AND appointment_priridex_id =  ?  ) ",
                                    new String[]{
                                            String.valueOf(appointment.id),
                                            String.valueOf(appointment.priridex_id)
                                    }
                            ).build()
            );
        } else {
            // Fetched up front, though only used when there are details to send.
            RequestTickle requestQueue = RequestQueueProvider.getRequestTickle(context);

            // If the old list has an item that is not in new list, then delete junction
            ArrayList<TreatmentPlanDetail> deleteDetailsList = new ArrayList<>();
            // Collects details present in updatedDetails but absent from originalDetails;
            // contains() relies on TreatmentPlanDetail.equals.
            for (TreatmentPlanDetail updatedDetail : updatedDetails) {
                if (!originalDetails.contains(updatedDetail)) {
                    deleteDetailsList.add(updatedDetail);
                }
            }

            ArrayList<TreatmentPlanDetail> insertDetailsList = new ArrayList<>();
            // Details in originalDetails that are missing from updatedDetails are the candidates
            // for the server request.
            for (TreatmentPlanDetail oldDetail : originalDetails) {
                if (!updatedDetails.contains(oldDetail)) {
                    // Only details with no server id yet (priridexId 0) are collected for the server
                    // request.
                    if (oldDetail.priridexId == 0) {
                        insertDetailsList.add(oldDetail);
                    }
                }
            }

            if (!deleteDetailsList.isEmpty()) {
                for (TreatmentPlanDetail detail : deleteDetailsList) {
                    // A row must match both the appointment and the detail, each by local or
                    // server id; the non-zero guards keep a zero id from matching rows that lack
                    // that id. For example, a detail with id 5 and priridexId 0 matches only
                    // plan_detail_local_id 5.
                    operations.add(ContentProviderOperation.newDelete(JunctionAppointmentPlanDetail.CONTENT_URI)
                                    .withSelection(" (  ( appointment_local_id != 0 AND appointment_local_id =  ?  )  OR  ( appointment_priridex_id != 0 AND appointment_priridex_id =  ?  )  )  AND  (  ( plan_detail_local_id != 0 AND plan_detail_local_id =  ?  )  OR  ( plan_detail_priridex_id != 0 AND plan_detail_priridex_id =  ?  )  ) ",
                                            new String[]{
                                                    String.valueOf(appointment.id),
                                                    String.valueOf(appointment.priridex_id),
                                                    String.valueOf(detail.id),
                                                    String.valueOf(detail.priridexId)
                                            }
                                    ).build()
                    );
                }
            }

            if (!insertDetailsList.isEmpty()) {
                // Make one detail per unit of quantity.
                TreatmentPlan treatmentPlan = TreatmentPlan.newEmptyTreatmentPlan();
                treatmentPlan.patient_id = patientId;
                treatmentPlan.doctor_id = doctorId;

                try {
                    Locale locale = RayUtils.defaultLocale();
                    // Formats the current time as an ISO date-time and parses it back, then keeps
                    // only the date, so generated_on holds today's date; a parse failure is logged
                    // and the field keeps what newEmptyTreatmentPlan set.
                    Date date = DateHelper.parseIsoDate(DateHelper.formatIsoDateTimeLocale(new Date(), locale), locale);
                    treatmentPlan.generated_on = DateHelper.formatIsoDateLocale(date, locale);
                } catch (ParseException e) {
                    CrashLogger.logThrowable(e);
                }

                for (TreatmentPlanDetail detail : insertDetailsList) {
                    // A detail with quantity 3 becomes three new details of quantity 1 with the
                    // same category and unit cost; a quantity of 0 or less adds none. No ids are
                    // copied to the new details.
                    for (int i = 0; i < detail.quantity; i++) {
                        TreatmentPlanDetail treatmentPlanDetail = TreatmentPlanDetail.newEmptyDetail();
                        treatmentPlanDetail.treatment_category_id = detail.treatment_category_id;
                        treatmentPlanDetail.unit_cost = detail.unit_cost;
                        treatmentPlanDetail.quantity = 1;
                        treatmentPlan.details.add(treatmentPlanDetail);
                    }
                }

                // Adds the auth header to the same map that already holds the caller's headers,
                // before the request is built from it.
                RayUtils.addAuthHeader(context, requestHeaders);
                String url = "https://clinic.example/treatmentplans";
                GsonListenerRequest<TreatmentPlan> request =
                        new GsonListenerRequest<>(
                                1,
                                url, TreatmentPlan.class,
                                requestHeaders,
                                new Gson().toJson(treatmentPlan),
                                null,
                                null);
                requestQueue.add(request);

                // The response is returned here rather than through a callback, so its status can
                // be checked in place.
                NetworkResponse response = requestQueue.start();
                if (response.statusCode == HttpURLConnection.HTTP_OK
                        || response.statusCode == HttpURLConnection.HTTP_CREATED) {

                    Gson gson = new Gson();
                    String json = VolleyTickle.parseResponse(response);
                    TreatmentPlan savedTreatmentPlan = gson.fromJson(json, TreatmentPlan.class);

                    // The returned plan and each of its details are inserted with this task's
                    // practiceId added.
                    ContentValues values = savedTreatmentPlan.getContentValues(TreatmentPlan.TreatmentPlanColumns.TREATMENT_PLAN_COLUMN_NAMES);
                    values.put("practice_id", practiceId);
                    operations.add(ContentProviderOperation.newInsert(AppDataProvider.TREATMENT_PLAN_URI)
                                    .withValues(values).build()
                    );
                    for (TreatmentPlanDetail detail : savedTreatmentPlan.details) {
                        values = detail.getContentValues(TreatmentPlanDetail.TreatmentPlanDetailColumns.TREATMENT_PLAN_DETAIL_COLUMN_NAMES);
                        values.put("practice_id", practiceId);
                        operations.add(ContentProviderOperation.newInsert(AppDataProvider.TREATMENT_PLAN_DETAIL_URI)
                                        .withValues(values).build()
                        );

                        savedDetails.add(detail);
                    }
                } else {
                    // Returning here skips applyBatch, so the queued junction deletions are
                    // dropped and onPostExecute calls onFailure.
                    return false;
                }
            }
        }

        try {
            // A failing batch is only logged; the method still returns true and the listener gets
            // onSuccess.
            contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
        } catch (RemoteException | OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }

        return true;
    }

    /**
     * Runs on the main thread after doInBackground, so the listener is called there.
     */
    @Override public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if (result) {
            ArrayList<TreatmentPlanDetail> finalPracDetails = new ArrayList<>();

            // Originals without a priridexId are left out; their server copies arrive through
            // savedDetails instead. For example, one local detail of quantity 2 contributes the
            // two returned details, if those carry non-zero ids.
            for (TreatmentPlanDetail detail : originalDetails) {
                if (detail.priridexId != 0) {
                    finalPracDetails.add(detail);
                }
            }
            for (TreatmentPlanDetail detail : savedDetails) {
                if (detail.priridexId != 0) {
                    finalPracDetails.add(detail);
                }
            }

            listener.onSuccess(appointmentValues, appointment, finalPracDetails, practiceId);
        } else {
            listener.onFailure();
        }
    }

    /**
     * onSuccess receives the appointment values, appointment and practiceId exactly as passed to
     * the constructor, plus the merged detail list.
     */
    public interface SaveListener {
        void onSuccess(ContentValues appointmentValues, Appointments.Appointment appointment, ArrayList<TreatmentPlanDetail> details, String practiceId);
        void onFailure();
    }
}
