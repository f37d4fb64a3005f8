/*
 * Edits a practice's weekly visit timings in place, on the VisitTimings object passed to the
 * constructor, which getPracticeTimings hands back. Each row reads and writes one weekday's Timing
 * through timingOf. In same-for-all mode the single row works on Monday, and every change is
 * copied to Tuesday through Sunday. Editing a session shows two time pickers in turn, first the
 * start and then the end, and writes only after both are chosen and the end is later than the
 * start. Discarding shifts the second session up into the first slot when the first is removed.
 * After each change the row is rebound, so the session views always reflect the stored strings.
 */
package com.priridex.droid.profile.common.selection.timings;

import android.app.TimePickerDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.databinding.ListItemSessionTimingsBinding;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Locale;

/**
 * The week's visit timings being edited: one row per weekday (Monday first), or a single row for
 * every day when the same timings apply to all. Each row has up to two sessions; adding or editing
 * a session asks for its start and then its end time, discarding one clears it. Times are kept as
 * "HH:mm:ss"; a new session is an in-clinic one.
 */
public class PracticeTimingsAdapter extends RecyclerView.Adapter<PracticeTimingsAdapter.DayViewHolder> {

    /**
     * The weekdays by row, Monday first.
     */
    public static final String[] DIFFERENT_WEEKDAYS = {
            BaseProfile.VisitTimings.MONDAY,
            BaseProfile.VisitTimings.TUESDAY,
            BaseProfile.VisitTimings.WEDNESDAY,
            BaseProfile.VisitTimings.THURSDAY,
            BaseProfile.VisitTimings.FRIDAY,
            BaseProfile.VisitTimings.SATURDAY,
            BaseProfile.VisitTimings.SUNDAY
    };

    /**
     * Given to a session only when it has no type yet. A session's existing type is kept when it
     * is edited.
     */
    private static final String TYPE_IN_CLINIC = "in_clinic";

    private final BaseProfile.VisitTimings mPracticeTimings;
    /**
     * Changes the row count and makes every row read and write Monday.
     */
    private boolean mSameForAllDays;

    public PracticeTimingsAdapter(FragmentManager fragmentManager, int containerId) {
        this(fragmentManager, containerId, new BaseProfile.VisitTimings());
    }

    /**
     * The screen's fragment manager and container are not needed: times are asked for in time
     * picker dialogs over the screen.
     */
    public PracticeTimingsAdapter(FragmentManager fragmentManager, int containerId,
                                  BaseProfile.VisitTimings practiceTimings) {
        // The timings are kept by reference, not copied, so edits show up in the caller's object.
        mPracticeTimings = practiceTimings;
    }

    public BaseProfile.VisitTimings getPracticeTimings() {
        return mPracticeTimings;
    }

