/*
 * Spinner that reports each click to one optional listener before the normal spinner click
 * handling runs.
 */
package com.priridex.droid.common.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSpinner;

public class SpinnerPlus  extends AppCompatSpinner {

  public interface OnSpinnerEventsListener {

    void onSpinnerClicked(final View view);
  }

  public OnSpinnerEventsListener eventsListener;

  public SpinnerPlus(final Context context, final AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public boolean performClick() {
    // With no listener set, the click behaves like a plain spinner click.
    if (eventsListener != null) {
      eventsListener.onSpinnerClicked(this);
    }
    // The superclass result is returned, so the spinner still handles the click itself.
    return super.performClick();
  }

  public void setSpinnerEventsListener(final OnSpinnerEventsListener lsn) {
    eventsListener = lsn;
  }
}
