/*
 * ViewModel that forwards a provisional diagnosis search string to the prescription repository. It
 * returns that repository's Single of the raw Retrofit response, so callers must check for success
 * and read the body themselves.
 */
package app.prescription.injection.provisionaldiagnosis.viewmodel

import androidx.lifecycle.ViewModel
import app.prescription.model.GenericPrescriptionSearchResponse
import app.prescription.PrescriptionRepository
import com.priridex.droid.prescription.model.ProvisionalDiagnosisSearch
import io.reactivex.Single
import retrofit2.Response

class DiagnosisSearchViewModel(private val prescriptionRepository: PrescriptionRepository) : ViewModel() {

    fun searchDiagnoses(searchString: String): Single<Response<GenericPrescriptionSearchResponse<ProvisionalDiagnosisSearch>>> {
        return prescriptionRepository.searchProvisionalDiagnosis(searchString)
    }
}
