/*
 * Pushes locally stored appointments to the server and updates the local store from each reply.
 * syncAppointments reads pending appointments from AppointmentDataSource and routes each one to
 * patchAppointment or postAppointment. Both hand the Response to updateResponse, which on success
 * deletes the local row, reinserting the server copy after a create. On failure, handleError
 * decides whether to soft-delete it. patchAppointmentState and fetchAppointment send partial maps
 * for a single appointment, and only patchAppointmentState writes to the local store.
 */
package com.priridex.droid.ray.repository

import android.util.ArrayMap
import app.data.source2.AppointmentDataSource
import app.consultation.data.remote.AppointmentApi
import com.priridex.droid.ray.entity.Appointments.Appointment
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Response

class AppointmentRepository(
    private val appointmentApi: AppointmentApi,
    private val appointmentDataSource: AppointmentDataSource
) {

    /**
     * An appointment with a priridex_id is patched; one without is created. All requests run at once
     * through merge, and the Completable fails if any one of them fails.
     */
    fun syncAppointments(practiceId: String, patientPriridexId: String): Completable {
        val appointments = appointmentDataSource.getAppointments(practiceId, patientPriridexId)

        val completables = appointments.map {
            if (it.priridex_id != null) {
                patchAppointment(practiceId, it)
            } else {
                postAppointment(practiceId, it)
            }
        }
        return Completable.merge(completables)
    }

    fun patchAppointment(practiceId: String, appointment: Appointment): Completable {
        // The server id is passed separately and cleared from the request body
        val serverAppointmentId = appointment.priridex_id
        // This changes the caller's object in place, so priridex_id stays null on it afterwards.
        appointment.priridex_id = null

        return appointmentApi.updateAppointment(practiceId, appointment, serverAppointmentId)
            .map { updateResponse(it, appointment) }
            .toCompletable()
    }

    /**
     * A successful reply with a body gets the local id and synced = true and is deleted. With
     * isPost it is then inserted again, so after a create the stored row holds the server's
     * fields. A successful reply without a body changes nothing. An error reply passes its code
     * and error text to handleError.
     */
    private fun updateResponse(response: Response<Appointment>, appointment: Appointment, isPost: Boolean = false) {
        if (response.isSuccessful) {
            val newAppointment = response.body()
            newAppointment?.let {
                it.id = appointment.id
                it.synced = true
                appointmentDataSource.delete(it)
                if (isPost) appointmentDataSource.insert(it)
            }
        } else {
            val errorBody = response.errorBody()?.string()
            handleError(response.code(), errorBody) {
                appointment.soft_deleted = it
                appointment.synced = true
                appointmentDataSource.delete(appointment)
            }
        }
    }

    /**
     * Example: a 400 body containing "Bad attribute" and "doctor_id" gives softDelete(false). A
     * 400 body with "This value should not be null" and no "Bad attribute" gives softDelete(true).
     * A 410 gives softDelete(true). Any other status or text leaves the appointment unchanged.
     */
    private fun handleError(httpStatus: Int, errorBody: String?, softDelete: (Boolean) -> Unit) {
        if (httpStatus == 400) {
            // A bad patient or doctor attribute, or else a missing value, soft-deletes the appointment
            val badAttribute = errorBody != null && errorBody.contains("Bad attribute")
            val invalidFields = errorBody != null && badAttribute &&
                    (errorBody.contains("patient_id") || errorBody.contains("doctor_id"))

            val emptyBoolean = errorBody != null && !badAttribute &&
                    errorBody.contains("This value should not be null")

            if (invalidFields || emptyBoolean) {
                softDelete(emptyBoolean)
            }
        } else if (httpStatus == 410) {
            softDelete(true)
        }
    }

    /**
     * Sends patchParams as an update for appointmentId and returns the server's appointment.
     * Nothing is written locally.
     */
    fun fetchAppointment(practiceId: String, appointmentId: Int, patchParams: ArrayMap<String, String>): Single<Appointment> {
        return appointmentApi.updateAppointmentWithArrayMap(practiceId, patchParams, appointmentId)
    }

    private fun postAppointment(practiceId: String, appointment: Appointment): Completable {
        return appointmentApi.createAppointment(practiceId, appointment)
            .map { updateResponse(it, appointment, true) }
            .toCompletable()
    }

    /**
     * The request targets oldAppointmentId, but updateResponseForState stamps the reply with
     * appointmentId and synced = true before deleting it from the data source.
     */
    fun patchAppointmentState(practiceId: String, appointmentId: Int, oldAppointmentId: Int, postParams: HashMap<String, String>): Completable {
        return appointmentApi.updateAppointmentWithMap(practiceId, postParams, oldAppointmentId)
            .map { updateResponseForState(it, appointmentId) }
            .toCompletable()
    }

    private fun updateResponseForState(appointment: Appointment, appointmentId: Int) {
        appointment.id = appointmentId
        appointment.synced = true
        appointmentDataSource.delete(appointment)
    }
}
