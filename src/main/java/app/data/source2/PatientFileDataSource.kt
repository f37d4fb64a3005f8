/*
 * Declares patient file storage: listing one patient's files within a practice, plus single-entry
 * insert and delete.
 */
package app.data.source2

import com.priridex.droid.ray.entity.PatientFiles

interface PatientFileDataSource {

    fun getPatientFiles(practiceId: String, patientPriridexId: String): List<PatientFiles.PatientFile>

    fun insert(patientFile: PatientFiles.PatientFile)

    fun delete(patientFile: PatientFiles.PatientFile)
}
