/*
 * Sits between callers and the Retrofit API. Each method forwards its arguments, then applies the
 * shared scheduler provider through applySchedulers, so the request and its result run on the
 * threads that provider supplies. Two methods first build a multipart signature part from a file,
 * one adds a timeout, and one maps the substitute response to a drug list. No state is kept
 * between calls. Each returned Single issues its request only when subscribed, and again on every
 * further subscription.
 */
package app.prescription

import app.concurrent.SchedulerProvider
import app.prescription.model.DiagnosticViewMoreResponse
import app.prescription.model.GenericPrescriptionSearchResponse
import app.prescription.model.PatientInfo
import app.prescription.model.PrescriptionPatchBody
import app.prescription.model.PrescriptionPostModel
import app.prescription.model.SendPrescriptionResponse
import app.prescription.model.Serviceable
import com.priridex.droid.prescription.model.AllergySearch
import com.priridex.droid.prescription.model.DiagnosticTest
import com.priridex.droid.prescription.model.DrugInfo
import com.priridex.droid.prescription.model.MedicinePrescriptionFields
import com.priridex.droid.prescription.model.PatientDetailsResponse
import com.priridex.droid.prescription.model.Prescription
import com.priridex.droid.prescription.model.PreviewResponse
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch
import g.n.a.h.s.extensions.applySchedulers
import io.reactivex.Single
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import java.io.File
import java.util.concurrent.TimeUnit

class PrescriptionRepository(val scheduler: SchedulerProvider, val prescriptionApi: PrescriptionApi) {

    fun searchAllergies(
        searchQuery: String,
    ): Single<Response<GenericPrescriptionSearchResponse<AllergySearch>>> {
        return prescriptionApi.searchAllergies(searchQuery).applySchedulers(scheduler)
    }

    fun searchProvisionalDiagnosis(searchQuery: String): Single<Response<GenericPrescriptionSearchResponse<ProvisionalDiagnosisSearch>>> {
        return prescriptionApi.searchProvisionalDiagnosis(searchQuery).applySchedulers(scheduler)
    }

    fun searchDiagnosticTests(searchQuery: String): Single<Response<List<DiagnosticTest>>> {
        return prescriptionApi.searchDiagnosticTests(searchQuery).applySchedulers(scheduler)
    }

    fun getDiagnosticTest(slug: String): Single<DiagnosticViewMoreResponse> {
        return prescriptionApi.getDiagnosticTest(slug).applySchedulers(scheduler)
    }

    fun getMedicineFormFields(mdsDosageForm: String): Single<MedicinePrescriptionFields> {
        return prescriptionApi.getMedicineFormFields(mdsDosageForm).applySchedulers(scheduler)
    }

    fun getPatientDetails(transactionId: String): Single<PatientDetailsResponse> {
        return prescriptionApi.getPatientDetailsForm(transactionId).applySchedulers(scheduler)
    }

    fun previewPrescription(prescriptionId: Int, doctorSignature: File): Single<PreviewResponse> {
        // No media type is given, so the part goes without a Content-Type. OkHttp reads the file
        // only when the body is written, so the file must still exist when the Single is
        // subscribed.
        val requestFile = RequestBody.create(null, doctorSignature)
        // The server receives the file under the form field doctor_signature, with the file's own
        // name as the filename; for example, a file sign.png is sent as filename sign.png.
        val signatureBody =
            MultipartBody.Part.createFormData("doctor_signature", doctorSignature.name, requestFile)
        return prescriptionApi.previewPrescription(prescriptionId, signatureBody)
            .applySchedulers(scheduler)
    }

    fun getPatientInfo(transactionId: String): Single<PatientInfo> {
        return prescriptionApi.getPatientInfo(transactionId).applySchedulers(scheduler)
    }

    /**
     * Unlike the API method, status is non-null here, so every call sends a status filter.
     */
    fun getPrescriptions(transactionId: String, status: String): Single<List<Prescription>> {
        return prescriptionApi.getPrescriptions(transactionId, status).applySchedulers(scheduler)
    }

    fun getServiceableStatus(lat: String, lng: String): Single<Serviceable> {
        // If no answer arrives within one second, the Single fails with a TimeoutException instead
        // of emitting. The timeout is attached before the schedulers are applied.
        return prescriptionApi.getServiceableStatus(lat, lng)
            .timeout(1, TimeUnit.SECONDS)
            .applySchedulers(scheduler)
    }

    fun getDrugSubstitutes(mdsId: String, lat: String, lng: String): Single<ArrayList<DrugInfo>> {
        // The mapping turns the response into a fresh ArrayList in the order the server sent. An
        // empty items list gives an empty list.
        return prescriptionApi.getDrugSubstitutes(mdsId, lat, lng)
            .map { it.toDrugList() }
            .applySchedulers(scheduler)
    }

    fun updatePrescription(
        prescriptionId: Int,
        patchBody: PrescriptionPatchBody
    ): Single<Response<PrescriptionPatchBody>> {
        return prescriptionApi.updatePrescription(prescriptionId, patchBody)
            .applySchedulers(scheduler)
    }

    fun createPrescription(postBody: PrescriptionPostModel): Single<Response<Prescription>> {
        return prescriptionApi.createPrescription(postBody).applySchedulers(scheduler)
    }

    fun sendPrescription(
        prescriptionId: Int,
        doctorSignature: File
    ): Single<Response<SendPrescriptionResponse>> {
        // This builds the same doctor_signature part as previewPrescription, so a change to the
        // field name or media type must be made in both places.
        val requestFile = RequestBody.create(null, doctorSignature)
        val signatureBody =
            MultipartBody.Part.createFormData("doctor_signature", doctorSignature.name, requestFile)
        return prescriptionApi.sendPrescription(prescriptionId, signatureBody)
            .applySchedulers(scheduler)
    }
}
