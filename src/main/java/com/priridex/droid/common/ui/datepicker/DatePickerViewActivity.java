/*
 * Reads its settings once in onCreate and keeps the selection in startDate and endDate. Every
 * calendar tap goes through onDatePicked, which updates the two dates and then calls showSelection
 * to refresh the text and the Done button. Done is the only path that returns a result:
 * finishWithResult puts the dates back under the request keys and finishes with RESULT_OK. In
 * single mode startDate holds the one chosen date and endDate stays unused.
 */
package com.priridex.droid.common.ui.datepicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CalendarView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.common.activity.BaseAppCompatActivity;

import java.io.Serializable;
import java.text.DateFormat;
import java.util.Calendar;

/**
 * Picks one date ("selected_date"), or with "date_range_selection" a start and an end date
 * ("selected_start_date", "selected_end_date"), each a Calendar, between the optional
 * "selected_min_date" and "selected_max_date". The picked dates come back under the same keys.
 * In range mode the first tap picks the start and the second the end; a tap before the start
 * starts the range again.
 */
public class DatePickerViewActivity extends BaseAppCompatActivity {

    public static final String EXTRA_RANGE = "date_range_selection";
    public static final String EXTRA_DATE = "selected_date";
    public static final String EXTRA_START_DATE = "selected_start_date";
    public static final String EXTRA_END_DATE = "selected_end_date";
    public static final String EXTRA_MIN_DATE = "selected_min_date";
    public static final String EXTRA_MAX_DATE = "selected_max_date";
    public static final String EXTRA_TITLE = "title";

    private boolean rangeSelection;
    private Calendar startDate;
    private Calendar endDate;
    private TextView selectionView;
    private Button doneButton;

    /**
     * The args bundle becomes the intent's extras unchanged, so its keys must be the EXTRA_
     * constants.
     */
    public static void startForResult(Activity activity, Bundle args, int requestCode) {
        activity.startActivityForResult(new Intent(activity, DatePickerViewActivity.class).putExtras(args),
                requestCode);
    }

    /**
     * Started from the fragment, so the result is delivered to that fragment's onActivityResult.
     */
    public static void startForResult(Fragment fragment, Bundle args, int requestCode) {
        fragment.startActivityForResult(
                new Intent(fragment.requireContext(), DatePickerViewActivity.class).putExtras(args),
                requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_date_picker_view);
        // A missing extras bundle is treated as empty, so every key reads as absent and single
        // mode with no preset date applies.
        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        rangeSelection = extras.getBoolean(EXTRA_RANGE, false);
        TextView titleView = findViewById(R.id.date_picker_title);
        String title = extras.getString(EXTRA_TITLE);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        selectionView = findViewById(R.id.date_picker_selection);
        doneButton = findViewById(R.id.date_picker_done);
        CalendarView calendarView = findViewById(R.id.date_picker_calendar);

        // A missing value, or one that isn't a Calendar, becomes null and leaves that bound unset.
        Calendar minDate = calendar(extras.getSerializable(EXTRA_MIN_DATE));
        Calendar maxDate = calendar(extras.getSerializable(EXTRA_MAX_DATE));
        if (minDate != null) {
            calendarView.setMinDate(minDate.getTimeInMillis());
        }
        if (maxDate != null) {
            calendarView.setMaxDate(maxDate.getTimeInMillis());
        }
        if (rangeSelection) {
            startDate = calendar(extras.getSerializable(EXTRA_START_DATE));
            endDate = calendar(extras.getSerializable(EXTRA_END_DATE));
        } else {
            startDate = calendar(extras.getSerializable(EXTRA_DATE));
        }
        if (startDate != null) {
            // Jumps the calendar to the preset start without animation and centres it.
            calendarView.setDate(startDate.getTimeInMillis(), false, true);
        }
        calendarView.setOnDateChangeListener((view, year, month, dayOfMonth) -> {
            Calendar picked = Calendar.getInstance();
            // clear() zeroes the time fields, so the picked value is midnight of the tapped day.
            // The month is zero-based in both CalendarView and Calendar.
            picked.clear();
            picked.set(year, month, dayOfMonth);
            onDatePicked(picked);
        });
        doneButton.setOnClickListener(v -> finishWithResult());
        showSelection();
    }

    private static Calendar calendar(Serializable value) {
        return value instanceof Calendar ? (Calendar) value : null;
    }

    public void onDatePicked(Calendar picked) {
        if (!rangeSelection) {
            startDate = picked;
        } else if (startDate == null || endDate != null || picked.before(startDate)) {
            startDate = picked;
            endDate = null;
        } else {
            endDate = picked;
        }
        showSelection();
    }

    private void showSelection() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String text = startDate != null ? format.format(startDate.getTime()) : "";
        if (rangeSelection && endDate != null) {
            text = text + " - " + format.format(endDate.getTime());
        }
        selectionView.setText(text);
        // Done stays disabled until one date is chosen, or in range mode until both dates are
        // chosen.
        doneButton.setEnabled(startDate != null && (!rangeSelection || endDate != null));
    }

    private void finishWithResult() {
        Intent data = new Intent();
        if (rangeSelection) {
            // Calendar is Serializable, so each date travels as a Serializable extra.
            data.putExtra(EXTRA_START_DATE, startDate);
            data.putExtra(EXTRA_END_DATE, endDate);
        } else {
            data.putExtra(EXTRA_DATE, startDate);
        }
        setResult(RESULT_OK, data);
        finish();
    }
}
