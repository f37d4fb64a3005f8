/*
 * Passes an allergy search string straight to the repository and returns the raw Retrofit response
 * in a Single, leaving subscription, threading and HTTP status checks to the caller.
 */
package app.prescription.injection.allergies.viewmodel

import androidx.lifecycle.ViewModel
import app.prescription.PrescriptionRepository
import app.prescription.model.GenericPrescriptionSearchResponse
import com.priridex.droid.prescription.model.AllergySearch
import io.reactivex.Single
import retrofit2.Response

class AllergySearchViewModel(private val repository: PrescriptionRepository) : ViewModel() {

  fun searchAllergies(searchString: String): Single<Response<GenericPrescriptionSearchResponse<AllergySearch>>> {
    return repository.searchAllergies(searchString)
  }
}
