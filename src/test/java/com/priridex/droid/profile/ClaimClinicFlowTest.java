/*
 * Starts ClaimClinicProfileActivity through its startAddClinicFromDashboard helper, called from a
 * bare Activity. The test then builds the screen from the intent that was started and checks the
 * labels of the owned and visiting buttons. Tapping the visiting button must put
 * SearchVisitingPracticeFragment in the container. The first back press undoes that step, and only
 * the second back press finishes the screen.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.search.visiting.SearchVisitingPracticeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a clinic from the dashboard asks owned or visited; "visiting" opens the visited-practice search, back ends the flow. */
@RunWith(RobolectricTestRunner.class)
public class ClaimClinicFlowTest {

    @Test
    public void visitingOpensTheVisitedPracticeSearch() {
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        // The second argument is passed as null; the only check made on the call is that it starts
        // an activity.
        ClaimClinicProfileActivity.startAddClinicFromDashboard(dashboard, null);
        Intent intent = shadowOf(dashboard).getNextStartedActivity();
        ClaimClinicProfileActivity screen = Robolectric.buildActivity(ClaimClinicProfileActivity.class, intent).setup().get();
        // Idling the main looper runs work posted during setup, such as fragment transactions,
        // before the button texts are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("I visit this clinic", ((TextView) screen.findViewById(R.id.visiting_clinic_btn)).getText().toString());
        assertEquals("I own this clinic", ((TextView) screen.findViewById(R.id.owned_clinic_btn)).getText().toString());
        screen.findViewById(R.id.visiting_clinic_btn).performClick();
        // Idling again lets the fragment transaction started by the click commit, so
        // findFragmentById sees the new fragment.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = screen.getSupportFragmentManager().findFragmentById(R.id.container);
        assertEquals(SearchVisitingPracticeFragment.class, shown.getClass());

        // The first back press pops the search fragment, and the idle lets that pop run. If the
        // idle were dropped, the second press could act on the wrong back stack state.
        screen.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        screen.onBackPressed();
        assertTrue(screen.isFinishing());
    }
}
