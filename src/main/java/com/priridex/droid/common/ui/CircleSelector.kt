/*
 * Shows a single circular button whose text is its value and whose look follows that value. Text
 * "0" gets the normal drawable and grey text; any other text gets the selected drawable and white
 * text. Initialization inflates the layout into this view, binds the button and sets the value to
 * "0". Clicks toggle isChecked separately from the value and pass the new flag to the optional
 * listener.
 */
package com.priridex.droid.common.ui

import com.priridex.droid.R

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

class CircleSelector : ConstraintLayout {

  private lateinit var button: Button
  private var onSelectListener: OnSelectListener? = null
  var isChecked = false

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    init(context)
  }

  /**
   * Returns the raw button text, which stays "0" until setValue gets a non-empty value.
   */
  fun getValue() = button.text.toString()

  fun setValue(value: String) {
    // Empty values are ignored, so the text and colors keep their last state.
    if (TextUtils.isEmpty(value)) {
      return
    }
    button.text = value
    updateColors()
  }

  fun setOnSelectListener(onSelectedListener: OnSelectListener) {
    onSelectListener = onSelectedListener
  }

  private fun bindViews() {
    button = findViewById(R.id.button_circle_selector)
  }

  private fun updateColors() {
    if (button.text.toString() == "0") {
      button.background = ContextCompat.getDrawable(context, R.drawable.btn_circle_normal)
      button.setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
    } else {
      button.background = ContextCompat.getDrawable(context, R.drawable.btn_circle_selected)
      button.setTextColor(ContextCompat.getColor(context, R.color.white))
    }
  }

  private fun init(context: Context) {
    inflate(context, R.layout.layout_circle_selector, this)
    bindViews()
    setValue("0")
    button.setOnClickListener {
      isChecked = !isChecked
      onSelectListener?.onSelect(isChecked)
    }
  }

  interface OnSelectListener {
    fun onSelect(isSelected: Boolean)
  }

}
