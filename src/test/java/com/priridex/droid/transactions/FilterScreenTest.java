/*
 * Drives the transactions filter screen from a Filters value passed in the intent extra, starting
 * with every filter left at its widest, and reads the result intent it sets on submit. Each test
 * opens a list from the summary, lays its RecyclerView out at a fixed size so view holders exist,
 * taps a row and submits, and FilterActivity.Companion.getFiltersFrom decodes the result. The
 * status tests check the chosen status comes back with and without the Add more step. The city
 * test seeds a campaign on the replacement server and recreates the activity before submitting, to
 * check the chosen city survives.
 */
package com.priridex.droid.transactions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.view.filters.FilterActivity;
import com.priridex.droid.transactions.view.filters.Filters;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Collections;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The transactions filter screen as the dashboard opens it: the summary lists the filters, the
 * status row opens the list of statuses, and the status chosen there comes back as the result.
 */
@RunWith(RobolectricTestRunner.class)
public class FilterScreenTest {

    @Test
    public void chosenStatusComesBackInTheFilters() {
        // Entity 12 of type practice with every status, channel and connection allowed, two empty
        // strings and two empty lists; each test changes one part of this starting point.
        Filters current = new Filters("12", "practice", Lead.Status.ALL, Lead.Channel.ALL,
                Lead.Connection.ALL, "", "", Collections.emptyList(), Collections.emptyList());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FilterActivity.class)
                .putExtra("extra_filters", current);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        idle();
        // The city, centre, status and connection labels and the submit button are checked before
        // any list is opened.
        ViewsApart.assertApart(activity.findViewById(R.id.rt_label_city_filter), activity.findViewById(R.id.rt_label_center_filter),
                activity.findViewById(R.id.rt_label_status_filter), activity.findViewById(R.id.rt_label_connection_filter),
                activity.findViewById(R.id.rt_btn_filter_submit));

        // Tapping the status row replaces the summary with the status list, hence the idle before
        // reading it.
        activity.findViewById(R.id.rt_click_status).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.rt_filter_recycler_view);
        // Robolectric lays nothing out by itself, so the list is measured and laid out at 1080 by
        // 1920 before holders can be found by position; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The rows follow the order of Lead.Status, so MISSED's ordinal is its adapter position;
        // the text check guards that mapping.
        RecyclerView.ViewHolder missed = list.findViewHolderForAdapterPosition(Lead.Status.MISSED.ordinal());
        assertEquals(activity.getString(Lead.Status.MISSED.getStringId()),
                ((TextView) missed.itemView).getText().toString());
        // Tapping the row records the status, and submit then sets the result code and intent read
        // below.
        missed.itemView.performClick();
        activity.findViewById(R.id.rt_btn_filter_submit).performClick();

        ShadowActivity shadow = shadowOf(activity);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        Filters chosen = FilterActivity.Companion.getFiltersFrom(shadow.getResultIntent());
        assertEquals(Lead.Status.MISSED, chosen.getStatus());
        // The entity id given in the starting filters passes through unchanged.
        assertEquals("12", chosen.getEntityId());
    }

    /**
     * Opened from the dashboard without the reminders flag, the status list offers Add more; the
     * status chosen there stays in the filters sent from the summary.
     */
    @Test
    public void statusListOffersAddMoreWhenOpenedWithoutTheRemindersFlag() {
        Filters current = new Filters("12", "practice", Lead.Status.ALL, Lead.Channel.ALL,
                Lead.Connection.ALL, "", "", Collections.emptyList(), Collections.emptyList());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FilterActivity.class)
                .putExtra("extra_filters", current)
                .putExtra(FilterActivity.TRANSACTION_REMINDERS_FILTER_OPEN_ADD_MORE, false);
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class, intent).setup().get();
        idle();
        activity.findViewById(R.id.rt_click_status).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.rt_filter_recycler_view);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(Lead.Status.MISSED.ordinal()).itemView.performClick();
        View addMore = activity.findViewById(R.id.rt_btn_filter_add_more);
        ViewsApart.assertShown(addMore);
        // Add more takes the chosen status back to the summary, and submit is then pressed there.
        addMore.performClick();
        idle();
        activity.findViewById(R.id.rt_btn_filter_submit).performClick();

        Filters chosen = FilterActivity.Companion.getFiltersFrom(shadowOf(activity).getResultIntent());
        assertEquals(Lead.Status.MISSED, chosen.getStatus());
    }

    /** A city added from its list is still in the filters after the screen is recreated, as on a rotation. */
    @Test
    @SuppressWarnings("unchecked")
    public void anAddedCityOutlivesARecreatedScreen() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // group_id 12 matches the entity id in the starting filters; city_id 7 is the value
        // expected back after the tap.
        ReplacementServer.put("transaction_campaigns", "31", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"id\":31,\"group_id\":\"12\",\"name\":\"City Clinic\",\"city\":\"Pune\",\"city_id\":7}"));
        Filters current = new Filters("12", "practice", Lead.Status.ALL, Lead.Channel.ALL,
                Lead.Connection.ALL, "", "", Collections.emptyList(), Collections.emptyList());
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FilterActivity.class)
                .putExtra("extra_filters", current);
        ActivityController<FilterActivity> controller = Robolectric.buildActivity(FilterActivity.class, intent).setup();
        idle();
        controller.get().findViewById(R.id.rt_click_city).performClick();
        idle();
        RecyclerView list = controller.get().findViewById(R.id.rt_filter_recycler_view);
        // The city list is loaded from the server, so the wait ends only once the adapter holds
        // two rows; row 1 is tapped next.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        controller.get().findViewById(R.id.rt_btn_filter_add_more).performClick();
        idle();

        // recreate destroys and rebuilds the activity as a rotation does; controller.get() then
        // returns the new instance, so submit is found on it rather than on the old one.
        controller.recreate();
        idle();
        FilterActivity activity = controller.get();
        activity.findViewById(R.id.rt_btn_filter_submit).performClick();

        Filters chosen = FilterActivity.Companion.getFiltersFrom(shadowOf(activity).getResultIntent());
        // City ids come back as strings, so city_id 7 from the campaign is expected as "7".
        assertEquals(Collections.singletonList("7"), chosen.getCityIds());
    }

    /**
     * Runs everything queued on Robolectric's paused main looper so list changes posted by a click
     * have happened before the next view lookup.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
