/*
 * Declares Retrofit endpoints that create and update appointments, returning RxJava Singles. Every
 * call sends the practice id in the "practice-id" header. The three PATCH methods target the same
 * appointment path and differ only in body type and in whether the result is wrapped in Response.
 */
package app.consultation.data.remote

import android.util.ArrayMap
import com.priridex.droid.ray.entity.Appointments
import io.reactivex.Single
import java.util.HashMap
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

interface AppointmentApi {
    /**
     * appointmentId fills {appointment_id}, and the map's entries form the partial update body.
     */
    @PATCH("/ray/appointments/{appointment_id}")
    fun updateAppointmentWithMap(
        @Header("practice-id") practiceId: String,
        @Body params: HashMap<String, String>,
        @Path("appointment_id") appointmentId: Int
    ): Single<Appointments.Appointment>

    @PATCH("/ray/appointments/{appointment_id}")
    fun updateAppointmentWithArrayMap(
        @Header("practice-id") practiceId: String,
        @Body params: ArrayMap<String, String>,
        @Path("appointment_id") appointmentId: Int
    ): Single<Appointments.Appointment>

    /**
     * Wrapping in Response lets callers read the status code and headers, and a non-2xx reply
     * still arrives as a value instead of an error.
     */
    @POST("/ray/appointments")
    fun createAppointment(
        @Header("practice-id") practiceId: String,
        @Body appointment: Appointments.Appointment
    ): Single<Response<Appointments.Appointment>>

    @PATCH("/ray/appointments/{appointment_id}")
    fun updateAppointment(
        @Header("practice-id") practiceId: String,
        @Body appointment: Appointments.Appointment,
        @Path("appointment_id") appointmentId: Int
    ): Single<Response<Appointments.Appointment>>
}
