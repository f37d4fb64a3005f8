/*
 * Saves an edited appointment off the main thread. The constructor builds an AppointmentsApi from
 * the session headers and the practice id. doInBackground copies the edited fields from the
 * ContentValues into a fresh appointment, adds linked treatment plan ids and sends it as JSON.
 * onPostExecute gives the response, with the original values and practice id, to the listener. The
 * original appointment contributes only its priridex_id and, for cancellations, its
 * cancelled_reason.
 */
package app.appointments;

import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import androidx.collection.ArrayMap;

import com.google.gson.Gson;
import com.priridex.droid.ray.entity.Appointments;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.ApiResponse;
import app.consultation.data.AppointmentsApi;
import app.session2.HeaderProvider;

import java.util.ArrayList;

public class SaveAppointmentTask extends AsyncTask<Void, Void, ApiResponse<Appointments.Appointment>> {

    public ContentValues values;
    public Appointments.Appointment appointment;
    public AppointmentsApi apiClient;
    public ArrayList<TreatmentPlanDetail> treatmentPlans;
    public String practiceId;
    public AppointmentSaveListener listener;

    public SaveAppointmentTask(Context context, ContentValues values, Appointments.Appointment appointment, ArrayList<TreatmentPlanDetail> treatmentPlans,
                               String practiceIdText, AppointmentSaveListener listener, HeaderProvider session) {
        this.values = values;
        this.appointment = appointment;
        this.treatmentPlans = treatmentPlans;
        this.practiceId = practiceIdText;
        this.listener = listener;

        // The session's header map goes through RayUtils.addAuthHeaders with the practice id
        // before AppointmentsApi receives it; String.valueOf turns a null practice id into the
        // text "null".
        ArrayMap<String, String> headers = session.getHeaders();
        RayUtils.addAuthHeaders(context, String.valueOf(practiceIdText), "", headers);
        apiClient = new AppointmentsApi(context, headers);
    }

    public static interface AppointmentSaveListener {
        void onAppointmentSaved(ApiResponse<Appointments.Appointment> response, ContentValues values, String practiceIdText);
    }

    @Override
    public ApiResponse<Appointments.Appointment> doInBackground(Void... params) {
        // Only the keys read below are copied; every other field keeps the value
        // newEmptyAppointment gives it.
        Appointments.Appointment modifiedAppointment = Appointments.Appointment.newEmptyAppointment();
        modifiedAppointment.doctor_id = values.getAsInteger("doctor_id");
        modifiedAppointment.scheduled_at = values.getAsString("scheduled_at");
        modifiedAppointment.scheduled_till = values.getAsString("scheduled_till");
        modifiedAppointment.appointment_category_id = values.getAsInteger("appointment_category_id");
        modifiedAppointment.status = values.getAsString("status");
        modifiedAppointment.notes = values.getAsString("notes");
        modifiedAppointment.sms_doctor = values.getAsBoolean("sms_doctor");
        modifiedAppointment.email_doctor = values.getAsBoolean("email_doctor");
        modifiedAppointment.sms_patient = values.getAsBoolean("sms_patient");
        modifiedAppointment.email_patient = values.getAsBoolean("email_patient");

        // The match is exact and case-sensitive: status "Cancelled" carries over the original
        // reason, while "cancelled" leaves cancelled_reason as the empty appointment has it.
        if ("Cancelled".equals(modifiedAppointment.status)) {
            modifiedAppointment.cancelled_reason = appointment.cancelled_reason;
        }

        // create list of treatment plan ids
        modifiedAppointment.treatmentPlanDetailsIdList = new ArrayList<>();
        // Plans whose priridexId is 0 are left out. A null treatmentPlans list throws here.
        for (TreatmentPlanDetail details : treatmentPlans) {
            // For plans with ids 7, 0 and 12 the list becomes [7, 12].
            if (details.priridexId != 0) {
                modifiedAppointment.treatmentPlanDetailsIdList.add(details.priridexId);
            }
        }

        // The edited appointment goes as JSON, addressed by the existing appointment's priridex_id.
        return apiClient.fetchAppointmentById(new Gson().toJson(modifiedAppointment),
                String.valueOf(appointment.priridex_id));
    }

    @Override
    public void onPostExecute(ApiResponse<Appointments.Appointment> response) {
        super.onPostExecute(response);

        // onPostExecute runs on the main thread, so the listener may touch views; it receives the
        // same ContentValues object that built the request.
        listener.onAppointmentSaved(response, values, practiceId);
    }
}
