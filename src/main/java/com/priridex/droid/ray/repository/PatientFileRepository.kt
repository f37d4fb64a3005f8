/*
 * Pushes locally stored patient files to the server and updates the local store from each reply.
 * For each file, syncFiles picks an upload (postFile), a server delete (deleteFile) or an
 * orientation patch (patchFile), each a Single<Unit> mapped from the Response. Uploads store the
 * server's record with the local id and path. Patches and deletes remove the local row on success
 * and only log other replies. Upload errors go through handleError, which may keep the file marked
 * soft-deleted.
 */
package com.priridex.droid.ray.repository

import app.data.source2.PatientFileDataSource
import app.consultation.data.remote.PatientFileApi
import app.util.CrashLogger
import com.priridex.droid.ray.entity.PatientFiles.PatientFile
import io.reactivex.Flowable
import io.reactivex.Single
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection

class PatientFileRepository(
    private val patientFileApi: PatientFileApi,
    private val fileDataSource: PatientFileDataSource
) {

    /**
     * A file with no positive priridexId is uploaded, a soft-deleted one is deleted on the server,
     * and the rest are patched. The requests run concurrently, and an error from any of them ends
     * the stream.
     */
    fun syncFiles(practiceId: String, patientId: String): Flowable<Unit> {
        val files = fileDataSource.getPatientFiles(practiceId, patientId).toList()

        val completables = files.map { file ->
            if (file.priridexId == null || file.priridexId.toInt() <= 0) {
                postFile(file)
            } else if (file.soft_deleted) {
                deleteFile(file)
            } else {
                patchFile(file)
            }
        }
        return Single.merge(completables)
    }

    private fun postFile(file: PatientFile): Single<Unit> {
        val localFile = File(file.path)
        // The file's bytes are sent with no media type, under form field "file", using the local
        // file name.
        val mediaType = RequestBody.create(null, localFile)
        val part = MultipartBody.Part.createFormData("file", localFile.name, mediaType)

        val query = HashMap<String, RequestBody>()
        val stringBody = RequestBody.create(MediaType.parse("text/plain"), file.patient_id.toString())
        query["patient_id"] = stringBody

        // The rotation_angle part carries file.orientation as plain text, alongside patient_id.
        val patientIdBody = RequestBody.create(MediaType.parse("text/plain"), file.orientation.toString())
        query["rotation_angle"] = patientIdBody

        return patientFileApi.uploadPatientFileMultipart("https://api.example/files", query, part)
            .map { response ->
                if (response.isSuccessful) {
                    // A successful reply with no body throws here, which fails this Single and so
                    // the merged stream.
                    val newPatientFile = response.body()!!
                    newPatientFile.id = file.id
                    newPatientFile.synced = true
                    newPatientFile.path = file.path
                    fileDataSource.insert(newPatientFile)
                } else {
                    handleError(response.code(), response.errorBody()?.string()) {
                        // The failed upload is kept in the store, marked soft_deleted and synced.
                        file.apply {
                            this.soft_deleted = true
                            this.synced = true
                            this.path = file.path
                        }
                        fileDataSource.insert(file)
                    }
                }
            }
    }

    private fun patchFile(file: PatientFile): Single<Unit> {
        // Only orientation is set on an otherwise empty file, so the body carries just the
        // rotation while the server id goes in the URL.
        val partialPatientFile = PatientFile.newEmptyPatientFile()
        partialPatientFile.orientation = file.orientation
        return patientFileApi.uploadPatientFile("https://api.example/files/" + file.priridexId, partialPatientFile)
            .map { response ->
                if (response.isSuccessful) {
                    file.synced = true
                    fileDataSource.delete(file)
                } else
                    CrashLogger.logThrowable(java.lang.Exception("Patch file api status ${response.code()}"))
            }
    }

    private fun deleteFile(file: PatientFile): Single<Unit> {
        return patientFileApi.deletePatientFile("https://api.example/files/" + file.priridexId)
            .map { response ->
                if (response.isSuccessful || response.code() == HttpURLConnection.HTTP_GONE) {
                    file.synced = true
                    fileDataSource.delete(file)
                } else
                    CrashLogger.logThrowable(java.lang.Exception("Delete file api status ${response.code()}"))
            }
    }

    private fun handleError(httpStatus: Int, errorBody: String?, softDelete: () -> Unit) {
        if (httpStatus == 400) {
            // Example: a 400 body {"patient_id": ...} sets invalidFields. A body that does not
            // parse as a JSON object throws inside JSONObject, which is logged and yields false.
            // The plain-text "This value should not be null" check can still soft-delete it.
            val invalidFields = try {
                val jsonObject = JSONObject(errorBody)
                jsonObject.has("patient_id")
            } catch (e: Exception) {
                CrashLogger.logThrowable(e)
                false
            }
            if ((errorBody != null && errorBody.contains("This value should not be null")) || invalidFields) {
                softDelete()
            }
        } else if (httpStatus >= 400) {
            CrashLogger.logThrowable(Exception("Response code $httpStatus"))
        }
    }
}
