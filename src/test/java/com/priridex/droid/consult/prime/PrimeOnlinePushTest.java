/*
 * Feeds one prime_online payload to PrimeOnlineNotificationHandler and reads back what it posts.
 * The handler gets a SessionManager built as a dynamic proxy, so no real session is needed. The
 * payload holds the message as a JSON string with a title, a body, a deeplink and cta_text. The
 * posted notification is found on the NotificationManager's shadow by its id and checked for its
 * title, its text, its first action's title and the url extra of its content intent.
 */
package com.priridex.droid.consult.prime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import app.consult.settings.prime.notification.PrimeOnlineNotificationHandler;
import app.session2.SessionManager;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Proxy;

/**
 * A "prime_online" push (PrimeOnlineNotificationHandler, which the push dispatch hands the payload
 * to): the doctor gets a notification with its title, text and call to action, opening the link in
 * the web page screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PrimeOnlinePushTest {

    /** A verified session holding every service, as the push dispatch passes the app's. */
    private static SessionManager verifiedSession() {
        // Every method of the interface is answered by this handler: boolean methods return true,
        // int and long methods return zero, and anything else returns null. The primitive cases
        // are needed because a proxy handler that returns null for a primitive return type makes
        // the call throw NullPointerException.
        return (SessionManager) Proxy.newProxyInstance(SessionManager.class.getClassLoader(),
                new Class<?>[] {SessionManager.class}, (proxy, method, args) -> {
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return true;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    return null;
                });
    }

    @Test
    public void thePushShowsTheNotificationWithItsCallToAction() throws Exception {
        Context context = ApplicationProvider.getApplicationContext();
        JSONObject message = new JSONObject()
                .put("title", "Prime online is on at Riverside Clinic")
                .put("body", "Patients can now book online consults with you.")
                .put("deeplink", "https://www.example.com/prime/settings")
                .put("cta_text", "Review settings");
        // The message is nested as text, not as a JSON object.
        JSONObject payload = new JSONObject().put("message", message.toString());

        new PrimeOnlineNotificationHandler(verifiedSession()).onReceive(context, payload);

        NotificationManager manager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // 12361 is the id the notification is expected under; with no notification at that id,
        // getNotification returns null and the next assert fails.
        Notification notification = shadowOf(manager).getNotification(12361);
        assertNotNull(notification);
        assertEquals("Prime online is on at Riverside Clinic",
                notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Patients can now book online consults with you.",
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // actions[0] is the call to action, titled with the payload's cta_text.
        assertEquals("Review settings", notification.actions[0].title.toString());
        // The link opens in the app's web page screen.
        assertEquals("https://www.example.com/prime/settings",
                shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("url"));
    }
}
