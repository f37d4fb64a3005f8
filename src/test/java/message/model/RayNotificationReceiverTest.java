package message.model;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.ray.home.NearExpiryActivity;
import com.priridex.droid.ray.home.RayHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A practice's subscription-expiry alarm ("ray" push bundle of sub type NEAR_EXPIRY, as
 * PushNotificationHandler hands it over): a reminder under the practice's id whose tap opens the
 * Ray home with the near-expiry screen on top.
 */
@RunWith(RobolectricTestRunner.class)
public class RayNotificationReceiverTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void trialExpiryAlarmShowsReminderThatOpensNearExpiryScreen() {
        new RayNotificationReceiver().onReceive(context, alarm("42", "Riverside Clinic", true));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(42);
        assertEquals("Riverside Clinic", notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(context.getString(com.priridex.droid.R.string.subscription_expire_trail_near_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());

        Intent[] stack = shadowOf(notification.contentIntent).getSavedIntents();
        assertEquals(RayHomeActivity.class.getName(), stack[0].getComponent().getClassName());
        Intent nearExpiry = stack[1];
        assertEquals(NearExpiryActivity.class.getName(), nearExpiry.getComponent().getClassName());
        assertEquals("com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY", nearExpiry.getAction());
        assertEquals("42", nearExpiry.getStringExtra("redirect_id"));
    }

    @Test
    public void paidSubscriptionReminderUsesThePaidWording() {
        new RayNotificationReceiver().onReceive(context, alarm("43", "Hill Clinic", false));

        Notification notification = shadowOf(context.getSystemService(NotificationManager.class))
                .getNotification(43);
        assertEquals(context.getString(com.priridex.droid.R.string.subscription_expire_near_notification),
                notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.priridex.droid.ray.action.NEAR_EXPIRY",
                shadowOf(notification.contentIntent).getSavedIntents()[1].getAction());
    }

    private static Bundle alarm(String practiceId, String practiceName, boolean trial) {
        Bundle data = new Bundle();
        data.putString("sub_type", "com.priridex.droid.NEAR_EXPIRY");
        data.putString("practice_id", practiceId);
        data.putString("practice_name", practiceName);
        data.putBoolean("trial", trial);
        return data;
    }
}
