/*
 * Declares the Retrofit endpoints for prescription work: searching diagnoses, allergies and
 * diagnostic tests, loading forms and patient data, creating and updating prescriptions, and
 * previewing or sending them with a signature upload. Each call returns an RxJava Single, so one
 * HTTP request goes out per subscription. Calls wrapped in Response emit the raw response, and a
 * non-2xx status arrives as a value the caller must check. Calls that return a bare model emit an
 * error instead. The repository adds scheduling to each call, and the factory builds the
 * implementation from a Retrofit instance.
 */
package app.prescription

import app.prescription.model.DiagnosticViewMoreResponse
import app.prescription.model.DrugSearchResponse
import app.prescription.model.GenericPrescriptionSearchResponse
import app.prescription.model.PatientInfo
import app.prescription.model.PrescriptionPatchBody
import app.prescription.model.PrescriptionPostModel
import app.prescription.model.SendPrescriptionResponse
import app.prescription.model.Serviceable
import com.priridex.droid.prescription.model.AllergySearch
import com.priridex.droid.prescription.model.DiagnosticTest
import com.priridex.droid.prescription.model.MedicinePrescriptionFields
import com.priridex.droid.prescription.model.PatientDetailsResponse
import com.priridex.droid.prescription.model.Prescription
import com.priridex.droid.prescription.model.PreviewResponse
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch
import io.reactivex.Single
import okhttp3.MultipartBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query

interface PrescriptionApi {
    /**
     * A path with a leading slash is resolved from the host root and ignores any path in the
     * Retrofit base URL. Paths without one, such as the consult endpoints, are appended to the
     * base URL.
     */
    @GET("/mds/search/provisional_diagnosis")
    fun searchProvisionalDiagnosis(
        @Query("q") searchQuery: String,
    ): Single<Response<GenericPrescriptionSearchResponse<ProvisionalDiagnosisSearch>>>

    @GET("/fabric/prescription/substitutes")
    fun getDrugSubstitutes(
        @Query("mds_id") mdsId: String,
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Single<DrugSearchResponse>

    @POST("consult/prescriptions/{prescriptionId}/preview")
    @Multipart
    fun previewPrescription(
        @Path("prescriptionId") id: Int,
        @Part doctorSignature: MultipartBody.Part
    ): Single<PreviewResponse>

    @GET("/mds/search/allergies")
    fun searchAllergies(
        @Query("q") searchQuery: String,
    ): Single<Response<GenericPrescriptionSearchResponse<AllergySearch>>>

    @GET("consult/prescriptions/medicine_form")
    fun getMedicineFormFields(
        @Query("mds_dosage_form") dosageForm: String
    ): Single<MedicinePrescriptionFields>

    @GET("/diagnostics/test/{slug}")
    fun getDiagnosticTest(
        @Path("slug") slug: String
    ): Single<DiagnosticViewMoreResponse>

    @POST("consult/prescriptions/{prescriptionId}/send")
    @Multipart
    fun sendPrescription(
        @Path("prescriptionId") id: Int,
        @Part doctorSignature: MultipartBody.Part
    ): Single<Response<SendPrescriptionResponse>>

    /**
     * Retrofit leaves out a null status, and the query then carries only transaction_id.
     */
    @GET("consult/prescriptions")
    fun getPrescriptions(
        @Query("transaction_id") transactionId: String,
        @Query("status") status: String?
    ): Single<List<Prescription>>

    @GET("/fabric/prescription/serviceable")
    fun getServiceableStatus(
        @Query("latitude") latitude: String,
        @Query("longitude") longitude: String,
    ): Single<Serviceable>

    @GET("consult/prescriptions/user_details_form")
    fun getPatientDetailsForm(
        @Query("transaction_id") transactionId: String
    ): Single<PatientDetailsResponse>

    @GET("consult/prescriptions/user_info")
    fun getPatientInfo(
        @Query("transaction_id") transactionId: String
    ): Single<PatientInfo>

    @POST("consult/prescriptions")
    fun createPrescription(
        @Body postBody: PrescriptionPostModel
    ): Single<Response<Prescription>>

    /**
     * The response body is parsed back as the same patch type that was sent.
     */
    @PATCH("consult/prescriptions/update/{prescriptionId}")
    fun updatePrescription(
        @Path("prescriptionId") prescriptionId: Int,
        @Body patchBody: PrescriptionPatchBody
    ): Single<Response<PrescriptionPatchBody>>

    @GET("/diagnostics/tests/search")
    fun searchDiagnosticTests(
        @Query("query") searchQuery: String
    ): Single<Response<List<DiagnosticTest>>>
}
