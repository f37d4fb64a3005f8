/*
 * Provides a bottom sheet dialog fragment that uses a rounded-corner dialog theme and replaces the
 * sheet's background each time the sheet expands. onCreateDialog attaches a BottomSheetCallback to
 * the dialog's behavior. On STATE_EXPANDED, createShapeDrawable builds a MaterialShapeDrawable
 * from the rounded shape appearance style. It copies fill, tint, stroke and elevation from the
 * current background, so only the shape changes.
 */
package com.priridex.droid.common.ui

import com.priridex.droid.R

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

open class RoundedCornerBottomSheet : BottomSheetDialogFragment() {

  override fun getTheme(): Int
    = R.style.RoundedCornerBottomSheetDialog

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog = super.onCreateDialog(savedInstanceState)
    (dialog as BottomSheetDialog).let {
      // Swap in a rounded background once the sheet is expanded
      val behavior = it.behavior
      val bottomSheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
          when (newState) {
            // Only the expanded state swaps the background, and every expansion builds a new
            // drawable; other states leave the background as it is.
            BottomSheetBehavior.STATE_EXPANDED -> ViewCompat.setBackground(bottomSheet, createShapeDrawable(bottomSheet))
          }
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) = Unit

      }
      behavior.addBottomSheetCallback(bottomSheetCallback)
    }
    return dialog
  }

  fun createShapeDrawable(bottomSheet: View): MaterialShapeDrawable {
    val shapeAppearanceModel = ShapeAppearanceModel
      .builder(context, 0, R.style.RoundedShapeAppearanceBottomSheetDialog)
      .build()
    // The cast requires the current background to be a MaterialShapeDrawable; after the first
    // swap, it is the drawable built here.
    val currentDrawable = bottomSheet.background as MaterialShapeDrawable
    val newDrawable = MaterialShapeDrawable(shapeAppearanceModel).apply {
      initializeElevationOverlay(context)
      fillColor = currentDrawable.fillColor
      tintList = currentDrawable.tintList
      strokeColor = currentDrawable.strokeColor
      strokeWidth = currentDrawable.strokeWidth
      elevation = currentDrawable.elevation
    }
    return newDrawable
  }

}