    /**
     * With the same timings for all days, one row edits every day, starting from Monday's
     * timings, which are copied to the other days at once.
     */
    public void toggleDays(boolean sameForAllDays) {
        mSameForAllDays = sameForAllDays;
        if (sameForAllDays) {
            // Monday's timings replace every other day's. Switching back to per-day rows keeps
            // those copies.
            copyToAllDays(timingOf(0));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // One row when all days share timings, otherwise one row per weekday, which is 7.
        return mSameForAllDays ? 1 : DIFFERENT_WEEKDAYS.length;
    }

    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DayViewHolder(ListItemSessionTimingsBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
        ListItemSessionTimingsBinding binding = holder.binding;
        Context context = binding.getRoot().getContext();
        // In same-for-all mode the single row is labelled for all days, not "Monday".
        binding.practiceTimingsDay.setText(mSameForAllDays
                ? context.getString(R.string.profile_timings_all_days) : DIFFERENT_WEEKDAYS[position]);
        // In same-for-all mode this is Monday's timing whatever the position.
        BaseProfile.VisitTimings.Timing timing = timingOf(position);

        bindSession(binding.sessionView1, timing.session1StartTime, timing.session1EndTime, timing.session1Type);
        bindSession(binding.sessionView2, timing.session2StartTime, timing.session2EndTime, timing.session2Type);
        // A second session can be added once the first one is set.
        binding.session2Group.setVisibility(isSet(timing.session1StartTime) ? View.VISIBLE : View.GONE);
        // While the first session is unset, the second session is hidden, so a second session
        // cannot exist without a first.
        binding.sessionView2.setVisibility(isSet(timing.session1StartTime) ? View.VISIBLE : View.GONE);

        // The listeners hold the holder, not the position, so each tap looks up the row's current
        // position.
        binding.sessionView1.handleSessionEdited(v -> editSession(v.getContext(), holder, 1));
        binding.sessionView2.handleSessionEdited(v -> editSession(v.getContext(), holder, 2));
        binding.sessionView1.handleSessionDeleted(v -> discardSession(holder, 1));
        binding.sessionView2.handleSessionDeleted(v -> discardSession(holder, 2));
    }

    private void bindSession(TimingSessionView view, String start, String end, String type) {
        Timepoint startPoint = parse(start);
        Timepoint endPoint = parse(end);
        // A session with a missing or unreadable start or end is shown as empty, not half filled.
        if (startPoint == null || endPoint == null) {
            view.reset();
        } else {
            view.setTimings(startPoint, endPoint, type);
        }
    }

    /**
     * Asks for the start, then the end of the session; an end not after the start is refused.
     */
    private void editSession(Context context, DayViewHolder holder, int session) {
        // A row that is being removed or rebound has no position, and the tap is ignored.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BaseProfile.VisitTimings.Timing timing = timingOf(position);
        // The current times seed the pickers. A new session starts at 9:00, and its end starts one
        // hour after the chosen start.
        Timepoint currentStart = parse(session == 1 ? timing.session1StartTime : timing.session2StartTime);
        Timepoint currentEnd = parse(session == 1 ? timing.session1EndTime : timing.session2EndTime);
        // The end picker opens only after a start is chosen. Cancelling either picker changes
        // nothing.
        new TimePickerDialog(context, (startPicker, startHour, startMinute) -> {
            new TimePickerDialog(context, (endPicker, endHour, endMinute) -> {
                // Compares minutes since midnight. For example, a start of 9:30 is 570 and an end
                // of 9:15 is 555, so the pair is refused. An end past midnight, such as 22:00 to
                // 01:00, is refused too.
                if (endHour * 60 + endMinute <= startHour * 60 + startMinute) {
                    Toast.makeText(context, R.string.profile_timings_end_after_start, Toast.LENGTH_SHORT).show();
                    return;
                }
                // Uses the position read when editing began.
                setSession(position, session, format(startHour, startMinute), format(endHour, endMinute));
            }, currentEnd != null ? currentEnd.getHour() : startHour + 1,
                    currentEnd != null ? currentEnd.getMinute() : startMinute, false).show();
        }, currentStart != null ? currentStart.getHour() : 9,
                currentStart != null ? currentStart.getMinute() : 0, false).show();
    }

    private void setSession(int position, int session, String start, String end) {
        BaseProfile.VisitTimings.Timing timing = timingOf(position);
        if (session == 1) {
            timing.session1StartTime = start;
            timing.session1EndTime = end;
            // Existing types, for example a non-clinic one, survive a change of time.
            if (!isSet(timing.session1Type)) {
                timing.session1Type = TYPE_IN_CLINIC;
            }
        } else {
            timing.session2StartTime = start;
            timing.session2EndTime = end;
            if (!isSet(timing.session2Type)) {
                timing.session2Type = TYPE_IN_CLINIC;
            }
        }
        // Keeps the other six days equal to Monday while in same-for-all mode.
        if (mSameForAllDays) {
            copyToAllDays(timing);
        }
        notifyItemChanged(position);
    }

    /**
     * Clears the session; when the first is cleared, the second takes its place.
     */
    private void discardSession(DayViewHolder holder, int session) {
        // A row with no position is ignored, as in editSession.
        int position = holder.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        BaseProfile.VisitTimings.Timing timing = timingOf(position);
        if (session == 1) {
            // Moves session 2 up into slot 1. If there was no second session, slot 1 becomes
            // empty.
            timing.session1StartTime = timing.session2StartTime;
            timing.session1EndTime = timing.session2EndTime;
            timing.session1Type = timing.session2Type;
        }
        // The second slot is always emptied with "", not null, which isSet treats the same as
        // unset.
        timing.session2StartTime = "";
        timing.session2EndTime = "";
        timing.session2Type = "";
        if (mSameForAllDays) {
            copyToAllDays(timing);
        }
        notifyItemChanged(position);
    }

    /**
     * Every row read and write goes through here, so same-for-all mode only has to redirect to
     * index 0.
     */
    private BaseProfile.VisitTimings.Timing timingOf(int position) {
        return timingOfDay(mSameForAllDays ? 0 : position);
    }

    private BaseProfile.VisitTimings.Timing timingOfDay(int day) {
        switch (day) {
            case 1:
                return mPracticeTimings.tuesdayTimings;
            case 2:
                return mPracticeTimings.wednesdayTimings;
            case 3:
                return mPracticeTimings.thursdayTimings;
            case 4:
                return mPracticeTimings.fridayTimings;
            case 5:
                return mPracticeTimings.saturdayTimings;
            case 6:
                return mPracticeTimings.sundayTimings;
            default:
                return mPracticeTimings.mondayTimings;
        }
    }

    /**
     * Starts at day 1 because Monday is the source. The strings are shared, which is harmless
     * because Java strings cannot change.
     */
    private void copyToAllDays(BaseProfile.VisitTimings.Timing source) {
        for (int day = 1; day < DIFFERENT_WEEKDAYS.length; day++) {
            BaseProfile.VisitTimings.Timing target = timingOfDay(day);
            target.session1StartTime = source.session1StartTime;
            target.session1EndTime = source.session1EndTime;
            target.session1Type = source.session1Type;
            target.session2StartTime = source.session2StartTime;
            target.session2EndTime = source.session2EndTime;
            target.session2Type = source.session2Type;
        }
    }

    private static boolean isSet(String value) {
        return value != null && !value.isEmpty();
    }

    /**
     * For example, hour 9 and minute 5 give "09:05:00". Locale.US keeps the digits ASCII whatever
     * the device language.
     */
    private static String format(int hour, int minute) {
        return String.format(Locale.US, "%02d:%02d:00", hour, minute);
    }

    /**
     * "HH:mm" or "HH:mm:ss"; null when unset or not a time.
     */
    private static Timepoint parse(String time) {
        // "9:05" and "09:05:00" both give 9:05, with any seconds dropped. Text such as "9.05"
        // gives null, which bindSession shows as an empty session.
        if (!isSet(time) || !time.matches("\\d{1,2}:\\d{2}(:\\d{2})?")) {
            return null;
        }
        String[] parts = time.split(":");
        return new Timepoint(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
    }

    static class DayViewHolder extends RecyclerView.ViewHolder {
        final ListItemSessionTimingsBinding binding;

        DayViewHolder(ListItemSessionTimingsBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
