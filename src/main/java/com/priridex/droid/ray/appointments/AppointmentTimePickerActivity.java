/*
 * Lets the user pick a time of day and a duration, and returns both to the caller through
 * setResult. The time comes from an embedded AppointmentTimePickerFragment, and the duration comes
 * from a spinner whose labels are built by durationFormatter from an integer array resource of
 * minute values. durationMinutes and durationLabels are parallel lists, so the chosen label is
 * mapped back to its minutes by index when Save is pressed.
 */
package com.priridex.droid.ray.appointments;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.NumberPicker;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.ray.utils.RayUtils;

import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.PhoneUtils;
import app.shared.core.ray.ArrayResources;
import app.shared.core.ray.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringIds;
import app.res3.StringResources;

import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AppointmentTimePickerActivity extends BaseAppCompatActivity
        implements AdapterView.OnItemSelectedListener, AppointmentTimePickerFragment.DateSelectionListener, View.OnClickListener {

    public AppointmentTimePickerFragment timePickerFragment;
    public List<Integer> durationMinutes;
    public List<String> durationLabels;
    public String selectedLabel;
    public int selectedDuration;
    public NumberPicker.Formatter durationFormatter;

    public final void createDurationFormatter() {
        durationFormatter = new NumberPicker.Formatter() {
            // The StringBuilder is reused and cleared on each call, so every label is built from
            // scratch.
            private Resources resources = getResources();
            private final StringBuilder builder = new StringBuilder();
            private final java.util.Formatter formatter = new java.util.Formatter(builder);

            @Override
            public String format(final int index) {
                int value = durationMinutes.get(index);
                builder.delete(0, builder.length());
                String duration;
                // The minutes are split into hours and remainder. For example, 45 gives 0 h 45 and
                // uses the minutes string, 120 gives 2 h 0 and uses the plural hours string, and
                // 90 gives 1 h 30 and uses the hours-with-minutes string.
                int hours = value / 60;
                int mins = value % 60;
                if (hours == 0) {
                    duration = getString(StringResources.minutes, mins);
                    formatter.format(duration);
                } else {

                    if (mins == 0) {
                        duration = resources.getQuantityString(
                                StringIds.duration_hours, hours, hours);
                    } else {
                        duration = resources.getQuantityString(
                                StringIds.duration_mins_with_hours, hours, hours, mins);
                    }
                    if (mins == 0) {
                        formatter.format(duration, hours);
                    } else {
                        formatter.format(duration, hours, mins);
                    }
                }
                return formatter.toString();
            }
        };
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds.activity_appointment_time_picker);

        ToolbarHelper.getToolbarHelper(this).setUpWithButton(getString(StringResources.select_time),
                getString(StringResources.save), this);

        createDurationFormatter();

        Bundle bundle = getIntent().getExtras();

        timePickerFragment = (AppointmentTimePickerFragment)Fragment.instantiate(
                this, AppointmentTimePickerFragment.class.getName(), bundle);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ResourceIds.fragment_container, timePickerFragment);
        fragmentTransaction.commitAllowingStateLoss();

        int initialPosition;
        if (bundle != null) {
            // Without extras, or without the key, the duration stays 0.
            selectedDuration = bundle.getInt("bundle_calendar_duration");
        }
        durationMinutes = RayUtils.toIntegerList(getResources().getIntArray(ArrayResources.duration_int_values));

        initialPosition = durationMinutes.indexOf(selectedDuration);
        // A duration that is not in the resource is appended at the end, so the incoming value can
        // still be shown and selected.
        if (initialPosition == -1) {
            // Keep a duration that is not among the preset values selectable
            durationMinutes.add(selectedDuration);
            initialPosition = durationMinutes.indexOf(selectedDuration);
        }

        durationLabels = new ArrayList<>();
        for(final int item : durationMinutes) {
            // indexOf returns the first match, so duplicate minute values in the list would repeat
            // the label of their first occurrence.
            durationLabels.add(durationFormatter.format(durationMinutes.indexOf(item)));
        }

        selectedLabel = durationFormatter.format(initialPosition);

        final Spinner durationSpinner = findViewById(ResourceIds.spinner);
        durationSpinner.setOnItemSelectedListener(this);
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<>(
                this, android.R.layout.simple_spinner_item, durationLabels);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        durationSpinner.setAdapter(spinnerArrayAdapter);
        // The selection is found by label, not by position, which matches initialPosition as long
        // as no two values share a label.
        durationSpinner.setSelection(spinnerArrayAdapter.getPosition(selectedLabel));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        selectedLabel = parent.getItemAtPosition(position).toString();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
        // do nothing
    }

    @Override
    public void onDateSelected(Calendar calendar) {
        // do nothing
    }

    /**
     * The returned Calendar keeps today's date with the chosen hour and minute and zero seconds.
     * The duration is found by looking up selectedLabel in durationLabels and reading the matching
     * entry of durationMinutes.
     */
    public final void returnSelectedTime() {
        final Bundle data = new Bundle();

        Calendar selectedDate = Calendar.getInstance(PhoneUtils.getUsLocale());
        selectedDate.set(Calendar.HOUR_OF_DAY,
                timePickerFragment.getHour());
        selectedDate.set(Calendar.MINUTE, timePickerFragment.getMinute());
        selectedDate.set(Calendar.SECOND, 0);
        data.putSerializable("bundle_calendar", selectedDate);
        int index = durationLabels.indexOf(selectedLabel);
        selectedDuration = durationMinutes.get(index);
        data.putInt("bundle_calendar_duration", selectedDuration);
        data.putString("bundle_calendar_duration_value", selectedLabel);

        // The result reuses the launching intent, so its original extras go back as well, with the
        // three keys overwritten by the new values.
        Intent result = getIntent();
        result.putExtras(data);

        setResult(RESULT_OK, result);
        finish();
    }

    /**
     * Called when the Save button in the toolbar is clicked
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ResourceIds.toolbar_button) {
            returnSelectedTime();
        }
    }

}
