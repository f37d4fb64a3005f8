package app.prescription.injection.dx.viewmodel

import androidx.lifecycle.ViewModel
import app.prescription.PrescriptionRepository
import app.prescription.model.DiagnosticViewMoreResponse
import i.a.q_2

/**
 * Stateless. Returns the repository's result for one slug unchanged.
 */
class SlugSearchViewModel(private val repository: PrescriptionRepository) : ViewModel() {

  fun fetchProcedureDetails(slug: String): q_2<DiagnosticViewMoreResponse> {
    return repository.getDiagnosticTest(slug = slug)
  }
}
