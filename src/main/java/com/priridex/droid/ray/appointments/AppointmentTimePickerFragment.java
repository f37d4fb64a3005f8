/*
 * Builds a bare TimePicker as the fragment's whole view, starts it at the hour and minute of a
 * Calendar from the arguments or at the current time, and passes every change to the host activity
 * when it implements DateSelectionListener. The getters read the live picker, so they work only
 * after onCreateView has run.
 */
package com.priridex.droid.ray.appointments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TimePicker;

import androidx.fragment.app.Fragment;

import java.util.Calendar;

/**
 * The time part of AppointmentTimePickerActivity: a time picker that starts at the time the
 * arguments carry ("bundle_calendar"), or now, and tells the activity each time picked.
 */
public class AppointmentTimePickerFragment extends Fragment implements TimePicker.OnTimeChangedListener {

    /** The host is told of every time picked. */
    public interface DateSelectionListener {
        void onDateSelected(Calendar calendar);
    }

    private TimePicker timePicker;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        timePicker = new TimePicker(inflater.getContext());
        // Missing arguments, or a "bundle_calendar" value that is not a Calendar, fall back to the
        // current time.
        Calendar start = getArguments() != null && getArguments().getSerializable("bundle_calendar") instanceof Calendar
                ? (Calendar) getArguments().getSerializable("bundle_calendar") : Calendar.getInstance();
        timePicker.setHour(start.get(Calendar.HOUR_OF_DAY));
        timePicker.setMinute(start.get(Calendar.MINUTE));
        timePicker.setOnTimeChangedListener(this);
        return timePicker;
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        if (getActivity() instanceof DateSelectionListener) {
            // The reported Calendar starts from now, so its date, seconds and milliseconds are the
            // current ones and only hour and minute come from the picker: picking 14:30 at
            // 09:12:45 gives today at 14:30:45.
            Calendar picked = Calendar.getInstance();
            picked.set(Calendar.HOUR_OF_DAY, hourOfDay);
            picked.set(Calendar.MINUTE, minute);
            ((DateSelectionListener) getActivity()).onDateSelected(picked);
        }
    }

    /**
     * Before onCreateView the picker field is null, so this throws a NullPointerException.
     */
    public int getHour() {
        return timePicker.getHour();
    }

    public int getMinute() {
        return timePicker.getMinute();
    }
}
