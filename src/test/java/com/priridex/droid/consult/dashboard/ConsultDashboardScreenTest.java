/*
 * Seeds a dashboard with two doctor cards for a signed-in doctor, then opens
 * ConsultDashboardTabsActivity through the intent that DeepLinks builds. The activity asks the
 * server for the doctor's settings and cards. When the settings are marked blocked, it finishes
 * and starts ConsultBlockedActivity; otherwise its home tab fills dashboard_cards_rv. Layout
 * checks go through ViewsApart after the cards are scrolled into view. Text checks go through
 * texts, whose output the assertions read as the views' texts separated by newlines. Every wait
 * polls with waitFor, because server responses arrive after setup returns.
 */
package com.priridex.droid.consult.dashboard;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.ConsultBlockedActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.IntStream;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The consult dashboard opened from its app link (/consult/dashboard) and the consult actions of
 * the notifications: the home tab shows the doctor's cards from the server; a doctor whom the
 * server's settings mark blocked is sent to the blocked screen instead. The screen inflates
 * data-binding layouts through the consult mapper (com.priridex.droid.consult.DataBinderMapperImpl).
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultDashboardScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signInADoctor() {
        accountId = SeededDoctor.signIn(context);

        // The metric card holds two entries. The first is Answered with 12. The second is Thanked
        // with 5, a footer and an UP delta, and the layout test expects that entry to show its
        // arrow.
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("header", "Answered");
        data.put("content", "12");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_identifier", "answered");
        card.put("header", "Questions answered this week");
        card.put("type", "metric_card");
        card.put("footer", "View all");
        // Each tool_tip entry supplies a heading and text for the card's info dialog, and the
        // dialog test reads this first entry back.
        card.put("tool_tip", new ArrayList<>(Arrays.asList(Map.of("header", "Answered", "content", "Answers you posted"))));
        card.put("data", new ArrayList<>(Arrays.asList(data,
                Map.of("header", "Thanked", "content", "5", "footer", "2 more than last week", "footer_delta_type", "UP"))));
        Map<String, Object> points = new LinkedHashMap<>();
        points.put("card_identifier", "tips");
        points.put("header", "Get more patients");
        points.put("type", "points_card");
        points.put("tool_tip", new ArrayList<>(Arrays.asList(Map.of("header", "Tips", "content", "From your answers"))));
        // The points card has one data entry with a single point and an empty icon URL, and that
        // point is the text expected in the card's nested list.
        points.put("data", new ArrayList<>(Arrays.asList(Map.of("points", Arrays.asList("Answer within an hour"), "point_icon_url", ""))));
        Map<String, Object> dashboard = new LinkedHashMap<>();
        dashboard.put("doctor_cards", new ArrayList<>(Arrays.asList(card, points)));
        // The dashboard is keyed by the account id, so it is found only for the doctor signed in
        // above.
        ReplacementServer.put("consultdashboards", accountId, dashboard);
    }

    @Test
    public void theAppLinkAndTheNotificationActionsReachTheDashboard() {
        // Only resolution is checked here: both intents must map to the tabs activity, and nothing
        // is started.
        Intent link = DeepLinks.consultDashboardIntent(context, new Bundle());
        assertNotNull(link);
        assertEquals(ConsultDashboardTabsActivity.class.getName(),
                link.resolveActivity(context.getPackageManager()).getClassName());
        // The notification action is an implicit intent limited to this package, so it resolves
        // only if the tabs activity declares that action.
        Intent chats = new Intent("com.priridex.droid.consult.action.PAID_THREADS_LIST").setPackage(context.getPackageName());
        assertEquals(ConsultDashboardTabsActivity.class.getName(),
                chats.resolveActivity(context.getPackageManager()).getClassName());
    }

    @Test
    public void theAppLinkOpensTheTabsAndTheHomeTabShowsTheDoctorsCards() {
        // These settings carry no blocked flag, so the activity is expected to stay on the
        // dashboard and load the cards.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        Intent link = DeepLinks.consultDashboardIntent(context, new Bundle());
        assertNotNull(link);

        ConsultDashboardTabsActivity activity =
                Robolectric.buildActivity(ConsultDashboardTabsActivity.class, link).setup().get();
        RecyclerView cards = activity.findViewById(R.id.dashboard_cards_rv);
        // A count of two means both seeded cards were parsed, and waiting on the adapter also
        // covers the case where it is set late.
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        // Scrolled down to the cards: each shows its header beside its info image, the metric
        // card its numbers side by side under it (the second with its arrow) over View all, the
        // points card its point.
        ViewsApart.assertShown(activity.findViewById(R.id.consult_dashboard_viewpager));
        ((View) cards.getParent().getParent()).scrollTo(0, cards.getTop());
        // Child 0 is the metric card and child 1 is the points card, in the order in which the
        // server listed them.
        View metric = cards.getChildAt(0);
        View[] metricViews = IntStream.of(R.id.header_text, R.id.close_icon, R.id.second_label_title, R.id.third_label_title,
                R.id.second_label_item, R.id.third_label_item, R.id.action_icon, R.id.fourth_label_item, R.id.action_button)
                .mapToObj(metric::findViewById).toArray(View[]::new);
        ViewsApart.assertShown(metricViews);
        // The indexes follow the id list above: the header (0) must sit above both label titles (2
        // and 3) and the View all button (8).
        ViewsApart.assertAbove(metricViews[0], metricViews[2], metricViews[3], metricViews[8]);
        // The second label's title (2) is checked against its item (4), which the existing comment
        // places side by side.
        ViewsApart.assertApart(metricViews[2], metricViews[4]);
        // The point lives in a nested RecyclerView, so its first row's text_view is what must be
        // shown.
        View tips = cards.getChildAt(1);
        ViewsApart.assertShown(tips.findViewById(R.id.title_view), tips.findViewById(R.id.image_view),
                ((RecyclerView) tips.findViewById(R.id.recycler_view)).getChildAt(0).findViewById(R.id.text_view));

        ViewPager pager = activity.findViewById(R.id.consult_dashboard_viewpager);
        // The pager has three pages and starts on the first one, which is the home tab holding the
        // cards.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        String card = texts(cards.getChildAt(0));
        assertTrue(card.contains("Questions answered this week"));
        // Within each entry, the header, content and footer appear in that order, each followed by
        // a newline, so these substring checks pin both the values and their order.
        assertTrue(card.contains("Answered\n12\n") && card.contains("Thanked\n5\n2 more than last week\n"));
        assertTrue(texts(cards.getChildAt(1)).contains("Get more patients\nAnswer within an hour\n"));
        // The check only asks that some logged request path contains the init path.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/doctors/init")));
    }

    /** A card's info image opens its tips, each tip's heading in the title view above its text. */
    @Test
    public void aCardsInfoImageShowsEachTipsHeadingAboveItsText() {
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        RecyclerView cards = activity.findViewById(R.id.dashboard_cards_rv);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 2);
        ((View) cards.getParent().getParent()).scrollTo(0, cards.getTop());
        // close_icon is the info image beside the card header. Idling the main looper after the
        // click lets the tips dialog appear before it is fetched.
        cards.getChildAt(0).findViewById(R.id.close_icon).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // getLatestDialog returns the most recent dialog Robolectric has recorded, which here is
        // the tips dialog opened by the click.
        Dialog tips = ShadowDialog.getLatestDialog();
        RecyclerView list = tips.findViewById(R.id.dialog_info_recyclerview);
        TextView heading = list.getChildAt(0).findViewById(R.id.title_view);
        TextView text = list.getChildAt(0).findViewById(R.id.subtitle_view);
        assertEquals("Answered", heading.getText().toString());
        assertEquals("Answers you posted", text.getText().toString());
        ViewsApart.assertAbove(heading, text);
    }

    @Test
    public void aBlockedDoctorIsSentToTheBlockedScreen() {
        // blocked true in the settings makes the tabs activity finish and start the blocked screen
        // instead of showing the cards.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "blocked", true)));

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        // The redirect follows the settings response, so the test waits for the activity to finish
        // before reading the started intent.
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(ConsultBlockedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
