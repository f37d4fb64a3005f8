// Stand-in for the MaterialDateTimePicker 2.x fork the code is written against (com.wdullaer:materialdatetimepicker;
// served 2.5.0 is built on the support library, 4.2.3 has another listener and androidx fragments):
// a platform DialogFragment asking for a time of day, kept between the min and max time when set.
package com.wdullaer.materialdatetimepicker.time;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

public class TimePickerDialog extends DialogFragment {

    public interface OnTimeSetListener {
        void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second);
    }

    private OnTimeSetListener callback;
    private int initialHour;
    private int initialMinute;
    private boolean is24HourMode;
    private Timepoint minTime;
    private Timepoint maxTime;
    private RadialPickerLayout timePicker;

    public static TimePickerDialog newInstance(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        TimePickerDialog dialog = new TimePickerDialog();
        dialog.initialize(callback, hourOfDay, minute, is24HourMode);
        return dialog;
    }

    public void initialize(OnTimeSetListener callback, int hourOfDay, int minute, boolean is24HourMode) {
        this.callback = callback;
        this.initialHour = hourOfDay;
        this.initialMinute = minute;
        this.is24HourMode = is24HourMode;
    }

    public void setOnTimeSetListener(OnTimeSetListener callback) {
        this.callback = callback;
    }

    public void setMinTime(int hour, int minute, int second) {
        minTime = new Timepoint(hour, minute, second);
    }

    public void setMaxTime(int hour, int minute, int second) {
        maxTime = new Timepoint(hour, minute, second);
    }

    /** The time, moved into the min..max range when it lies outside. */
    Timepoint clamp(Timepoint time) {
        if (minTime != null && time.compareTo(minTime) < 0) {
            return minTime;
        }
        if (maxTime != null && time.compareTo(maxTime) > 0) {
            return maxTime;
        }
        return time;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        timePicker = new RadialPickerLayout(getActivity(), null);
        timePicker.initialize(initialHour, initialMinute, is24HourMode);
        return new AlertDialog.Builder(getActivity())
                .setView(timePicker)
                .setPositiveButton(android.R.string.ok, (d, which) -> {
                    Timepoint time = clamp(timePicker.getTime());
                    if (callback != null) {
                        callback.onTimeSet(timePicker, time.getHour(), time.getMinute(), time.getSecond());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
