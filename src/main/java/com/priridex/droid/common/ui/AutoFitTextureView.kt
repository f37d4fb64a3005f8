/*
 * Sizes a TextureView to a stored aspect ratio. setAspectRatio checks and stores the ratio. A
 * non-zero ratio goes through fitToScreen, which replaces the layout params based on the display
 * height, while a zero ratio only requests a new layout. onMeasure reads the stored ratio on every
 * measure pass and shrinks one side of the incoming measure spec to match it.
 */
package com.priridex.droid.common.ui

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.TextureView
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout

class AutoFitTextureView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
  TextureView(context, attrs, defStyleAttr) {

  constructor(context: Context) : this(context, null)
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

  private var aspectRatioWidth: Int = 0
  private var aspectRatioHeight: Int = 0


  /**
   * Sets the width to the display height and the height to that height scaled by
   * larger-over-smaller preview side; e.g. preview 1920x1080 on a 2000-pixel-tall display gives
   * 2000 x 3555 (1920*2000/1080, integer division). The context must be an Activity for the cast
   * to succeed.
   */
  private fun fitToScreen(previewWidth: Int, previewHeight: Int) {
    val displayMetrics = DisplayMetrics()
    (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)

    val height = displayMetrics.heightPixels

    if (previewWidth > previewHeight) {
      setSize(height, (previewWidth * height / previewHeight))
    } else {
      setSize(height, (previewHeight * height / previewWidth))

    }

  }

  /**
   * Replaces the layout params with ConstraintLayout params of the given size, then asks for a new
   * layout pass.
   */
  private fun setSize(width: Int, height: Int) {
    layoutParams = ConstraintLayout.LayoutParams(width, height)
    requestLayout()
  }

  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    val width = View.MeasureSpec.getSize(widthMeasureSpec)
    val height = View.MeasureSpec.getSize(heightMeasureSpec)

    // Zero in either part of the ratio means no ratio is set, so the spec sizes are used as given.
    if (0 == aspectRatioWidth || 0 == aspectRatioHeight) {
      setMeasuredDimension(width, height)
    } else {
      // Fits the limiting side and scales the other; e.g. with a ratio of 4:3 in a 1000x1000 spec,
      // 1000 < 1333, so the measured size is 1000x750.
      if (width < height * aspectRatioWidth / aspectRatioHeight) {
        setMeasuredDimension(width, width * aspectRatioHeight / aspectRatioWidth)
      } else
        setMeasuredDimension(height * aspectRatioWidth / aspectRatioHeight, height)
    }
  }

  /**
   * Negative parts throw. Zero in either part clears the ratio and only relayouts; otherwise
   * fitToScreen runs.
   */
  fun setAspectRatio(width: Int, height: Int) {
    if (width < 0 || height < 0) {
      throw IllegalArgumentException("Size cannot be negative.")
    }
    aspectRatioWidth = width
    aspectRatioHeight = height
    if (0 == width || 0 == height) requestLayout() else fitToScreen(width, height)
  }
}
