/*
 * Makes calls to the remote appointments endpoint through an ApiClient, passing the same header
 * map on every call and naming the type the response should be parsed into. The headers field
 * keeps the map given to the constructor, so later changes to that map, or a new map assigned to
 * the public field, reach every following call.
 */
package app.consultation.data;

import android.content.Context;

import com.google.gson.reflect.TypeToken;
import com.priridex.droid.ray.entity.Appointments;

import androidx.collection.ArrayMap;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class AppointmentsApi {
    public final ApiClient client;
    public ArrayMap<String, String> headers;

    public AppointmentsApi(Context context, ArrayMap<String, String> headers) {
        client = new ApiClient<>(context);
        this.headers = headers;
    }

    public ApiResponse<Appointments> fetchAppointments(ArrayMap<String, String> params) {
        String url = "https://api.clinic-app.example/ray/appointments";

        return client.getSync(url, params, headers,
                Appointments.class);
    }

    public ApiResponse fetchAppointmentList(String appointmentIds) {
        // The anonymous TypeToken subclass keeps the generic ArrayList<Appointments.Appointment>
        // type, which erasure would otherwise drop, so the client receives the full element type
        // for the list it parses.
        Type listType = new TypeToken<ArrayList<Appointments.Appointment>>() {
        }.getType();
        String url = "https://api.clinic-app.example/ray/appointments";

        return client.fetchTypedSync(url, appointmentIds, headers, listType);
    }

    public ApiResponse<Appointments.Appointment> fetchAppointmentById(String reason,
                                                                      String appointmentUuid) {
        String url = "https://api.clinic-app.example/ray/appointments/" + appointmentUuid;
        return client.deleteSyncWithBody(url, reason, headers,
                Appointments.Appointment.class);
    }

    public ApiResponse<Appointments.Appointment> fetchAppointment(String jsonQuery) {
        String url = "https://api.clinic-app.example/ray/appointments";
        return client.postSyncWithPath(url, jsonQuery, headers,
                Appointments.Appointment.class);
    }
}
