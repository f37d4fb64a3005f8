/*
 * Wraps PrescriptionRepository calls for patient info, prescription lists, serviceability by
 * coordinates, and prescription create and update. Each call's RxJava Single is returned
 * unsubscribed, so the caller chooses threads and subscription. The class also holds one current
 * Prescription in LiveData, starting as null. setPrescription replaces it and getPrescription
 * exposes it read-only.
 */
package app.prescription.injection

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.prescription.PrescriptionRepository
import app.prescription.model.PatientInfo
import app.prescription.model.PrescriptionPatchBody
import app.prescription.model.PrescriptionPostModel
import app.prescription.model.Serviceable
import com.priridex.droid.prescription.model.Prescription
import io.reactivex.Single
import retrofit2.Response

internal class PrescriptionViewModel(
        private val repository: PrescriptionRepository) : ViewModel() {

  private val mutablePrescription = MutableLiveData<Prescription?>()

  init {
    // Observers attached before setPrescription receive this null first, so they must handle a
    // missing prescription.
    mutablePrescription.value = null
  }

  /**
   * Returns the PatientInfo for the transaction, not a Prescription; nothing is written to
   * mutablePrescription here.
   */
  fun fetchPrescription(transactionId: String): Single<PatientInfo> {
    return repository.getPatientInfo(transactionId)
  }

  fun fetchPrescriptions(transactionId: String, status: String): Single<List<Prescription>> {
    return repository.getPrescriptions(transactionId, status)
  }

  fun fetchLocation(lat: String, lang: String): Single<Serviceable> {
    return repository.getServiceableStatus(lat, lang)
  }

  /**
   * The Retrofit Response is passed through unchecked, so callers must inspect its status and
   * error body themselves.
   */
  fun patchPrescription(prescriptionId: Int, patchBody: PrescriptionPatchBody): Single<Response<PrescriptionPatchBody>> {
    return repository.updatePrescription(prescriptionId, patchBody)
  }

  fun postPrescription(postBody: PrescriptionPostModel): Single<Response<Prescription>> {
    return repository.createPrescription(postBody)
  }

  fun setPrescription(prescription: Prescription) {
    mutablePrescription.value = prescription
  }

  /**
   * Exposed as LiveData so that only setPrescription can change the value.
   */
  fun getPrescription(): LiveData<Prescription?> {
    return mutablePrescription
  }
}
