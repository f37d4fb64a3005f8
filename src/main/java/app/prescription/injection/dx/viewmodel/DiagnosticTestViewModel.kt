/*
 * Holds one DiagnosticTest for editing. setDiagnosticTest publishes the test's name as the
 * read-only title and its instructions as the editable subtitle. buildDiagnosticTest then writes
 * the subtitle back into that same object.
 */
package app.prescription.injection.dx.viewmodel

import android.content.res.Resources
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priridex.droid.prescription.model.DiagnosticTest

class DiagnosticTestViewModel(resources: Resources) : ViewModel() {
  /**
   * lateinit, so buildDiagnosticTest throws UninitializedPropertyAccessException unless
   * setDiagnosticTest ran first.
   */
  private lateinit var diagnosticTest : DiagnosticTest
  private val mutableTitle : MutableLiveData<String> = MutableLiveData()
  var subtitle: MutableLiveData<String?> = MutableLiveData()
  val title : LiveData<String>
    get() = mutableTitle

  fun buildDiagnosticTest(): DiagnosticTest {
    // A null subtitle becomes an empty string, and the instance given to setDiagnosticTest is
    // changed and returned, not a new one.
    diagnosticTest.instructions = subtitle.value.orEmpty()
    return diagnosticTest
  }

  fun setDiagnosticTest(diagnosticTest: DiagnosticTest) {
    mutableTitle.value = diagnosticTest.testName
    subtitle.value = diagnosticTest.instructions
    this.diagnosticTest = diagnosticTest
  }
}
