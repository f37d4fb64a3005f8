/*
 * Robolectric tests of the health-feed push handler, called directly with a push JSON object. The
 * first test checks the posted notification, its tap intent and the stored notification row, then
 * starts the article screen from that same intent against a seeded server and waits until the
 * editors' notes are laid out. The second posts two article pushes in a row and checks that
 * neither notification's intent lost its own post id.
 */
package com.priridex.droid.dorreza;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import app.account.bridge.ScreenNavigatorImpl;
import app.dorreza.notification.DorrezaNotificationHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * A health-feed push, handed to the Dorreza handler as the push pipeline does: the editors'
 * feedback on an article is stored as a notification row and shown under its own id, and opens
 * the article at its feedback, carrying the post and the stored row; the article shows the editors'
 * notes the server holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaPushTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void editorsFeedbackIsStoredShownAndOpensTheArticle() throws Exception {
        // "message" holds a JSON string made by toString(), not a nested object, and postId 42
        // lives inside it.
        JSONObject push = new JSONObject()
                .put("message_id", 9)
                .put("sub_type", "EDITOR_FEEDBACK")
                .put("created_at", "2026-12-15T06:00:00Z")
                .put("message", new JSONObject()
                        .put("title", "Editors reviewed your article")
                        .put("notificationText", "See what they suggest")
                        .put("postId", 42).toString());

        new DorrezaNotificationHandler(new ScreenNavigatorImpl()).onReceive(context, push);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // getNotification looks a shown notification up by its id, and returns null when nothing
        // was posted under 12353.
        Notification shown = shadowOf(manager).getNotification(12353);
        assertNotNull(shown);
        assertEquals("Editors reviewed your article", shadowOf(shown).getContentTitle().toString());
        // getSavedIntent gives back the intent inside the notification's PendingIntent; resolving
        // it through the package manager checks that it reaches the article screen the manifest
        // declares.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DorrezaPostActivity.class.getName(),
                context.getPackageManager().resolveActivity(opens, 0).activityInfo.name);
        assertEquals(42, opens.getIntExtra("post_id", 0));
        // The row_id extra is a string and serves directly as the _id selection argument, tying
        // the shown notification to its stored row.
        try (Cursor row = context.getContentResolver().query(NotificationContract.CONTENT_URI, null,
                "_id = ?", new String[] {opens.getStringExtra("row_id")}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("EDITOR_FEEDBACK", row.getString(row.getColumnIndexOrThrow("notification_type")));
            // The redirect id is stored as the string "42", though postId arrived as a number.
            assertEquals("42", row.getString(row.getColumnIndexOrThrow("notification_redirect_id")));
        }

        // Tapped, it opens the doctor's article and shows the editors' two notes on it.
        ReplacementServer.ensureStarted();
        // The server is reset and seeded only now, since the article screen is the first step that
        // fetches from it; "42" matches the intent's post_id.
        ReplacementServer.reset();
        SeededSignIn.signIn();
        ReplacementServer.put("dorrezaposts", "42", new LinkedHashMap<>(Map.of("accountId", "1001", "publishStatus", "PUBLISHED",
                "author", Map.of("name", "Dr. Maya Ellis"),
                "postDetails", Map.of("postId", 42, "title", "Sleep and the heart", "contentTxt", "<p>Rest well.</p>"))));
        // Two notes, so the wait below needs both texts, not just the first.
        ReplacementServer.put("dorrezaeditorfeedback", "42", new LinkedHashMap<>(Map.of("feedbackCount", 2, "editorFeedback", List.of(
                Map.of("title", "Title", "feedback", "Shorten the title", "rating", 2, "createdAt", "2026-12-14"),
                Map.of("title", "Sources", "feedback", "Cite the study", "rating", 4, "createdAt", "2026-12-14")))));
        // The notification's own saved intent starts the screen, so it receives post_id and row_id
        // exactly as a tap would give them.
        DorrezaPostActivity article = Robolectric.buildActivity(DorrezaPostActivity.class, opens).setup().get();
        // The article's page, given to the page view once the post and its notes came (its title shows then),
        // finishes loading as on a device.
        TextView title = article.findViewById(R.id.titleText);
        waitFor(() -> "Sleep and the heart".contentEquals(title.getText()));
        // Robolectric's WebView loads no page, so onPageFinished is called by hand once the title
        // shows.
        shadowOf(article.webView).getWebViewClient().onPageFinished(article.webView, null);
        View page = article.getWindow().getDecorView();
        // Each poll forces a measure and a layout at 1080 by 1920, so the views have sizes and
        // positions before their texts and places are checked.
        waitFor(() -> {
            page.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            page.layout(0, 0, 1080, 1920);
            return ViewTexts.texts(page).contains("Shorten the title") && ViewTexts.texts(page).contains("Cite the study");
        });
        assertTrue(article.findViewById(R.id.feedback_list).isShown());
        // The notes stand in their card under its header, with no progress left over them.
        ViewsApart.assertShown(article.findViewById(R.id.editor_feedback_title), article.findViewById(R.id.feedback_list));
        // The header must lie above the list, not only both be shown.
        ViewsApart.assertAbove(article.findViewById(R.id.editor_feedback_title), article.findViewById(R.id.feedback_list));
        assertFalse(article.findViewById(R.id.progress_bar).isShown());
    }

    /** Two articles' pushes shown at once: each notification opens its own article. */
    @Test
    public void eachShownArticlePushOpensItsOwnArticle() throws Exception {
        // One handler instance takes both pushes, so a notification or intent one post shares with
        // the next would show up here.
        DorrezaNotificationHandler handler = new DorrezaNotificationHandler(new ScreenNavigatorImpl());
        handler.onReceive(context, articlePush(10, "FEATURED_NOTIFICATION", 41));
        handler.onReceive(context, articlePush(11, "ARTICLE_SHARING", 42));

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Each sub type's notification is read by its own id; post_id 41 and 42 coming back show
        // that the second push did not replace the first one's intent.
        assertEquals(41, shadowOf(shadowOf(manager).getNotification(12347).contentIntent).getSavedIntent().getIntExtra("post_id", 0));
        assertEquals(42, shadowOf(shadowOf(manager).getNotification(12352).contentIntent).getSavedIntent().getIntExtra("post_id", 0));
    }

    /**
     * Same shape as the editors' push, with "message" again a JSON string; JSONObject.put can
     * throw JSONException, hence the throws clause.
     */
    private static JSONObject articlePush(int messageId, String subType, int postId) throws Exception {
        return new JSONObject()
                .put("message_id", messageId)
                .put("sub_type", subType)
                .put("created_at", "2026-12-15T06:00:00Z")
                .put("message", new JSONObject()
                        .put("title", "About your article")
                        .put("notificationText", "Tap to read it")
                        .put("postId", postId).toString());
    }
}
