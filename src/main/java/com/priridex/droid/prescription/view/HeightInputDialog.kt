/*
 * Shows a dialog for picking a height, either in feet and inches or in centimetres, and passes the
 * chosen height as text to a callback when OK is pressed. The factory methods fix the unit.
 * onCreateDialog inflates the layout, binds the pickers and the two view groups, sets picker
 * ranges and start values, then shows only the group for that unit. On OK, whichever group is
 * visible decides which pickers are read and how their values are formatted. A reading of zero
 * yields an empty string, and Cancel only dismisses.
 */
package com.priridex.droid.prescription.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.constraintlayout.widget.Group
import com.priridex.droid.R
import com.priridex.droid.prescription.model.PrescriptionUserInfo

/**
 * Only the picker values that match heightUnit are read; the others are null when built through
 * the factory methods.
 */
internal class HeightInputDialog(
    private val feet: Int?,
    private val inches: Int?,
    private val cms: Int?,
    private val heightUnit: HeightUnitType,
    private val onHeightSelected: (String) -> Unit
) : AppCompatDialogFragment() {

    /**
     * Used when the system recreates the dialog. Its values and callback are not kept, so the
     * recreated dialog opens at no height in ft and in, and its OK passes nothing on.
     */
    constructor() : this(null, null, null, HeightUnitType.FT_IN, {})

    /**
     * Creates instances of the HeightInputDialog
     */
    companion object {
        // Feet and inches stay null, and the ft-in group is hidden, so only the centimetre picker
        // is read on OK.
        fun createCms(cms: Int?, heightSelectCallback: (String) -> Unit) : HeightInputDialog {
            return HeightInputDialog(null, null, cms, HeightUnitType.CMS, heightSelectCallback)
        }

        fun createFtIn(feet: Int?, inches: Int?, heightSelectCallback: (String) -> Unit) : HeightInputDialog {
            return HeightInputDialog(feet, inches, null, HeightUnitType.FT_IN, heightSelectCallback)
        }
    }

    /**
     * FT-IN at index 0 and CMS at index 1
     */
    internal enum class HeightUnitType(val unit: String) {
        /**
         * updateUnitVisibility compares these unit strings, not the constants themselves.
         */
        FT_IN(PrescriptionUserInfo.defaultHeightUnitFtIn),
        CMS(PrescriptionUserInfo.defaultHeightUnitCm)
    }

    /**
     * These are assigned only in bindViews, so they must not be read before onCreateDialog has
     * bound an inflated view.
     */
    lateinit var numberPickerFt: NumberPicker
    lateinit var numberPickerIn: NumberPicker
    lateinit var numberPickerCms: NumberPicker

    lateinit var groupCms: Group
    lateinit var groupFtIn: Group

    private fun dismissDialog(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }

    /**
     * The AlertDialog closes itself after the button, so only the callback is called here; if
     * neither group is visible it receives an empty string.
     */
    private fun onPositiveClick(dialog: DialogInterface?, which: Int) {
        val height = when {
            groupCms.visibility == View.VISIBLE -> getCmsHeight()
            groupFtIn.visibility == View.VISIBLE -> getFtInHeight()
            else -> ""
        }

        onHeightSelected(height)
    }

    /**
     * A start value that is null, zero or outside its range is skipped and the picker stays at 0;
     * for example, feet = 9 is outside 0..8 and shows 0.
     */
    private fun initPickers() {
        numberPickerFt.minValue = 0
        numberPickerFt.maxValue = 8
        if (feet != null && feet != 0 && feet in 0..8) {
            numberPickerFt.value = feet
        }

        numberPickerIn.minValue = 0
        numberPickerIn.maxValue = 11
        if (inches != null && inches != 0 && inches in 0..11) {
            numberPickerIn.value = inches
        }

        numberPickerCms.minValue = 0
        numberPickerCms.maxValue = 272
        if (cms != null && cms != 0 && cms in 0..272) {
            numberPickerCms.value = cms
        }
    }

    /**
     * bindViews must run before initPickers and updateUnitVisibility, because both read the
     * lateinit views it sets.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(activity)
        val view = activity?.layoutInflater?.inflate(
            R.layout.layout_height_dialog, null
        )
        builder.setView(view)
            .setTitle(getString(R.string.select_height))
            .setNegativeButton(getString(R.string.cancel)) { d, which -> dismissDialog(d, which) }
            .setPositiveButton(getString(R.string.ok)) { d, which -> onPositiveClick(d, which) }

        // bind views and init pickers
        if (view != null) {
            bindViews(view)
            initPickers()
            updateUnitVisibility()
        }

        return builder.create()
    }

    private fun getCmsHeight(): String {
        val cm = numberPickerCms.value.toString()
        // 175 gives "175", while 0 gives "", so no height is passed.
        return if ("0" == cm) ("") else cm
    }

    private fun getFtInHeight(): String {
        val ft = numberPickerFt.value.toString()
        val ind = numberPickerIn.value.toString()
        // 5 ft 0 in gives 5' 0"; only 0 ft with 0 in gives "".
        return if ("0" == ft && "0" == ind) ("") else (numberPickerFt.value.toString() + "' " + numberPickerIn.value + "\"")
    }

    /**
     * If heightUnit matches neither unit string, both groups keep the visibility set in the
     * layout.
     */
    private fun updateUnitVisibility() {
        if (HeightUnitType.FT_IN.unit == heightUnit.unit) {
            groupCms.visibility = View.GONE
            groupFtIn.visibility = View.VISIBLE
        } else if (HeightUnitType.CMS.unit == heightUnit.unit) {
            groupCms.visibility = View.VISIBLE
            groupFtIn.visibility = View.GONE
        }
    }

    private fun bindViews(v: View) {
        numberPickerFt = v.findViewById(R.id.number_picker_ft)
        numberPickerIn = v.findViewById(R.id.number_picker_in)
        numberPickerCms = v.findViewById(R.id.number_picker_cms)

        groupCms = v.findViewById(R.id.group_cms)
        groupFtIn = v.findViewById(R.id.group_ft_in)
    }
}
