/*
 * Hosts the practice timings view in a bare activity, feeds it a week where only Monday has two
 * sessions, lays the view out so the RecyclerView binds its rows, and then checks each row's text
 * and visibility. Feeding it an empty week at the end expects the view to build no adapter at all.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.common.selection.timings.PracticeSessionTimingView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A practice's timings on a form list every weekday: its sessions with their consult type, or closed. */
@RunWith(RobolectricTestRunner.class)
public class PracticeTimingsListTest {

    @Test
    public void weekShowsSessionsAndClosedDays() {
        // setup() takes the bare activity through create, start and resume, so the view set next
        // is attached to a live window.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PracticeSessionTimingView timingsView = new PracticeSessionTimingView(activity);
        activity.setContentView(timingsView);

        BaseProfile.VisitTimings timings = new BaseProfile.VisitTimings();
        // Times go in as "HH:mm:ss" strings and session types as keys such as "in_clinic" and
        // "video".
        timings.mondayTimings.session1StartTime = "09:00:00";
        timings.mondayTimings.session1EndTime = "13:00:00";
        timings.mondayTimings.session1Type = "in_clinic";
        timings.mondayTimings.session2StartTime = "17:30:00";
        timings.mondayTimings.session2EndTime = "20:00:00";
        timings.mondayTimings.session2Type = "video";
        timingsView.setPracticeSessionTimeAdapterData(timings);
        // A RecyclerView creates child views only during layout; without this step getChildAt
        // would return null.
        layOut(timingsView);

        RecyclerView week = timingsView.findViewById(R.id.ptv_edit_practice_session_timings_recycler_view);
        // Seven rows although only Monday is filled, so each weekday gets a row whether or not it
        // has sessions.
        assertEquals(7, week.getAdapter().getItemCount());
        View monday = week.getChildAt(0);
        assertEquals("Mon", text(monday, R.id.tv_week_day));
        // Worked example: "09:00:00" is shown as "9:00 AM" and "13:00:00" as "1:00 PM", joined by
        // a hyphen and one space with no space before the hyphen.
        assertEquals("9:00 AM- 1:00 PM", text(monday, R.id.tv_session_1_time));
        assertEquals("5:30 PM- 8:00 PM", text(monday, R.id.tv_session_2_time));
        // Compared against the string resource rather than a literal, so the check follows the
        // app's own text for a video session.
        assertEquals(activity.getString(R.string.title_consult_video_nb), text(monday, R.id.tv_session_2_type));
        assertEquals(View.GONE, monday.findViewById(R.id.tv_session_close).getVisibility());
        View tuesday = week.getChildAt(1);
        // Tuesday has no timings, so the closed label shows and session 1's layout is hidden.
        assertEquals(View.VISIBLE, tuesday.findViewById(R.id.tv_session_close).getVisibility());
        assertEquals(View.GONE, tuesday.findViewById(R.id.practice_session_1_time_layout).getVisibility());

        // An empty VisitTimings is expected to leave getFillTimingAdapter() returning null.
        timingsView.setPracticeSessionTimeAdapterData(new BaseProfile.VisitTimings());
        assertNull(timingsView.getFillTimingAdapter());
    }

    private static void layOut(View view) {
        // The width is fixed at 1080 and the height is only capped at 4000, so the list can size
        // to its rows within that bound.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, view.getMeasuredHeight());
        // Runs work posted to the main thread during layout before the test reads any rows.
        ShadowLooper.idleMainLooper();
    }

    private static String text(View row, int id) {
        // Assumes the view with this id is a TextView; another view type would fail the cast.
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
