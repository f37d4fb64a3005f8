/*
 * Syncs a patient's appointments, patient record and files, then waits for all of them to finish.
 * Each job is a Completable subscribed on the io scheduler, and merging lets the jobs run
 * concurrently. The caller's thread blocks until the merge ends. A failure is reported to
 * CrashLogger and not rethrown, so callers cannot tell success from failure.
 */
package app.consultation.data.sync

import app.di.factory.PatientRepository
import app.util.CrashLogger
import com.priridex.droid.ray.repository.AppointmentRepository
import com.priridex.droid.ray.repository.PatientFileRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * A wrapper class to sync a patient's unsynced data
 */
class PatientDataClient(
    private val appointmentRepository: AppointmentRepository,
    private val patientRepository: PatientRepository, private val fileRepository: PatientFileRepository
) {

    fun syncUnSyncedData(
        practiceId: String,
        patientPriridexId: String,
        dirtyPatient: Boolean
    ) {
        val syncAppointments = appointmentRepository.syncAppointments(practiceId, patientPriridexId)
            .subscribeOn(Schedulers.io())
        // This call may return null, in which case only the files and appointments are synced.
        val updatePatient = patientRepository.updatePatient(
            practiceId,
            patientPriridexId, dirtyPatient
        )?.subscribeOn(Schedulers.io())
        // toList waits for every emitted file and then discards them, so only completion or error
        // matters.
        val syncFiles =
            fileRepository.syncFiles(practiceId, patientPriridexId).toList().toCompletable()
                .subscribeOn(Schedulers.io())
        val completables = mutableListOf<Completable>(syncFiles)
        if (updatePatient != null) {
            completables.add(updatePatient)
        }
        completables.add(syncAppointments)
        // Blocks until all syncs finish; returns the error, if any
        val throwable = Completable.merge(completables).blockingGet()
        if (throwable != null) {
            CrashLogger.logThrowable(Exception("Patient Data Client : ${throwable.localizedMessage}"))
        }

    }
}
