/*
 * Looks up a diagnostic procedure's details by its slug through the repository, returning the
 * Single unsubscribed for the caller to run.
 */
package app.prescription.injection.dx.viewmodel

import androidx.lifecycle.ViewModel
import app.prescription.PrescriptionRepository
import app.prescription.model.DiagnosticViewMoreResponse
import io.reactivex.Single

class SlugSearchViewModel(private val repository: PrescriptionRepository) : ViewModel() {

  fun fetchProcedureDetails(slug: String): Single<DiagnosticViewMoreResponse> {
    return repository.getDiagnosticTest(slug = slug)
  }
}
