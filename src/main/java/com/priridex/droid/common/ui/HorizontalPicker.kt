/*
 * Wraps a NumberPicker for choosing one string from a list. setData copies the list and maps list
 * index i to picker value i+1, because the picker runs from 1 to the list size. It also installs a
 * change listener that keeps selectedItemPosition in step and reports the index and string to the
 * optional callback. dummyTextView receives the longest item. getPickerSelection reads the stored
 * index back out of the copied list.
 */
package com.priridex.droid.common.ui

import com.priridex.droid.R

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.shawnlin.numberpicker.NumberPicker

class HorizontalPicker : ConstraintLayout {

  lateinit var numberPicker: NumberPicker
  private var pickerChangeCallback: PickerChangeListener? = null

  lateinit var dummyTextView: TextView
  /**
   * -1 only until init runs; init sets it to 0, so after construction it is 0 even when no data
   * has been set.
   */
  private var selectedItemPosition = -1
  private val dataList = ArrayList<String>()

  constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
    init(context)
  }

  private fun init(context: Context) {
    inflate(context, R.layout.horizontal_slider_layout, this)
    bindViews()
    selectedItemPosition = 0
  }

  private fun bindViews() {
    numberPicker = findViewById(R.id.number_picker)
    dummyTextView = findViewById(R.id.dummy_text_view)
  }

  /**
   * sets the data of the slider with default selected item at the given position
   * list is empty, do not set data
   * if position exceeds range, default position is 0
   * @param position the default position to be set.
   * @param data the data to be added to picker
   */
  fun setData(data: List<String>, position: Int) {

    if (data.isEmpty())
      return

    dataList.clear()
    dataList.addAll(data)
    // Out-of-range positions fall back to 0; e.g. position 5 with 3 items selects the first item.
    val defaultPosition = if (position < 0 || position >= data.size) 0 else position

    dummyTextView.text = findLongestItem()
    selectedItemPosition = defaultPosition

    // Displayed values are cleared before the range changes and set again once minValue and
    // maxValue match the new list size.
    numberPicker.displayedValues = null
    numberPicker.minValue = 1
    numberPicker.maxValue = dataList.size
    numberPicker.wrapSelectorWheel = false
    val array = dataList.toTypedArray<String>()
    numberPicker.displayedValues = array
    // Picker values are 1-based, so index 2 becomes value 3.
    numberPicker.value = defaultPosition + 1

    numberPicker.setOnValueChangedListener { picker, oldVal, newVal ->
      val position = newVal - 1
      val value = dataList[position]
      selectedItemPosition = position
      pickerChangeCallback?.onPickerChange(position, value)
    }
  }

  fun getPickerSelection(): String {
    // After init the position is never -1, so with no data this reaches the empty check and
    // returns "".
    return if (-1 == selectedItemPosition)
      dataList[0]
    else if (!dataList.isEmpty())
      dataList[selectedItemPosition]
    else
      ""
  }

  fun setPickerChangeListener(pickerChangeCallback: PickerChangeListener) {
    this.pickerChangeCallback = pickerChangeCallback
  }

  interface PickerChangeListener {
    fun onPickerChange(position: Int, value: String)
  }

  private fun findLongestItem(): String {

    if (dataList.isEmpty())
      return ""
    var length = dataList[0].length
    var longestItem = dataList[0]
    dataList.forEach {
      // Using >= means the last of several equally long items wins; e.g. ["ab","cd"] gives "cd".
      if (it.length >= length) {
        length = it.length
        longestItem = it
      }
    }
    return longestItem
  }
}
