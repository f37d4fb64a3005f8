package com.priridex.droid.consult.dashboard;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.ConsultBlockedActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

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

        Map<String, Object> data = new LinkedHashMap<>();
        data.put("header", "Answered");
        data.put("content", "12");
        Map<String, Object> card = new LinkedHashMap<>();
        card.put("card_identifier", "answered");
        card.put("header", "Questions answered this week");
        card.put("type", "metric_card");
        card.put("tool_tip", new ArrayList<>());
        card.put("data", new ArrayList<>(Arrays.asList(data)));
        Map<String, Object> dashboard = new LinkedHashMap<>();
        dashboard.put("doctor_cards", new ArrayList<>(Arrays.asList(card)));
        ReplacementServer.put("consultdashboards", accountId, dashboard);
    }

    @Test
    public void theAppLinkAndTheNotificationActionsReachTheDashboard() {
        Intent link = DeepLinks.consultDashboardIntent(context, new Bundle());
        assertNotNull(link);
        assertEquals(ConsultDashboardTabsActivity.class.getName(),
                link.resolveActivity(context.getPackageManager()).getClassName());
        Intent chats = new Intent("com.priridex.droid.consult.action.PAID_THREADS_LIST").setPackage(context.getPackageName());
        assertEquals(ConsultDashboardTabsActivity.class.getName(),
                chats.resolveActivity(context.getPackageManager()).getClassName());
    }

    @Test
    public void theAppLinkOpensTheTabsAndTheHomeTabShowsTheDoctorsCards() {
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        Intent link = DeepLinks.consultDashboardIntent(context, new Bundle());
        assertNotNull(link);

        ConsultDashboardTabsActivity activity =
                Robolectric.buildActivity(ConsultDashboardTabsActivity.class, link).setup().get();
        RecyclerView cards = activity.findViewById(R.id.dashboard_cards_rv);
        waitFor(() -> cards.getAdapter() != null && cards.getAdapter().getItemCount() == 1);
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        cards.layout(0, 0, 1080, 1920);

        ViewPager pager = activity.findViewById(R.id.consult_dashboard_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        String card = texts(cards.getChildAt(0));
        assertTrue(card.contains("Questions answered this week"));
        assertTrue(card.contains("Answered\n") && card.contains("12\n"));
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/doctors/init")));
    }

    @Test
    public void aBlockedDoctorIsSentToTheBlockedScreen() {
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "blocked", true)));

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        waitFor(activity::isFinishing);

        assertTrue(activity.isFinishing());
        assertEquals(ConsultBlockedActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

}
