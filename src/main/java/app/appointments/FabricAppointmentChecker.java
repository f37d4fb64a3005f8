/*
 * Tells whether an appointment's source is "Fabric", ignoring case; a null source yields false.
 */
package app.appointments;

import com.priridex.droid.ray.entity.Appointments;

public final class FabricAppointmentChecker {

    public boolean isFabricAppointment(Appointments.Appointment appointment) {
        return "Fabric".equalsIgnoreCase(appointment.source);
    }
}
