/*
 * Shows a bottom sheet that lists practices to pick from, titled with a label read from
 * preferences. The caller sets the list, the selected id and the change callback. Only show reads
 * them, when it builds the adapter, so all three must be assigned before show is called, because
 * reading an unset lateinit throws.
 */
package com.priridex.droid.reports.view

import android.content.Context

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.priridex.droid.R
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.ui.BottomSheetDialogPlus
import com.priridex.droid.reports.model.data.entity.Practice

import app.analytics.events.PrefsUtils

class PracticeSelectionBottomSheet(context: Context) : BottomSheetDialogPlus(context, BottomSheetBehavior.STATE_COLLAPSED) {

    private lateinit var bottomSheetSelectionBinding: LayoutBottomSheetWithHeaderBinding
    lateinit var practiceList: List<Practice>
    lateinit var selectedPracticeId: String
    lateinit var practiceChangeListener: (Practice) -> Unit

    init {
        initLayout()
    }

    private fun initLayout() {
        bottomSheetSelectionBinding = LayoutBottomSheetWithHeaderBinding.inflate(layoutInflater)
        bottomSheetSelectionBinding.title.text = context.getString(R.string.select_clinic_label,
                PrefsUtils.getString(context, "practice_label"))
        setContentView(bottomSheetSelectionBinding.root)
    }

    private fun setAdapter() {
        // A new adapter is built on every show, so a list changed between shows is picked up. Its
        // callback looks up this sheet's practiceChangeListener only when it fires, so a listener
        // reassigned after show still gets the choice.
        val practiceAdapter = ReportsSelectPracticeAdapter(practiceList, selectedPracticeId).apply {
            practiceChangeListener = {
                this@PracticeSelectionBottomSheet.practiceChangeListener.invoke(it)
            }
        }
        bottomSheetSelectionBinding.recyclerView.adapter = practiceAdapter
    }

    override fun show() {
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED)
        super.show()
        setAdapter()
    }
}
