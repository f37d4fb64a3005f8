/*
 * Shows a practice's visit timings inside a form. Until there are timings it shows an empty input
 * field. Given timings with at least one session, it hides that field and lists the seven
 * weekdays, Monday first, each with its session text and type. The listing adapter is the view's
 * state: while it is non-null, the timings are listed, and removeError uses it to decide whether
 * to hide the field again. The static bind methods let a binding layer push the hint, the error
 * and the timings into the view. handleClick sends the current timings to the timings screen under
 * its extra key.
 */
package com.priridex.droid.profile.common.selection.timings;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import base.widget.datetime.helper.TimePickerDialogHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A practice's visit timings on a form: an empty field (with its hint and error) until timings are
 * set, then each weekday with its sessions, or closed. Tapping it is the host's to handle, usually
 * with handleClick, which opens the timings screen for a result.
 */
public class PracticeSessionTimingView extends LinearLayout {

    private TextInputLayoutPlus mTimingsInputLayout;
    private View mFilledLayout;
    private RecyclerView mFilledList;
    /**
     * Null whenever nothing is listed. setPracticeSessionTimeAdapterData sets it and clearData
     * resets it.
     */
    private PracticeTimingsFilledAdapter mFillTimingAdapter;

    public PracticeSessionTimingView(Context context) {
        this(context, null);
    }

