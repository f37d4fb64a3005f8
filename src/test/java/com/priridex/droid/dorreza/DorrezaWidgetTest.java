/*
 * Drives the health-feed home card through two cases against the replacement server. In the first,
 * a signed-in writer has seeded posts and a like, and the card's stats binding is polled until the
 * server's totals arrive. In the second, an account has only the profile service enabled, so the
 * set-up prompt shows and its button starts onboarding. Each test starts the server and resets it
 * first, and adds the fragment only after the account state is in place.
 */
package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;
import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;

import app.dorreza.databinding.ItemDorrezaStatsBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The health-feed card of the home screen: refreshed as the home screen does, for a doctor who
 * writes for the feed it shows the likes, views and impressions of the published articles from
 * the server's dashboard; to a doctor who doesn't, it offers the set-up. It loads once it is added.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaWidgetTest {

    @Test
    public void showsTheWritersNumbers() {
        ReplacementServer.ensureStarted();
        // Reset clears records left by any earlier test, so the sums asserted below count only the
        // posts seeded here.
        ReplacementServer.reset();
        // Published views 120 + 30 = 150 and impressions 40 + 5 = 45 are the totals asserted
        // below; the draft carries zeros, so the sums are the same whether or not it is counted.
        post(1, "PUBLISHED", 120, 40);
        post(2, "PUBLISHED", 30, 5);
        post(3, "DRAFT", 0, 0);
        // One like record for post 1, stored under the key shown, is why the like count reads 1.
        Map<String, Object> like = new LinkedHashMap<>();
        like.put("postId", "1");
        ReplacementServer.put("dorrezalikes", "44:1", like);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Sign-in and both service flags come before the fragment is added, because the card loads
        // as soon as it is added.
        SeededSignIn.signIn();
        AccountUtils services = new AccountUtils(activity);
        services.setServiceEnabledProfile();
        services.setServiceEnabledDorreZa(true);

        DorrezaWidgetFragment widget = new DorrezaWidgetFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget).commitNow();
        ItemDorrezaStatsBinding stats = DataBindingUtil.getBinding(activity.findViewById(R.id.stats_binding));
        // The load is asynchronous, so the test polls until the view count shows the server's
        // total before asserting all three numbers.
        waitFor(() -> "150".contentEquals(stats.viewCount.getText()));

        assertEquals("150", stats.viewCount.getText().toString());
        assertEquals("1", stats.likeCount.getText().toString());
        assertEquals("45", stats.impressionsCount.getText().toString());
    }

    @Test
    public void offersTheSetUpToADoctorWhoDoesNotWriteYet() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Only the profile service is enabled and no one signs in, which leaves the account
        // without the health-feed service and brings up the prompt.
        new AccountUtils(activity).setServiceEnabledProfile();

        DorrezaWidgetFragment widget = new DorrezaWidgetFragment();
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, widget).commitNow();
        // Runs the work queued on the main looper so the prompt's and the card's visibility are
        // settled before they are read.
        shadowOf(Looper.getMainLooper()).idle();

        View prompt = activity.findViewById(R.id.no_dorreza);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, widget.binding.cardView.getVisibility());
        prompt.findViewById(R.id.button).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DorrezaOnboardingActivity.class.getName(), opened.getComponent().getClassName());
    }

    /**
     * Builds one post as the server stores it: id, title and view count nested under postDetails,
     * author account 1001, publish state and impressions, keyed by the id as a string.
     */
    private static void post(int id, String state, int views, int impressions) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("postId", id);
        details.put("title", "Article " + id);
        details.put("viewCount", views);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postDetails", details);
        post.put("accountId", "1001");
        post.put("publishStatus", state);
        post.put("impressions", impressions);
        ReplacementServer.put("dorrezaposts", String.valueOf(id), post);
    }
}
