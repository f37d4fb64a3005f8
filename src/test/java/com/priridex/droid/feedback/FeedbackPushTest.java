/*
 * Feeds JSON push payloads straight into FeedbackNotificationHandler.onReceive and inspects what
 * the Robolectric notification manager holds. The helper receive builds a payload whose "message"
 * is itself a JSON string with a title. It fetches the notification under the expected id and
 * checks the title. The tests then read the saved intent behind the notification's content
 * PendingIntent. The plain-text case shows that a non-JSON message produces no notification.
 */
package com.priridex.droid.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import app.feedback.notification.FeedbackNotificationHandler;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A feedback push, handed to the feedback handler as the push pipeline does: a recommendation
 * shows under its own id and opens the recommendation tab; any other kind opens patient experience.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackPushTest {

    /**
     * The application context serves both as the handler's context and for looking up system
     * services.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aRecommendationPushShowsAndOpensTheRecommendationTab() throws Exception {
        // A "RECOMMENDATION" sub type is expected to show under id 12358.
        Notification shown = receive("RECOMMENDATION", 12358);
        // Robolectric keeps the Intent a PendingIntent was built from, so the tap's target can be
        // read without firing it.
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.priridex.droid.feedback.action.FEEDBACK_RECOMMENDATION_FROM_NOTIFICATION", opens.getAction());
        assertEquals("RECOMMENDATION", opens.getStringExtra("notification_type"));
        assertEquals("com.priridex.droid.feedback.view.FeedbackDashboardActivity",
                context.getPackageManager().resolveActivity(opens, 0).activityInfo.name);
    }

    @Test
    public void aPushWithoutKindOpensPatientExperience() throws Exception {
        // An empty sub type is the "any other kind" case and is expected under id 12357.
        Notification shown = receive("", 12357);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals("com.priridex.droid.feedback.action.FEEDBACK_PATIENT_EXPERIENCE_FROM_NOTIFICATION", opens.getAction());
        // The empty sub type comes back as "FEEDBACK_REVIEW_SUMMARY", so the handler fills in a
        // kind of its own.
        assertEquals("FEEDBACK_REVIEW_SUMMARY", opens.getStringExtra("notification_type"));
    }

    /** A push whose message is plain text, not the notification's JSON, is logged and shows nothing. */
    @Test
    public void aPushWithAPlainTextMessageShowsNothing() throws Exception {
        // The same sub type as a recommendation, but "message" is a bare string rather than JSON
        // text.
        JSONObject payload = new JSONObject()
                .put("message_id", 8)
                .put("sub_type", "RECOMMENDATION")
                .put("message", "A patient wrote");
        new FeedbackNotificationHandler().onReceive(context, payload);
        // Looks under 12358, the id a recommendation would use, so a null there means nothing was
        // posted.
        assertNull(shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(12358));
    }

    /**
     * Builds the payload the push pipeline hands over: "message" holds JSON text with a title and
     * a body.
     */
    private Notification receive(String subType, int expectedId) throws Exception {
        JSONObject payload = new JSONObject()
                .put("message_id", 7)
                .put("sub_type", subType)
                .put("message", new JSONObject().put("title", "New feedback").put("message", "A patient wrote").toString());
        new FeedbackNotificationHandler().onReceive(context, payload);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Fails through assertNotNull if the handler posted nothing, or posted under a different
        // id.
        Notification shown = shadowOf(manager).getNotification(expectedId);
        assertNotNull(shown);
        assertEquals("New feedback", shadowOf(shown).getContentTitle().toString());
        return shown;
    }
}
