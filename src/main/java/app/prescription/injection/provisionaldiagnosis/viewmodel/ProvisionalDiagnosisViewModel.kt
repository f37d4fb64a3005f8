/*
 * Holds the provisional diagnosis being edited, with its name exposed as the LiveData notes.
 * loadDiagnosis must run first, or buildDiagnosis throws on the uninitialised lateinit field.
 * Building writes the current notes back into that same object and returns it.
 */
package app.prescription.injection.provisionaldiagnosis.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priridex.droid.prescription.model.ProvisionalDiagnosis

class ProvisionalDiagnosisViewModel : ViewModel() {

    val notes = MutableLiveData<String>()

    lateinit var provisionalDiagnosis: ProvisionalDiagnosis

    fun buildDiagnosis(): ProvisionalDiagnosis? {
        return provisionalDiagnosis.apply {
            diagnosisName = notes.value
        }
    }

    fun loadDiagnosis(provisionalDiagnosis: ProvisionalDiagnosis) {
        notes.value = provisionalDiagnosis.diagnosisName
        this.provisionalDiagnosis = provisionalDiagnosis
    }
}
