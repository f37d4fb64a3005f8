/*
 * Tests the health-feed dashboard and article screens against ReplacementServer. The tests sign in
 * through ServerAccount and seed posts through post, which marks each post as published. The first
 * test checks the your-articles and trending lists, the clicks that open an article, and the
 * view-all screen with the request it makes. The second opens the account's article, deletes it
 * from the menu and confirm dialog, and checks the server no longer holds it.
 */
package com.priridex.droid.growth;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.testsupport.PlayServicesPresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The health-feed dashboard of the signed-in account: its your-articles list shows the account's
 * latest published articles and its trending list the featured ones, both from the server; a row
 * opens the article; the list's "view all" opens every published article of the account, which
 * the server finds by the account id the session holds. The writer deletes an article from its
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class HealthFeedArticlesTest {

    @Test
    public void theDashboardsListsShowTheServersArticlesAndViewAllListsThemAll() throws Exception {
        ServerAccount.signIn();
        // Four published articles of the signed-in account, so the dashboard has more than the
        // three it shows.
        for (int id = 1; id <= 4; id++) {
            post(id, ServerAccount.ACCOUNT_ID, "Article " + id, false);
        }
        // A featured post of another account: it should reach trending but never the your-articles
        // list.
        post(5, "2002", "Trending elsewhere", true);

        DorrezaDashboardActivity dashboard = Robolectric.buildActivity(DorrezaDashboardActivity.class).setup().get();
        // Both lists use the same recycler view id, so each is found inside its own fragment.
        RecyclerView mine = dashboard.findViewById(R.id.dorreza_your_article_fragment).findViewById(R.id.recycler_view);
        RecyclerView trending = dashboard.findViewById(R.id.dorreza_trending_fragment).findViewById(R.id.recycler_view);
        // the latest three, then the "view all" footer
        waitFor(() -> mine.getChildCount() == 4 && trending.getChildCount() == 1);
        // The first row is "Article 4", the highest id, so the latest article comes first.
        assertEquals("Article 4", ((TextView) mine.getChildAt(0).findViewById(R.id.author_text)).getText().toString());
        assertEquals("Trending elsewhere", ((TextView) trending.getChildAt(0).findViewById(R.id.caption_text)).getText().toString());

        // A trending row's footer area opens the article as well.
        trending.getChildAt(0).findViewById(R.id.footer_container).performClick();
        assertEquals(DorrezaPostActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        mine.getChildAt(0).findViewById(R.id.content_layout).performClick();
        assertEquals(DorrezaPostActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        // Child 3, after the three latest articles, is the "view all" footer.
        mine.getChildAt(3).performClick();
        Intent all = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(DorrezaYourArticleAllActivity.class.getName(), all.getComponent().getClassName());
        DorrezaYourArticleAllActivity list = Robolectric.buildActivity(DorrezaYourArticleAllActivity.class, all).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Waits until the view-all list's adapter holds five items.
        waitFor(() -> rows.getAdapter().getItemCount() == 5);
        // The request log shows the list was fetched from the posts endpoint, which finds the
        // account by the session.
        assertTrue(ReplacementServer.requests().contains("GET dorreza-api.example/fit/api/posts"));
        assertEquals(View.VISIBLE, rows.getVisibility());
    }

    @Test
    public void aWriterDeletesTheirArticleFromItsScreen() throws Exception {
        ServerAccount.signIn();
        post(1, ServerAccount.ACCOUNT_ID, "Article 1", false);
        DorrezaDashboardActivity dashboard = Robolectric.buildActivity(DorrezaDashboardActivity.class).setup().get();
        RecyclerView mine = dashboard.findViewById(R.id.dorreza_your_article_fragment).findViewById(R.id.recycler_view);
        waitFor(() -> mine.getChildCount() > 0);
        mine.getChildAt(0).findViewById(R.id.content_layout).performClick();
        DorrezaPostActivity article = Robolectric.buildActivity(DorrezaPostActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Waiting for the fetch of post 1 makes sure the article has loaded before its menu is
        // used.
        waitFor(() -> ReplacementServer.requests().contains("GET dorreza-api.example/fit/api/posts/1"));

        shadowOf(article).clickMenuItem(R.id.action_delete_dorreza_post);
        // The delete only goes ahead once the dialog's confirm button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        waitFor(article::isFinishing);
        // After the screen finishes, the server's store no longer holds post 1.
        assertNull(ReplacementServer.get("dorrezaposts", "1"));
    }

    /**
     * The view count grows with the id, as 10 * id; featured decides whether the post counts as
     * trending.
     */
    private static void post(int id, String account, String title, boolean featured) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("postId", id);
        details.put("title", title);
        details.put("viewCount", 10 * id);
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("name", "Dr. Asha Rao");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postDetails", details);
        post.put("author", author);
        post.put("accountId", account);
        post.put("publishStatus", "PUBLISHED");
        post.put("featured", featured);
        ReplacementServer.put("dorrezaposts", String.valueOf(id), post);
    }
}
