/*
 * Shows a bottom sheet for editing a provisional diagnosis and hands the edited diagnosis back to
 * the hosting DrugActivity. The diagnosis comes from the fragment arguments on first creation, or
 * from saved state after recreation. It is loaded into a ProvisionalDiagnosisViewModel that is
 * bound to the layout. The diagnosis is rebuilt from that view model when state is saved and when
 * either action button is pressed. Both action buttons log the same analytics event and dismiss
 * the sheet before patching, and they differ only in the boolean they pass.
 */
package com.priridex.droid.prescription.view.provisionaldiagnosis

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.lifecycle.ViewModelProviders
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priridex.droid.common.databinding.extensions.setDataBindingLayout
import app.viewmodel.factory.MapViewModelFactory
import com.priridex.droid.R
import app.prescription.analytics.PrescriptionAnalytics
import app.prescription.summary.databinding.PrescriptionDetailBinding
import com.priridex.droid.prescription.model.ProvisionalDiagnosis
import com.priridex.droid.prescription.view.DrugActivity
import app.prescription.injection.provisionaldiagnosis.viewmodel.ProvisionalDiagnosisViewModel
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject

class ProvisionalDiagnosisBottomSheet : BottomSheetDialogFragment() {

    @Inject
    lateinit var viewModelFactory: MapViewModelFactory

    lateinit var viewModel: ProvisionalDiagnosisViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory is set before onCreateView
        // reads it.
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ProvisionalDiagnosisViewModel::class.java)

        // On first creation the diagnosis comes from the arguments written by newInstance. After
        // recreation it comes from the bundle written by onSaveInstanceState under the same key. A
        // missing entry in either case falls back to a default ProvisionalDiagnosis.
        if (savedInstanceState == null) {
            val diagnosis = arguments?.getParcelable<ProvisionalDiagnosis>("bundle_extra_pd")
                ?: ProvisionalDiagnosis()
            viewModel.loadDiagnosis(diagnosis)
        } else {
            val diagnosis = savedInstanceState.getParcelable<ProvisionalDiagnosis>("bundle_extra_pd")
                ?: ProvisionalDiagnosis()
            viewModel.loadDiagnosis(diagnosis)
        }

        val binding: PrescriptionDetailBinding = setDataBindingLayout(
            R.layout.fragment_provisional_diagnosis_detail, container
        )

        binding.apply {
            lifecycleOwner = this@ProvisionalDiagnosisBottomSheet
            viewModel = this@ProvisionalDiagnosisBottomSheet.viewModel
            // The save button passes false and the add-more button passes true as the second
            // argument to patchProvisionalDiagnosis.
            savePdButton.setOnClickListener(::onNegativeClick)
            addMoreButton.setOnClickListener(::onPositiveClick)
            closeButton.setOnClickListener(::onDismissClick)
        }
        // Lets the dialog window resize when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before onCreateView has assigned viewModel, and this check keeps the
        // code from reading an uninitialized lateinit property.
        if (::viewModel.isInitialized) {
            outState.putParcelable("bundle_extra_pd", viewModel.buildDiagnosis())
        }
    }

    private fun onNegativeClick(view: View) {
        PrescriptionAnalytics.saveProvisionalDiagnosisDetail()
        // The sheet is dismissed before the host is patched. The cast means the sheet must be
        // shown from a DrugActivity, or a ClassCastException is thrown.
        dialog?.dismiss()
        (activity as DrugActivity).patchProvisionalDiagnosis(viewModel.buildDiagnosis(), false)
    }

    private fun onPositiveClick(view: View) {
        PrescriptionAnalytics.saveProvisionalDiagnosisDetail()
        dialog?.dismiss()
        (activity as DrugActivity).patchProvisionalDiagnosis(viewModel.buildDiagnosis(), true)
    }

    private fun onDismissClick(view: View) {
        dialog?.dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(provisionalDiagnosis: ProvisionalDiagnosis): ProvisionalDiagnosisBottomSheet {
            // Stores the diagnosis under the key that onCreateView reads on first creation.
            val bundle = Bundle()
            val detailSheet = ProvisionalDiagnosisBottomSheet()
            bundle.putParcelable("bundle_extra_pd", provisionalDiagnosis)
            detailSheet.arguments = bundle
            return detailSheet
        }
    }
}
