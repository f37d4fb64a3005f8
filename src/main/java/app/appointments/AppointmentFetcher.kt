/*
 * Sends an appointment state change to the repository for the practice currently selected in the
 * application, and returns the repository's Completable unchanged.
 */
package app.appointments

import android.app.Application
import com.priridex.droid.ray.repository.AppointmentRepository
import com.priridex.droid.ray.utils.RayUtils
import io.reactivex.Completable

class AppointmentFetcher(
    private val application: Application,
    private val appointmentRepository: AppointmentRepository,
) {
    fun loadAppointments(appointmentId: Int, stateId: Int, postParams: HashMap<String, String>): Completable {
        // The practice id is read again on every call, so a practice switch applies to the next
        // request.
        val practiceId = RayUtils.getCurrentPracticeId(application)
        return appointmentRepository.patchAppointmentState(
            practiceId,
            appointmentId,
            stateId,
            postParams)
    }


}
