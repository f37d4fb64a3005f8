/*
 * Walks the add-clinic flow from the profile dashboard to the visited-practice search and checks
 * the results list it ends on. The claim screen is started from a plain activity, and its visiting
 * button swaps the search fragment into the container. The name is typed, the city and locality
 * picks are fed in as picker results, and the footer button sends the search. The test then waits
 * until the container holds the results fragment and reads the results from that fragment's
 * arguments.
 */
package com.priridex.droid.profile.search.visiting;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.common.search.ProfileSearchResultsFragment;
import com.priridex.droid.profile.search.entity.ClinicSearchModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The visited-practice search, from adding a clinic on the profile dashboard: the name, city and
 * locality typed and picked go to the server, which answers the practices that match all three.
 */
@RunWith(RobolectricTestRunner.class)
public class VisitedPracticeSearchTest {

    @Test
    public void thePracticesOfTheCityAndLocalityPickedAreFound() {
        // The replacement server is started once and emptied here, so records left by an earlier
        // test do not leak into this one.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.signIn();
        // A LinkedHashMap keeps the fields in insertion order; the locality nests its city inside
        // the practice record.
        Map<String, Object> mumbai = new LinkedHashMap<>();
        mumbai.put("id", 2L);
        mumbai.put("name", "Ellis Dental Care");
        mumbai.put("locality", Map.of("id", 201L, "name", "Bandra", "city", Map.of("id", 12L, "name", "Mumbai")));
        ReplacementServer.put("profile_practices", "2", mumbai);

        // A plain activity is enough to start the claim screen from; its shadow records the intent
        // the start method fires.
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ClaimClinicProfileActivity.startAddClinicFromDashboard(dashboard, null);
        ClaimClinicProfileActivity screen = Robolectric.buildActivity(ClaimClinicProfileActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Idling the main looper runs the work the screen posted during setup, so its views are in
        // place before the click; the second idle does the same for the fragment swap the click
        // queues.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.visiting_clinic_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The container now holds the visited-practice search fragment.
        Fragment search = screen.getSupportFragmentManager().findFragmentById(R.id.container);

        ((EditText) search.getView().findViewById(R.id.edit_text)).setText("Ellis");
        // The city and locality pickers answer as they do when an entry is tapped.
        search.onActivityResult(7001, Activity.RESULT_OK, picked(11L, "Bengaluru"));
        // The fragment tells the two answers apart by request code alone, so these codes must
        // match the ones it starts its pickers with.
        search.onActivityResult(7003, Activity.RESULT_OK, picked(101L, "Indiranagar"));
        // The footer button sends the search built from the typed name and the two picks.
        search.getView().findViewById(R.id.footer_button_binding).performClick();

        // The results arrive later, so the test waits until the results fragment has replaced the
        // search fragment in the container.
        waitFor(() -> screen.getSupportFragmentManager().findFragmentById(R.id.container) instanceof ProfileSearchResultsFragment);
        // The results travel to the results fragment in its arguments under the search results
        // key.
        List<ClinicSearchModel.ClinicResults> found = screen.getSupportFragmentManager()
                .findFragmentById(R.id.container).getArguments().getParcelableArrayList("search_results");
        assertEquals(1, found.size());
        assertEquals("Ellis Family Clinic", found.get(0).name);
    }

    /**
     * Builds the result intent a city or locality picker returns: a one-entry map from the picked
     * id to its name under the selection extra.
     */
    private static Intent picked(long id, String name) {
        HashMap<Long, String> selection = new HashMap<>();
        selection.put(id, name);
        return new Intent().putExtra("selection", selection);
    }
}
