package com.priridex.droid.dorreza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import app.account.bridge.ScreenNavigatorImpl;
import app.dorreza.notification.DorrezaNotificationHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A health-feed push, handed to the Dorreza handler as the push pipeline does: the editors'
 * feedback on an article is stored as a notification row and shown under its own id, and opens
 * the article at its feedback, carrying the post and the stored row.
 */
@RunWith(RobolectricTestRunner.class)
public class DorrezaPushTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void editorsFeedbackIsStoredShownAndOpensTheArticle() throws Exception {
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
        Notification shown = shadowOf(manager).getNotification(12353);
        assertNotNull(shown);
        assertEquals("Editors reviewed your article", shadowOf(shown).getContentTitle().toString());
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(DorrezaPostActivity.class.getName(),
                context.getPackageManager().resolveActivity(opens, 0).activityInfo.name);
        assertEquals(42, opens.getIntExtra("post_id", 0));
        try (Cursor row = context.getContentResolver().query(NotificationContract.CONTENT_URI, null,
                "_id = ?", new String[] {opens.getStringExtra("row_id")}, null)) {
            assertTrue(row.moveToFirst());
            assertEquals("EDITOR_FEEDBACK", row.getString(row.getColumnIndexOrThrow("notification_type")));
            assertEquals("42", row.getString(row.getColumnIndexOrThrow("notification_redirect_id")));
        }
    }
}
