package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import app.dorreza.databinding.DorrezaPostBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * One of the doctor's articles, opened from the "your articles" list as a tap on its row does:
 * the article screen fetches it from the health-feed server and shows its title, views, likes and
 * body; a like is sent to the server and counted.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaPostScreenTest {

    @Test
    public void showsTheArticleFromTheServerAndSendsALike() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("postId", 7);
        details.put("title", "Sleep and the heart");
        details.put("viewCount", 120);
        details.put("contentTxt", "<p>Seven hours a night keep the heart rested.</p>");
        Map<String, Object> author = new LinkedHashMap<>();
        author.put("name", "Dr. Maya Ellis");
        Map<String, Object> post = new LinkedHashMap<>();
        post.put("postDetails", details);
        post.put("author", author);
        post.put("accountId", "1001");
        post.put("publishStatus", "PUBLISHED");
        ReplacementServer.put("dorrezaposts", "7", post);

        DorrezaPostActivity screen = openFromYourArticles();
        DorrezaPostBinding binding = DataBindingUtil.getBinding(screen.findViewById(R.id.m_root_layout));
        waitFor(() -> "Sleep and the heart".contentEquals(binding.titleText.getText()));

        assertEquals("Sleep and the heart", binding.titleText.getText().toString());
        assertTrue(binding.dateText.getText().toString(), binding.dateText.getText().toString().contains("120"));
        assertTrue(binding.descriptionText.getText().toString(), binding.descriptionText.getText().toString().contains("0"));
        assertTrue(shadowOf(binding.bodyWebView).getLastLoadDataWithBaseURL().data
                .contains("<p>Seven hours a night keep the heart rested.</p>"));
        // the toolbar, the title and, under it, the views and the likes each show apart
        ViewsApart.assertApart(screen.findViewById(R.id.toolbar), binding.titleText, binding.dateText,
                binding.descriptionText);

        // a tap on Like, under the article's header once its page has loaded
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, null);
        waitFor(() -> binding.followButton.isShown());
        ViewsApart.assertShown(binding.followButton);
        binding.followButton.performClick();
        waitFor(() -> ReplacementServer.get("dorrezalikes", "1001:7") != null && binding.followButton.isEnabled()
                && binding.descriptionText.getText().toString().contains("1"));
        assertNotNull(ReplacementServer.get("dorrezalikes", "1001:7"));
        assertTrue(binding.descriptionText.getText().toString(), binding.descriptionText.getText().toString().contains("1"));
    }

    /**
     * The doctor's article the editors reviewed, opened from the list: the notes wait behind the
     * feedback bar at the bottom, whose three buttons each show their picture; a tap on any of them
     * opens the notes (the bar goes) and Back closes them again (the bar returns).
     */
    @Test
    public void theFeedbackBarOpensTheEditorsNotes() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        ReplacementServer.put("dorrezaposts", "7", new LinkedHashMap<>(Map.of("accountId", "1001", "publishStatus", "PUBLISHED",
                "author", Map.of("name", "Dr. Maya Ellis"),
                "postDetails", Map.of("postId", 7, "title", "Sleep and the heart", "contentTxt", "<p>Rest well.</p>"))));
        ReplacementServer.put("dorrezaeditorfeedback", "7", new LinkedHashMap<>(Map.of("feedbackCount", 1, "editorFeedback", List.of(
                Map.of("title", "Title", "feedback", "Shorten the title", "rating", 2, "createdAt", "2026-12-14")))));

        DorrezaPostActivity screen = openFromYourArticles();
        DorrezaPostBinding binding = DataBindingUtil.getBinding(screen.findViewById(R.id.m_root_layout));
        waitFor(() -> "Sleep and the heart".contentEquals(binding.titleText.getText()));
        // the article's page, given to the page view once the notes came, finishes loading as on a device
        shadowOf(screen.webView).getWebViewClient().onPageFinished(screen.webView, null);
        waitFor(() -> binding.bottomLayout.isShown());
        ViewsApart.assertShown(binding.shareButton, binding.bookmarkButton, binding.moreButton);
        assertFalse(screen.findViewById(R.id.body_view).isShown());

        for (View button : new View[] {binding.shareButton, binding.bookmarkButton, binding.moreButton}) {
            button.performClick();
            waitFor(() -> screen.findViewById(R.id.feedback_list).isShown());
            assertTrue(ViewTexts.texts(screen.findViewById(R.id.body_view)).contains("Shorten the title"));
            assertFalse(binding.bottomLayout.isShown());

            screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            waitFor(() -> binding.bottomLayout.isShown());
            assertFalse(screen.findViewById(R.id.feedback_list).isShown());
        }
    }

    /** The first of the doctor's articles, opened as a tap on its row in "your articles" does. */
    private static DorrezaPostActivity openFromYourArticles() {
        DorrezaYourArticleAllActivity list = Robolectric.buildActivity(DorrezaYourArticleAllActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(0));
        rows.getAdapter().bindViewHolder(row, 0);
        shadowOf(Looper.getMainLooper()).idle();
        row.itemView.findViewById(R.id.content_layout).performClick();
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(DorrezaPostActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(DorrezaPostActivity.class, opened).setup().get();
    }
}
