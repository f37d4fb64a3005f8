/*
 * Posts "consult_verified" pushes through ConsultNotificationHandler and reads the newest
 * notification the NotificationManager shadow holds. The intent it opens is the last one saved in
 * its content PendingIntent. Setting doctor_details_confirmed between the two pushes switches that
 * target from the confirmation screen to the dashboard.
 */
package com.priridex.droid.consult.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPendingIntent;

import java.util.List;

import app.consult.api.ConsultPreferences;
import app.notification.model.ConsultNotificationHandler;

/**
 * A "consult verified" push: the doctor is notified, and the notice opens the details confirmation
 * until the doctor has confirmed them, the consult dashboard after that.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultPushTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aVerifiedPushOpensTheConfirmationThenTheDashboard() throws Exception {
        // Before any confirmation is stored, the notice's intent carries the confirmation screen's
        // action.
        assertEquals("com.priridex.droid.consult.action.CONSULT_DOCTOR_DETAILS_CONFIRMATION_ACTIVITY_VIEW", openedBy(push(1)));

        // Stores the confirmation in the same preferences that the handler's routing reads.
        new ConsultPreferences(context).set("doctor_details_confirmed", true);
        assertEquals("com.priridex.droid.consult.action.CONSULT_DASHBOARD_ACTIVITY_VIEW", openedBy(push(2)));
    }

    /**
     * Each push gets its own message_id. The "message" field is JSON encoded as a string inside
     * the outer JSON.
     */
    private Notification push(int messageId) throws Exception {
        JSONObject json = new JSONObject()
                .put("message_id", messageId)
                .put("message", "{\"subject\": \"You can now answer questions\"}")
                .put("created_at", "2026-12-15T07:00:00Z")
                .put("sub_type", "consult_verified");
        new ConsultNotificationHandler().onReceive(context, json);
        List<Notification> posted = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications();
        // The last entry is the one this push just posted.
        return posted.get(posted.size() - 1);
    }

    private static String openedBy(Notification notification) {
        ShadowPendingIntent pending = shadowOf(notification.contentIntent);
        Intent[] intents = pending.getSavedIntents();
        // When a PendingIntent holds several intents, the last one is the activity opened on top,
        // so its action names the screen shown.
        return intents[intents.length - 1].getAction();
    }
}
