/*
 * Pushes a locally stored patient to the server and reconciles the local store with the reply.
 * updatePatient loads the patient, strips its photo path (and optionally its patient number) and
 * sends it. The response handler either writes the server's version back with the local id and
 * photo path restored, or passes the HTTP error code to a step that removes rejected groups,
 * deletes or reinserts the local patient, or logs the code.
 */
package app.di.factory

import android.text.TextUtils
import app.util.CrashLogger
import app.data.source2.PatientDataSource
import app.consultation.data.remote.PatientApi
import com.priridex.droid.ray.entity.Patients
import io.reactivex.Completable
import org.json.JSONObject
import retrofit2.Response
import java.net.HttpURLConnection

class PatientRepository(private val patientApi: PatientApi,
                        private val patientDataSource: PatientDataSource) {

    /**
     * Updates the patient on the server
     */
    fun updatePatient(practiceId: String, patientPriridexId: String, clearPatientNumber: Boolean) : Completable? {
        // Returns null instead of a Completable when no local patient exists, so callers must
        // check for null before subscribing.
        val dirtyCopy = patientDataSource.getPatient(practiceId, patientPriridexId)
        if (dirtyCopy != null) {

            if (clearPatientNumber) {
                dirtyCopy.patient_number = null
            }

            //photo path set to null before sending
            val photoPath = dirtyCopy.photo_path
            dirtyCopy.photo_path = null
            // An exception thrown while handling the response, such as from JSON parsing, becomes
            // an error of the returned Completable; the mapped value itself is discarded.
            return patientApi.updatePatient(practiceId, patientPriridexId, dirtyCopy)
                    .map{ handlePatientUpdateResponse(it, dirtyCopy, photoPath) }
                    .toCompletable()
        }
        return null
    }

    private fun handlePatientUpdateResponse(response: Response<Patients.Patient>, patient: Patients.Patient, photoPath: String?) {
        if (response.isSuccessful) {
            // On success store the server version
            response.body()?.let {
                // The server copy takes the local id and the path that was held back, and
                // has_photo is forced true only for a non-empty path; a null or empty path leaves
                // has_photo as the server sent it.
                it.id = patient.id
                if (!TextUtils.isEmpty(photoPath)) {
                    it.has_photo = true
                }
                it.photo_path = photoPath
                patientDataSource.update(it)
            }
        } else {
            handlePatientUpdateError(response.code(), response.errorBody()?.string(), patient)
        }
    }

    private fun handlePatientUpdateError(errorCode: Int, errorBody: String?, localPatient: Patients.Patient) {
        when (errorCode) {
            HttpURLConnection.HTTP_BAD_REQUEST -> {
                val errorJsonObject = JSONObject(errorBody)
                if (errorJsonObject.has("groups")) {
                    val jsonObject = errorJsonObject.getJSONObject("groups")
                    val groupIdSet = ArrayList<Int>(localPatient.groups.size)
                    val iterator: Iterator<String> = jsonObject.keys()
                    while (iterator.hasNext()) {
                        // Each group entry's id is split on spaces and the second token is parsed,
                        // so "abc 7" yields 7; all collected ids are then passed to removeByIds.
                        val gId = jsonObject.getJSONObject(iterator.next()).getString("id")
                        val array = gId.split(" ").dropLastWhile { it.isEmpty() }.toTypedArray()
                        val groupId = array[1].toInt()
                        groupIdSet.add(groupId)
                    }
                    patientDataSource.removeByIds(groupIdSet)
                } else if (errorJsonObject.has("patient_number") ||
                        errorJsonObject.has("primary_email") ||
                        errorJsonObject.has("name") ||
                        errorJsonObject.has("secondary_mobile") ||
                        errorJsonObject.has("national_id")) {

                    patientDataSource.delete(localPatient)
                }
            }
            HttpURLConnection.HTTP_GONE -> {
                // localPatient is the object that was sent, so it is reinserted with photo_path
                // null and, if requested, with patient_number null.
                patientDataSource.insert(localPatient)
            }
            else -> {
                // Unsuccessful codes below 400, such as 3xx, are ignored without logging.
                if (errorCode >= 400)
                    CrashLogger.logThrowable(Exception("Unexpected Response Code in patient is $errorCode"))
            }
        }
    }
}
