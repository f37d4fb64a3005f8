/*
 * Shows a button with four integer states inside a FrameLayout that holds an inflated layout.
 * setCurrentState records the previous state and then either switches the background drawable and
 * label (states 1 to 3) or swaps the label for a progress view (state 4). resetFromProgress
 * restores the remembered state after progress. Clicks on the background view report the current
 * state to the listener. That listener is lateinit, so setStateClickListener must be called before
 * any click.
 */
package com.priridex.droid.common.ui

import com.priridex.droid.R

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class CheckInStateButton : FrameLayout, View.OnClickListener {
  private val checkInColor = R.drawable.btn_color_green
  private val checkOutColor = R.drawable.btn_color_red
  private val engageColor = R.drawable.btn_color_blue
  private lateinit var background: View
  lateinit var progressView: View
  lateinit var stateButton: ButtonPlus
  private lateinit var stateClickListener: StateClickListener
  /**
   * Both fields start at 1. previousState holds the state from before the last setCurrentState
   * call and is read only by resetFromProgress.
   */
  private var previousState: Int = 1
  private var currentState: Int = 1

  constructor(context: Context) : super(context) {
    initViews()
  }

  constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews()

  }

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
    initViews()
  }

  private fun initViews() {
    // The layout is inflated with a null root and then added, so it becomes a child of this
    // FrameLayout.
    val view = inflate(context, R.layout.checkinout_button, null)
    background = view.findViewById(R.id.view_check_in)
    progressView = view.findViewById(R.id.progress_bar)
    stateButton = view.findViewById(R.id.btn_state)

    /*Set click of the check in out button*/
    background.setOnClickListener(this)
    addView(view)
  }

  /**
   * Leaves the progress state (4) and goes back to the previous state.
   */
  fun resetFromProgress() {
    // Acts only in state 4. It restores the state number and visibility but not the background or
    // text, which were not changed when state 4 was entered.
    if (currentState == 4) {
      currentState = previousState
      stateButton.visibility = View.VISIBLE
      progressView.visibility = View.GONE
    }
  }

  override fun onClick(v: View?) {
    stateClickListener.onStateClick(currentState)
  }

  fun setStateClickListener(stateClickListener: StateClickListener) {
    this.stateClickListener = stateClickListener
  }

  interface StateClickListener {
    fun onStateClick(state: Int)
  }

  /**
   * Sets the current state of the button:
   * 1 check-in, 2 check-out, 3 engage, 4 progress; other values only reset the views.
   * @param state state of the button.
   */
  fun setCurrentState(state: Int) {

    // Setting the same state twice makes previousState equal to it; e.g. 1, then 4, then 4 leaves
    // previousState at 4, so resetFromProgress shows the button again but currentState stays 4.
    previousState = currentState
    currentState = state

    // The views are reset before the when, so an unknown state shows the button with the
    // background and text it already had.
    progressView.visibility = View.GONE
    stateButton.visibility = View.VISIBLE
    when (state) {
      1 -> {
        background.setBackgroundResource(checkInColor)
        stateButton.setText(R.string.check_in)
      }

      2 -> {
        background.setBackgroundResource(checkOutColor)
        stateButton.setText(R.string.check_out)
      }

      3 -> {
        background.setBackgroundResource(engageColor)
        stateButton.setText(R.string.engage)
      }

      4 -> {
        stateButton.visibility = View.GONE
        progressView.visibility = View.VISIBLE
      }
    }
  }
}
