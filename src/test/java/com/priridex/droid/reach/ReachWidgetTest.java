/*
 * Attaches the Reach home card fragment to a bare FragmentActivity and checks that its text views
 * show the replacement server's practice and impression figures. The test seeds a practice whose
 * one subscription links by store id to a day of impressions. It then enables the profile and
 * Reach services on the stored account and adds the fragment at once. Because the views fill in
 * later, it waits on the clicks text before asserting. Finally it counts the metas requests in the
 * server's request log.
 */
package com.priridex.droid.reach;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.reach.view.widget.ReachWidgetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/** The home screen's Reach card loads once and shows the month's views and clicks of the practice's campaign. */
@RunWith(RobolectricTestRunner.class)
public class ReachWidgetTest {

    @Test
    public void showsTheServersReachNumbers() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // A minimal subscription with only its ids and the active flag; store_subscription_id 11
        // ties it to the impressions stored under key 11 below.
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("subscription_id", 1);
        subscription.put("store_subscription_id", 11);
        subscription.put("is_active", true);
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("current_month", "December");
        club.put("keyword", "Dentist");
        club.put("clubbed_subscriptions", Arrays.asList(subscription));
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("practice_id", 5);
        practice.put("practice_name", "City Clinic");
        practice.put("subscriptions", Arrays.asList(club));
        // Stored under 5, the practice's id, with one club holding the subscription.
        ReplacementServer.put("reachpractices", "5", practice);
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", "2026-12-07");
        day.put("impressions", 200);
        day.put("clicks", 5);
        Map<String, Object> days = new LinkedHashMap<>();
        days.put("days", new java.util.ArrayList<>(Arrays.asList(day)));
        // One day with 200 impressions and 5 clicks, which the card should show as views and
        // clicks.
        ReplacementServer.put("reachimpressions", "11", days);
        AccountUtils account = new AccountUtils(ApplicationProvider.getApplicationContext());
        account.setServiceEnabledProfile();
        // Both services are enabled on the account before the fragment is added.
        account.setServiceEnabledReach();

        ReachWidgetFragment widget = new ReachWidgetFragment();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget).commitNow();
        TextView clicks = activity.findViewById(R.id.clicks_text);
        // The numbers arrive after the fragment is added, so the test waits for clicks to read "5"
        // before reading any view.
        waitFor(() -> "5".contentEquals(clicks.getText()));

        assertEquals("200", ((TextView) activity.findViewById(R.id.views_text)).getText().toString());
        assertEquals("5", clicks.getText().toString());
        // The subscriptions_count view is expected to hold the practice name.
        assertEquals("City Clinic", ((TextView) activity.findViewById(R.id.subscriptions_count)).getText().toString());
        // The card loads once as it is added.
        assertEquals(1, ReplacementServer.requests().stream()
                .filter(request -> request.contains("/subscription/clubbed/metas")).count());
    }
}
