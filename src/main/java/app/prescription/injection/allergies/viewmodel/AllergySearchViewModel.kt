package app.prescription.injection.allergies.viewmodel

import androidx.lifecycle.ViewModel
import app.prescription.PrescriptionRepository
import app.prescription.model.GenericPrescriptionSearchResponse
import com.priridex.droid.prescription.model.AllergySearch
import i.a.q_2
import r.r_2

/**
 * Stateless. Each call returns the repository's result for the given search string unchanged.
 */
class AllergySearchViewModel(private val repository: PrescriptionRepository) : ViewModel() {

  fun searchAllergies(searchString: String): q_2<r_2<GenericPrescriptionSearchResponse<AllergySearch>>> {
    return repository.searchAllergies(searchString)
  }
}
