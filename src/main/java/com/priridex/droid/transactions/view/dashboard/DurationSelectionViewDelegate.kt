/*
 * Lets a fragment pick a reporting duration. A click on the bound view opens a bottom sheet
 * listing the rt_performance_duration strings, and the chosen position is handed to the
 * DurationSelector. When handleDurationChange returns false, a range date picker is started with
 * request code 7002. The picker's result comes back through handleResult, which stores the range,
 * resets the duration and, in the export-report variant, may warn about long ranges. The string
 * array is read again at each step, so positions and labels always come from the same resource.
 */
package com.priridex.droid.transactions.view.dashboard

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.priridex.droid.common.databinding.BaseBottomSheetAdapter
import com.priridex.droid.R
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBinding
import com.priridex.droid.common.databinding.extensions.inflateDataBindingLayout
import com.priridex.droid.common.ui.datepicker.DatePickerViewActivity
import g.n.a.h.s.extensions.getFragmentHelper
import app.util.DateHelper
import app.resources3.ResourceIds
import app.resources3.StringResources
import app.analytics2.TransactionAnalytics
import app.transactions.injection2.DurationSelector
import java.util.Calendar

/**
 * delegatingView only affects whether showExportWarning can fire; the companion factories fix it
 * to one of the two values.
 */
class DurationSelectionViewDelegate(
    private val fragment: Fragment,
    private val viewModelDelegate: DurationSelector,
    private val delegatingView: DelegatingView = DelegatingView.TransactionDashboard
) {
    fun bindClickListener(view: View) {
        view.setOnClickListener {
            showDurationSheet(view)
        }
    }

    /**
     * A new dialog and adapter are built on every click, so the preselected row reflects the
     * selector's current index each time.
     */
    private fun showDurationSheet(view: View) {
        val context = fragment.requireActivity()
        val title = fragment.resources.getString(StringResources.rt_label_select_duration)

        val bottomSheetDialog = BottomSheetDialog(context)
        val bottomSheetView = context.inflateDataBindingLayout<LayoutBottomSheetWithHeaderBinding>(
            R.layout.layout_bottom_sheet_with_header
        )
        bottomSheetDialog.setContentView(bottomSheetView.root)
        val adapter = createAdapter()
        // The position is the adapter row index, which lines up with the same string array passed
        // alongside it.
        adapter.setOnItemClick { position ->
            TransactionAnalytics.trackInteraction("Date Picker")
            val options = fragment.resources.getStringArray(ResourceIds.rt_performance_duration)
            val isCustom = viewModelDelegate.handleDurationChange(
                position,
                options
            )
            // A false result launches the picker; the sheet is dismissed either way.
            if (!isCustom) openDatePicker()
            bottomSheetDialog.dismiss()
        }
        bottomSheetView.title.text = title
        bottomSheetView.recyclerView.adapter = adapter
        bottomSheetDialog.show()
    }

    fun createAdapter(): BaseBottomSheetAdapter {
        return BaseBottomSheetAdapter().apply {
            val selectedPos = viewModelDelegate.getDurationIndex()
            selectedPosition = selectedPos
            val options = fragment.resources.getStringArray(ResourceIds.rt_performance_duration)
            setItemList(options.toList())
        }
    }

    /**
     * Options are pushed after the range so the selector holds the labels with the new dates.
     * Passing clearDuration as false keeps the previously chosen duration index.
     */
    fun applyDateRange(startDate: Calendar, endDate: Calendar, clearDuration: Boolean) {
        viewModelDelegate.setDateRange(startDate, endDate)
        viewModelDelegate.setOptions(fragment.resources.getStringArray(ResourceIds.rt_performance_duration))
        if (clearDuration) {
            viewModelDelegate.clearDuration()
        }
    }

    /**
     * Cancelled or empty results are ignored. The casts need both extras present as Calendar
     * values; the keys match those openDatePicker writes.
     */
    fun handleResult(resultCode: Int, data: Intent?, clearDuration: Boolean = true) {
        if (data != null && resultCode == Activity.RESULT_OK) {
            val selectedStartDate = data.getSerializableExtra("selected_start_date") as Calendar
            val selectedEndDate = data.getSerializableExtra("selected_end_date") as Calendar
            applyDateRange(selectedStartDate, selectedEndDate, clearDuration)
            showExportWarning(selectedStartDate, selectedEndDate)
        }
    }

    /**
     * Fires only for the export-report variant when DateHelper counts more than 100 days between
     * the dates, so a count of 101 warns and 100 does not.
     */
    fun showExportWarning(selectedStartDate: Calendar, selectedEndDate: Calendar) {
        if (delegatingView.isForExportReports() && DateHelper.daysBetweenCalendars(
                selectedStartDate,
                selectedEndDate
            ) > 100
        ) {
            fragment.getFragmentHelper().showWarning(
                fragment.getString(
                    StringResources.rt_report_export_duration_warning
                ), duration = 5000
            )
        }
    }

    /**
     * Seeds the picker with the selector's current start and end dates and caps it at the moment
     * this is called.
     */
    fun openDatePicker() {
        val bundle = Bundle()
        bundle.putBoolean("date_range_selection", true)
        val maxDate = Calendar.getInstance()
        val startDate = viewModelDelegate.getStartDate()
        val endDate = viewModelDelegate.getEndDate()
        bundle.putSerializable("selected_start_date", startDate)
        bundle.putSerializable("selected_end_date", endDate)
        bundle.putSerializable("selected_max_date", maxDate)
        // Request code 7002 tags this launch; the owning fragment receives the result and can
        // forward it to handleResult.
        DatePickerViewActivity.startForResult(
            fragment,
            bundle,
            7002
        )
    }

    enum class DelegatingView {
        TransactionDashboard,
        TransactionExportReport;

        fun isForExportReports() = (this == TransactionExportReport)
    }

    companion object {
        fun createForExportReport(
            fragment: Fragment,
            viewModelDelegate: DurationSelector
        ): DurationSelectionViewDelegate {
            return DurationSelectionViewDelegate(
                fragment,
                viewModelDelegate,
                DelegatingView.TransactionExportReport
            )
        }

        fun createForDashboard(
            fragment: Fragment,
            viewModelDelegate: DurationSelector
        ): DurationSelectionViewDelegate {
            return DurationSelectionViewDelegate(
                fragment,
                viewModelDelegate,
                DelegatingView.TransactionDashboard
            )
        }
    }
}
