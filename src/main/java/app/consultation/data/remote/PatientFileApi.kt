/*
 * Declares Retrofit endpoints for patient files. Each takes a full or relative URL through @Url,
 * so the caller supplies the address in place of a fixed path.
 */
package app.consultation.data.remote

import com.priridex.droid.ray.entity.PatientFiles
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.PartMap
import retrofit2.http.Url

interface PatientFileApi {

    @PATCH
    fun uploadPatientFile(
        @Url patientFileUrl: String,
        @Body patientFile: PatientFiles.PatientFile
    ): Single<Response<PatientFiles.PatientFile>>

    @DELETE
    fun deletePatientFile(@Url patientFileUrl: String): Single<Response<Void>>

    /**
     * Each fileParams entry becomes a named part. A null file part is left out of the request, so
     * only the parameters are sent.
     */
    @Multipart
    @POST
    fun uploadPatientFileMultipart(
        @Url patientFileUrl: String,
        @PartMap fileParams: Map<String, @JvmSuppressWildcards RequestBody>,
        @Part file: MultipartBody.Part?
    ): Single<Response<PatientFiles.PatientFile>>
}
