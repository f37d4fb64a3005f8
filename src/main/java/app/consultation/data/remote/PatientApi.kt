/*
 * Declares Retrofit endpoints that read and update a single patient, identified by patient id in
 * the path and by practice id in the "practice-id" header.
 */
package app.consultation.data.remote

import com.priridex.droid.ray.entity.Patients
import io.reactivex.Single
import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface PatientApi {
    /**
     * Returns a Call rather than a Single, so no request is sent until the caller executes or
     * enqueues it; withAmountDue goes out as a query string.
     */
    @GET("/ray/patients/{patient_id}")
    fun getPatient(
        @Header("practice-id") practiceId: String,
        @Path("patient_id") patientPriridexId: String,
        @Query("with_amount_due") withAmountDue: String
    ): Call<Patients.Patient>

    @PATCH("/ray/patients/{patient_id}")
    fun updatePatient(
        @Header("practice-id") practiceId: String,
        @Path("patient_id") patientPriridexId: String,
        @Body patient: Patients.Patient
    ): Single<Response<Patients.Patient>>
}