    public PracticeSessionTimingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PracticeSessionTimingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflates into this layout itself, so the ids found below are this view's children.
        inflate(context, R.layout.layout_edit_timings, this);
        mTimingsInputLayout = findViewById(R.id.ptv_edit_practice_til_session_times);
        EditTextPlus timingsField = findViewById(R.id.ptv_edit_practice_et_session_timings);
        mFilledLayout = findViewById(R.id.ptv_edit_practice_session_time_filled_layout);
        mFilledList = findViewById(R.id.ptv_edit_practice_session_timings_recycler_view);
        mFilledList.setLayoutManager(new LinearLayoutManager(context));
        // Taps on the field or on the listed timings are taps on this view.
        timingsField.setOnClickListener(v -> performClick());
        mFilledLayout.setOnClickListener(v -> performClick());
    }

    /**
     * Opens the timings screen with these timings, for a result under requestCode.
     */
    public void handleClick(Fragment fragment, BaseProfile.VisitTimings timings, int requestCode) {
        PracticeTimingsSelectionActivity.startForResult(fragment, timingsBundle(timings), requestCode);
    }

    public void handleClick(Activity activity, BaseProfile.VisitTimings timings, int requestCode) {
        PracticeTimingsSelectionActivity.startForResult(activity, timingsBundle(timings), requestCode);
    }

    /**
     * Lists the timings; none, or no session on any day, empties the view.
     */
    public void setPracticeSessionTimeAdapterData(BaseProfile.VisitTimings timings) {
        // checkAvailability decides whether any day has a session. When it is false, the empty
        // field is shown in place of an empty list.
        if (timings == null || !timings.checkAvailability()) {
            clearData();
            return;
        }
        List<PracticeSessionTimesFilledData> days = new ArrayList<>();
        // The day index follows DIFFERENT_WEEKDAYS, and timingOfDay maps each index to the same
        // weekday, for example index 6 gives "Sunday" with sundayTimings.
        for (int day = 0; day < PracticeTimingsAdapter.DIFFERENT_WEEKDAYS.length; day++) {
            days.add(dayData(PracticeTimingsAdapter.DIFFERENT_WEEKDAYS[day], timingOfDay(timings, day)));
        }
        // A new adapter is built on each call, not an update to the old one.
        mFillTimingAdapter = new PracticeTimingsFilledAdapter(days);
        mFilledList.setAdapter(mFillTimingAdapter);
        mFilledLayout.setVisibility(VISIBLE);
        mTimingsInputLayout.setVisibility(GONE);
    }

    public void clearData() {
        // Clearing the adapter is also what tells removeError to keep the input field showing.
        mFillTimingAdapter = null;
        mFilledList.setAdapter(null);
        mFilledLayout.setVisibility(GONE);
        mTimingsInputLayout.setVisibility(VISIBLE);
    }

    /**
     * The listed timings, or null when none are listed.
     */
    public PracticeTimingsFilledAdapter getFillTimingAdapter() {
        return mFillTimingAdapter;
    }

    public void setError(String error) {
        // An error must be visible even while the timings are listed, so the field is shown on top
        // of the list.
        mTimingsInputLayout.setVisibility(VISIBLE);
        mTimingsInputLayout.setError(error);
    }

    public void removeError() {
        mTimingsInputLayout.setError(null);
        mTimingsInputLayout.setErrorEnabled(false);
        // Hides the field again only when timings are listed. When nothing is listed, the field is
        // the view's only content and must stay.
        if (mFillTimingAdapter != null) {
            mTimingsInputLayout.setVisibility(GONE);
        }
    }

    public static void bindHint(PracticeSessionTimingView view, BindableString hint) {
        // A null hint clears the field's hint.
        view.mTimingsInputLayout.setHint(hint == null ? null : hint.get());
    }

    public static void bindSessionError(PracticeSessionTimingView view, BindableString error) {
        // A null, missing or empty error counts as no error.
        if (error == null || error.get() == null || error.get().isEmpty()) {
            view.removeError();
        } else {
            view.setError(error.get());
        }
    }

    public static void bindVisitTimings(PracticeSessionTimingView view, BaseProfile.VisitTimings timings) {
        view.setPracticeSessionTimeAdapterData(timings);
    }

    private static Bundle timingsBundle(BaseProfile.VisitTimings timings) {
        Bundle bundle = new Bundle();
        bundle.putParcelable(PracticeTimingsSelectionActivity.EXTRA_PRACTICE_TIMINGS, timings);
        return bundle;
    }

    /**
     * A day as listed: "9:00 AM- 1:00 PM" per session with its type; no session leaves it closed.
     */
    private static PracticeSessionTimesFilledData dayData(String day, BaseProfile.VisitTimings.Timing timing) {
        PracticeSessionTimesFilledData data = new PracticeSessionTimesFilledData();
        data.setDayHeader(day);
        // A session with no start time gives null, so that session's time and type stay unset.
        String first = sessionText(timing.session1StartTime, timing.session1EndTime);
        String second = sessionText(timing.session2StartTime, timing.session2EndTime);
        if (first != null) {
            data.setFirstSessionTime(first);
            data.firstSessionType = timing.session1Type;
        }
        if (second != null) {
            data.setSecondSessionTime(second);
            data.secondSessionType = timing.session2Type;
        }
        return data;
    }

    private static String sessionText(String start, String end) {
        // Only the start time decides whether the session exists. A missing end still gives text,
        // with "" for the end.
        if (start == null || start.isEmpty()) {
            return null;
        }
        // For example, start "09:00:00" and end "13:00:00" give the two display times joined by "-
        // ".
        return displayTime(start) + "- " + displayTime(end);
    }

    /**
     * "HH:mm" or "HH:mm:ss" shown as "9:00 AM"; anything else as it is.
     */
    private static String displayTime(String time) {
        // Times such as "9:30" or "09:30:00" are reformatted. A value such as "9.30" is shown
        // unchanged, and null becomes "".
        if (time == null || !time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return time == null ? "" : time;
        }
        // Any seconds part is dropped, because the time point takes only hours and minutes.
        String[] parts = time.split(":");
        return TimePickerDialogHelper.timepointToDisplayString(
                new Timepoint(Integer.parseInt(parts[0]), Integer.parseInt(parts[1])), false);
    }

    /**
     * Index 0, and any index outside 1 to 6, gives Monday.
     */
    private static BaseProfile.VisitTimings.Timing timingOfDay(BaseProfile.VisitTimings timings, int day) {
        switch (day) {
            case 1:
                return timings.tuesdayTimings;
            case 2:
                return timings.wednesdayTimings;
            case 3:
                return timings.thursdayTimings;
            case 4:
                return timings.fridayTimings;
            case 5:
                return timings.saturdayTimings;
            case 6:
                return timings.sundayTimings;
            default:
                return timings.mondayTimings;
        }
    }
}
