/*
 * Opens the doctor's article list and the dashboard against seeded health-feed posts and checks
 * what each shows. A shared setup resets the server, signs in and stores four posts covering a
 * published article of the signed-in writer, a draft, and another account's article. The list
 * tests poll until the adapter fills, then read row texts by position. The paging test adds enough
 * posts to overflow one page and brings the footer into view to load the rest. The dashboard test
 * polls the screen's texts until the view total appears.
 */
package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.rowTexts;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The doctor's own articles, as the "your articles" screen opens them: the published articles of
 * the signed-in account come from the health-feed server, newest first, ten at a time (the list's
 * footer asks for the next ten); drafts and other writers' articles stay out.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaYourArticlesScreenTest {

    @Before
    public void holdArticles() {
        // Reset comes before sign-in and seeding so only these four posts exist: two published by
        // account 1001, a draft by 1001, and a published post by account 32.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        post(1, "1001", "PUBLISHED", "Caring for your teeth");
        post(2, "1001", "PUBLISHED", "Sleep and the heart");
        post(3, "1001", "DRAFT", "Not yet out");
        post(4, "32", "PUBLISHED", "Someone else's article");
    }

    @Test
    public void listsTheAccountsPublishedArticles() {
        DorrezaYourArticleAllActivity activity = Robolectric.buildActivity(DorrezaYourArticleAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // The list fills from the server asynchronously, so the test waits for an adapter with
        // items before reading rows.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);

        assertEquals(View.VISIBLE, list.getVisibility());
        // Newest first puts post 2 at row 0 and post 1 at row 1.
        assertTrue(rowTexts(list, 0).contains("Sleep and the heart"));
        assertTrue(rowTexts(list, 1).contains("Caring for your teeth"));
        // the two articles and the list's footer
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void theListsFooterLoadsTheNextPage() {
        // Twelve more published posts give account 1001 fourteen in all, so the first page is ten
        // rows plus the footer, 11 items.
        for (int id = 5; id <= 16; id++) {
            post(id, "1001", "PUBLISHED", "Article " + id);
        }
        DorrezaYourArticleAllActivity activity = Robolectric.buildActivity(DorrezaYourArticleAllActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertEquals(11, list.getAdapter().getItemCount());

        // the footer comes into view
        rowTexts(list, 10);
        // The footer's load adds the other four: 14 articles plus the footer make 15, and post 1,
        // the oldest, lands at row 13 after posts 16 down to 5 and then post 2.
        waitFor(() -> list.getAdapter().getItemCount() > 11);
        assertEquals(15, list.getAdapter().getItemCount());
        assertTrue(rowTexts(list, 13).contains("Caring for your teeth"));
    }

    @Test
    public void theDashboardShowsTheViewsOfTheAccountsPublishedArticles() {
        com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity activity =
                Robolectric.buildActivity(com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity.class).setup().get();
        View error = activity.findViewById(R.id.error_binding);
        View root = activity.findViewById(R.id.root_layout);
        // The leading newline lets a "30" on the screen's first text line match as a whole line,
        // not as part of a longer number.
        waitFor(() -> ("\n" + texts(root)).contains("\n30\n"));

        assertEquals(View.GONE, error.getVisibility());
        // 10 + 20 views of the two published articles, over their label; the draft and the other
        // writer's are not counted
        assertTrue(texts(root), ("\n" + texts(root)).contains("\n30\nViews\n"));
    }

    /**
     * Each post gets ten times its id in views, so post 1 has 10, post 2 has 20, the draft 30 and
     * the other account's post 40.
     */
    private static void post(int id, String account, String state, String title) {
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("postId", id);
        details.put("title", title);
        details.put("viewCount", 10 * id);
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postDetails", details);
        post.put("accountId", account);
        post.put("publishStatus", state);
        ReplacementServer.put("dorrezaposts", String.valueOf(id), post);
    }
}
