/*
 * Robolectric tests that sign the seeded account in, build HomeActivity from the intent that
 * sign-in returns, and check the cards on Home's summary tab. Every test goes through summary(),
 * which swipes the pager to page 1 and waits for the feedback card's view. promo() builds on
 * summary() by pausing and resuming Home until the promo slot holds the wanted fragment class.
 * Server data is put after sign-in, because sign-in resets the server. Results are awaited with
 * waitFor and not read at once, because the cards fill in only after Home is built.
 */
package com.priridex.droid.growth;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;
import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;
import com.priridex.droid.home.HomeActivity;
import com.priridex.droid.home.WidgetsFragment;
import com.priridex.droid.reach.view.widget.ReachWidgetFragment;
import com.priridex.droid.testsupport.PlayServicesPresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * Home's summary tab after the server's account signs in: each growth card loads as it is added.
 * The feedback card shows the doctor's reviews; the card Home offers in its promo slot (it moves
 * on each time Home comes back) offers Reach, whose request reaches the server, or the health
 * feed's set-up.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class HomeSummaryCardsTest {

    @Test
    public void theFeedbackCardShowsTheDoctorsReviews() throws Exception {
        // ServerAccount.signIn resets the server, so the reviews must be put after this call or
        // the reset would clear them.
        Intent next = ServerAccount.signIn();
        // Reviews point at the seeded account's doctor profile, found by its account id; the
        // profile's id is stored as a string in doctor_id.
        Object doctor = ReplacementServer.find("profile_doctors", "account_id", ServerAccount.ACCOUNT_ID).get("id");
        for (int id = 1; id <= 3; id++) {
            Map<String, Object> review = new LinkedHashMap<>();
            review.put("id", id);
            // Ids 1 and 2 get "yes" and id 3 gets "no", so the card should read 3 in all, 2 yes
            // and 1 no.
            review.put("recommendation", id == 3 ? "no" : "yes");
            Map<String, Object> feedback = new LinkedHashMap<>();
            feedback.put("review", review);
            feedback.put("doctor_id", String.valueOf(doctor));
            ReplacementServer.put("feedbackreviews", String.valueOf(id), feedback);
        }

        // Home is built only after all three reviews are on the server, so its first load can see
        // them.
        WidgetsFragment cards = summary(Robolectric.buildActivity(HomeActivity.class, next).setup());
        View card = cards.feedbackFragment.getView();
        TextView total = card.findViewById(R.id.primary_text);
        // The total fills in later, so the other two counts are checked only once it reads 3.
        waitFor(() -> "3".contentEquals(total.getText()));
        assertEquals("2", ((TextView) card.findViewById(R.id.secondary_text)).getText().toString());
        assertEquals("1", ((TextView) card.findViewById(R.id.tertiary_text)).getText().toString());
    }

    @Test
    public void theReachCardOffersReachAndItsRequestReachesTheServer() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, ServerAccount.signIn()).setup();
        WidgetsFragment cards = promo(home, ReachWidgetFragment.class);
        View card = cards.promoFragment.getView();
        // Without Reach, the card shows its promo container and hides the widget container.
        assertEquals(View.VISIBLE, card.findViewById(R.id.container_promo_reach).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.reach_widget_container).getVisibility());
        assertTrue(((TextView) card.findViewById(R.id.tv_label_no_reach)).getText().length() > 0);

        // The click sends the Reach request, and the server stores it as a lead.
        card.findViewById(R.id.btn_get_reach).performClick();
        waitFor(() -> !ReplacementServer.all("leads").isEmpty());
        // The request lands in the server's leads table, and the first lead names Reach.
        assertTrue(ReplacementServer.all("leads").get(0).toString().contains("reach"));
        TextView status = card.findViewById(R.id.tv_label_get_reach_request_sent);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
    }

    @Test
    public void theHealthFeedCardOffersItsSetUp() throws Exception {
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class, ServerAccount.signIn()).setup();
        WidgetsFragment cards = promo(home, DorrezaWidgetFragment.class);
        View card = cards.promoFragment.getView();
        View prompt = card.findViewById(R.id.no_dorreza);
        // The test waits for the button's click listener as well as for the prompt, because a
        // click made before a listener is set would start nothing.
        waitFor(() -> prompt.getVisibility() == View.VISIBLE && shadowOf((View) prompt.findViewById(R.id.button)).getOnClickListener() != null);
        assertTrue(((TextView) prompt.findViewById(R.id.button)).getText().length() > 0);

        prompt.findViewById(R.id.button).performClick();
        // The button opens onboarding, which the shadow records as the next started activity.
        assertEquals(DorrezaOnboardingActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    /** The summary tab, as the user swipes to it. */
    private static WidgetsFragment summary(ActivityController<HomeActivity> home) {
        ((ViewPager) home.get().findViewById(R.id.home_viewpager)).setCurrentItem(1);
        // The same WidgetsFragment is returned each time; promo() reads promoFragment from it
        // again after each resume because the fragment in that slot changes.
        WidgetsFragment cards = home.get().getWidgetsFragment();
        // Both the feedback fragment and its view must exist, since callers read views from it at
        // once.
        waitFor(() -> cards.feedbackFragment != null && cards.feedbackFragment.getView() != null);
        return cards;
    }

    /** Home comes back until its promo slot holds the card asked for. */
    private static WidgetsFragment promo(ActivityController<HomeActivity> home, Class<? extends Fragment> card) {
        WidgetsFragment cards = summary(home);
        // The condition is checked before each visit, so no cycle runs if the card is already
        // there, and at most five cycles run; if the card never shows, the assertion below fails.
        for (int visit = 0; visit < 5 && !card.isInstance(cards.promoFragment); visit++) {
            home.pause().resume();
            // Each resume may put a new promo fragment in the slot, so the test waits for it and
            // its view before checking the class again.
            waitFor(() -> cards.promoFragment != null && cards.promoFragment.getView() != null);
        }
        assertTrue(card.isInstance(cards.promoFragment));
        return cards;
    }
}
