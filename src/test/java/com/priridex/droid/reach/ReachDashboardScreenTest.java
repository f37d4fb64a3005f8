/*
 * Drives the Reach dashboard and detail screens against the ReplacementServer. Before each test
 * the server is reset and given practice 5, City Clinic, with one group holding one subscription.
 * The dashboard tests wait until the list's adapter reports two items, then check the practice
 * name; the first also taps row 1 and expects ReachDetailActivity to start. The offline test hides
 * the network until Retry shows, then restores it and retries. The detail test stores daily
 * impressions under store subscription 11, opens the detail screen with a subscription extra and
 * waits for the impression request before checking the toolbar and layout.
 */
package com.priridex.droid.reach;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.reach.view.dashboard.ReachDashboardActivity;
import com.priridex.droid.reach.view.detail.ReachDetailActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The Reach dashboard as the app opens it: the practice's subscriptions come from the server and
 * a tap on a subscription opens its detail screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ReachDashboardScreenTest {

    @Before
    public void holdAPractice() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> practice = new LinkedHashMap<>();
        practice.put("practice_id", 5);
        practice.put("practice_name", "City Clinic");
        practice.put("practice_log", "");
        Map<String, Object> subscription = new LinkedHashMap<>();
        subscription.put("subscription_id", 1);
        // 11 is also the key the detail test stores its impressions under, which ties that data to
        // this subscription.
        subscription.put("store_subscription_id", 11);
        subscription.put("current_month_impressions", 40);
        subscription.put("is_active", true);
        subscription.put("subscription_start", "2026-11-01");
        subscription.put("subscription_end", "2027-01-31");
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("current_month", "December");
        club.put("zone", "Indiranagar");
        club.put("city", "Bengaluru");
        club.put("ad_type", "search");
        club.put("keyword", "Dentist");
        // One group holding one subscription; the tests expect two adapter items from it and treat
        // position 1 as the row that opens the detail screen.
        club.put("clubbed_subscriptions", Arrays.asList(subscription));
        practice.put("subscriptions", Arrays.asList(club));
        // The record is stored under key "5", the same as its practice_id.
        ReplacementServer.put("reachpractices", "5", practice);
    }

    @Test
    public void showsThePracticesSubscriptionsAndOpensOneInDetail() {
        ReachDashboardActivity activity = Robolectric.buildActivity(ReachDashboardActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.reach_dashboard_recycler_view);
        // The list fills after the server responds, so the test polls the adapter's count instead
        // of reading it at once.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list at a fixed 1080x1920 makes it bind its rows, so
        // findViewHolderForAdapterPosition(1) finds a holder instead of null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertEquals(activity.getString(R.string.title_reach), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("City Clinic", ((TextView) activity.findViewById(R.id.text_view_practice_name)).getText().toString());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // The shadow records the intent the click started, so the detail activity's class can be
        // checked without running it.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ReachDetailActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Opened offline, the dashboard offers Retry; back online, Retry brings the subscriptions. */
    @Test
    public void offlineRetryOnceOnlineShowsThePracticesSubscriptions() {
        ConnectivityManager connectivity = ApplicationProvider.getApplicationContext()
                .getSystemService(ConnectivityManager.class);
        // The current network info is kept so it can be put back once Retry has appeared.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network info the dashboard's first load sees no connection and shows
        // Retry.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ReachDashboardActivity activity = Robolectric.buildActivity(ReachDashboardActivity.class).setup().get();
        View retry = activity.findViewById(R.id.button_retry_data_binding);
        // isShown is true only once the button and all its parents are visible.
        waitFor(retry::isShown);

        // The network is restored before the click, so the retried load sees a connection.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        RecyclerView list = activity.findViewById(R.id.reach_dashboard_recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);

        assertEquals("City Clinic", ((TextView) activity.findViewById(R.id.text_view_practice_name)).getText().toString());
    }

    @Test
    public void theDetailScreenShowsTheSubscriptionAndLoadsItsImpressions() {
        Map<String, Object> day = new LinkedHashMap<>();
        day.put("date", "2026-12-07");
        day.put("impressions", 30);
        day.put("clicks", 2);
        Map<String, Object> days = new LinkedHashMap<>();
        // The impressions record holds one day: 30 impressions and 2 clicks on 2026-12-07.
        days.put("days", new java.util.ArrayList<>(Arrays.asList(day)));
        ReplacementServer.put("reachimpressions", "11", days);
        com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed subscription =
                new com.priridex.droid.reach.data.entity.ReachSubscriptionClubbed();
        subscription.setKeyword("Dentist");
        subscription.setZone("Indiranagar");
        subscription.setSubscriptions(Arrays.asList(
                new com.priridex.droid.reach.data.entity.ReachSubscription(1, 11, 30, true, "2026-11-01", "2027-01-31")));
        Intent intent = new Intent(androidx.test.core.app.ApplicationProvider.getApplicationContext(), ReachDetailActivity.class)
                .putExtra("extra_subscription", subscription);

        ReachDetailActivity activity = Robolectric.buildActivity(ReachDetailActivity.class, intent).setup().get();
        View progress = activity.findViewById(R.id.progress_layout);
        // Waiting for both the impression request and the progress layout to leave VISIBLE keeps
        // the checks from running before the response is handled; either condition alone could be
        // met too early.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("impression/click"))
                && progress.getVisibility() != View.VISIBLE);

        assertEquals("Dentist", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        assertEquals("Indiranagar", ((TextView) activity.findViewById(R.id.toolbar_subtitle)).getText().toString());
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.contains("impression/click")));
        // A gone error layout shows the impressions load did not end in the error view.
        assertEquals(View.GONE, activity.findViewById(R.id.error_layout).getVisibility());
        // The toolbar, above the content, shows Up, the keyword and zone, and the help button.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> up = new ArrayList<>();
        // The Up button is found by its content description text.
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ViewsApart.assertShown(up.get(0), activity.findViewById(R.id.toolbar_title), activity.findViewById(R.id.toolbar_subtitle),
                activity.findViewById(R.id.toolbar_button));
        ViewsApart.assertAbove(toolbar, activity.findViewById(R.id.container));
        // Under it, apart: the subscription, the numbers with their info button, the period and the charts.
        ViewsApart.assertApart(activity.findViewById(R.id.switcher_layout), activity.findViewById(R.id.stats_layout),
                activity.findViewById(R.id.graph_layout));
        ViewsApart.assertShown(activity.findViewById(R.id.reach_detail_info_btn), activity.findViewById(R.id.value_text),
                activity.findViewById(R.id.reach_radio_month), activity.findViewById(R.id.detail_graph_date));
    }
}
