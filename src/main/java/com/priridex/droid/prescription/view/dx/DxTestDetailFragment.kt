/*
 * Shows an editable form for one diagnostic test, bound through data binding to a
 * DiagnosticTestViewModel. The test comes from saved state or from the fragment arguments, and the
 * view model holds it while the user edits. Whenever state is saved or either save button is
 * tapped, the test is rebuilt from the view model. On save, the result goes to the host
 * DrugActivity, through either a patch-and-close call or a patch-and-add-more call.
 */
package com.priridex.droid.prescription.view.dx

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import g.n.a.h.s.extensions.getToolbarHelper
import app.util.KeyboardUtils
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.summary.databinding.TestFormBindingBase
import app.prescription.injection.dx.viewmodel.DiagnosticTestViewModel
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import com.priridex.droid.common.ui.ButtonPlus
import com.priridex.droid.common.ui.EditTextPlus
import com.priridex.droid.prescription.model.DiagnosticTest
import com.priridex.droid.prescription.view.DrugActivity
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class DxTestDetailFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    lateinit var dxTestDetailViewModel: DiagnosticTestViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so that viewModelFactory is set before onCreateView
        // uses it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Scoping the view model to this fragment keeps the same instance for as long as the
        // fragment lives.
        dxTestDetailViewModel = ViewModelProviders.of(this, viewModelFactory).get(DiagnosticTestViewModel::class.java)

        // Saved state wins over the fragment arguments; an empty test is used when neither has one
        savedInstanceState?.let { bundle ->
            dxTestDetailViewModel.setDiagnosticTest(bundle.getParcelable("bundle_extra_test") ?: DiagnosticTest())
        } ?: dxTestDetailViewModel.setDiagnosticTest(arguments?.getParcelable("bundle_extra_test") ?: DiagnosticTest())

        // The layout's binding class must be TestFormBindingBase, or this cast throws.
        val binding = setDataBindingLayout(R.layout.fragment_diagnostic_test_detail, container) as TestFormBindingBase
        binding.lifecycleOwner = this
        binding.viewModel = dxTestDetailViewModel

        return binding.root
    }

    override fun onDetach() {
        KeyboardUtils.hideKeyboardForActivity(activity)
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The test is rebuilt from the view model's current fields, so edits survive recreation
        // through the saved-state branch in onCreateView.
        outState.putParcelable("bundle_extra_test", dxTestDetailViewModel.buildDiagnosticTest())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrescriptionAnalytics.instance.viewDiagnosticDetails()

        getToolbarHelper().apply {
            setupToolbar(getString(R.string.title_diagnostic_detail))
            hideButton()
        }

        // Giving the notes field focus before the keyboard is toggled at the end of this method
        // sends typing straight into the notes.
        requireView().findViewById<EditTextPlus>(R.id.et_test_notes).requestFocus()
        requireView().findViewById<EditTextPlus>(R.id.et_test_notes).isFocusableInTouchMode = true

        requireView().findViewById<ButtonPlus>(R.id.btn_save_test).setOnClickListener {
            KeyboardUtils.hideKeyboardForActivity(activity)
            // The notes flag is true only when the rebuilt test has non-null, non-empty
            // instructions; for example, instructions of "" give false.
            PrescriptionAnalytics.instance.saveDiagnosticDetails(notes = !dxTestDetailViewModel.buildDiagnosticTest().instructions.isNullOrEmpty())
            (activity as DrugActivity).patchDxTest(dxTestDetailViewModel.buildDiagnosticTest())
        }

        requireView().findViewById<ButtonPlus>(R.id.btn_save_add_more).setOnClickListener {
            KeyboardUtils.hideKeyboardForActivity(activity)
            PrescriptionAnalytics.instance.saveDiagnosticDetails(notes = !dxTestDetailViewModel.buildDiagnosticTest().instructions.isNullOrEmpty())
            (activity as DrugActivity).patchDxTestAndReturn(dxTestDetailViewModel.buildDiagnosticTest())
        }

        KeyboardUtils.toggleKeyboardForActivity(activity)
    }

    companion object {

        /**
         * The arguments key must match the one read in onCreateView, or the fragment opens with an
         * empty DiagnosticTest.
         */
        fun newInstance(diagnosticTest: DiagnosticTest): DxTestDetailFragment {
            return DxTestDetailFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("bundle_extra_test", diagnosticTest)
                }
            }
        }
    }
}
