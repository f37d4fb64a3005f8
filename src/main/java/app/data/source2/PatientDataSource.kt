/*
 * Declares patient storage: a lookup by practice and patient id that may return null, insert, an
 * update that may throw, delete and bulk removal by ids.
 */
package app.data.source2

import android.content.OperationApplicationException
import android.os.RemoteException
import com.priridex.droid.ray.entity.Patients

interface PatientDataSource {
    fun getPatient(practiceId: String, patientPriridexId: String): Patients.Patient?

    fun insert(patient: Patients.Patient)

    @Throws(OperationApplicationException::class, RemoteException::class)
    fun update(patient: Patients.Patient)

    fun delete(patient: Patients.Patient)

    fun removeByIds(deletedIds: ArrayList<Int>)
}
