/*
 * Declares appointment storage: listing one patient's appointments within one practice, plus
 * single-entry insert and delete.
 */
package app.data.source2

import com.priridex.droid.ray.entity.Appointments

interface AppointmentDataSource {

    fun getAppointments(practiceId: String, patientPriridexId: String): List<Appointments.Appointment>

    fun insert(appointment: Appointments.Appointment)

    fun delete(appointment: Appointments.Appointment)
}
