package com.priridex.droid.notification;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The notifications screen, opened by the signed-in doctor: with nothing on the device yet it syncs
 * the account's notifications from the server into the data provider and lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListScreenTest {

    @Test
    public void theAccountsNotificationsAreSyncedAndListed() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.signIn();
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", "Your article was featured");
        data.put("notification_text", "Readers can now find it on the home feed");
        data.put("post_id", 31);
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("message_id", 71);
        notification.put("account_id", 1001L);
        notification.put("source", "dorreZa");
        notification.put("type", "FEATURED_NOTIFICATION");
        notification.put("status", true);
        notification.put("created_at", "2026-12-15 10:00:00");
        notification.put("updated_at", "Tue, 15 Dec 2026 10:00:00 +0000");
        notification.put("notification_data", data);
        ReplacementServer.put("notifications", "71", notification);
        // The data provider's database outlives a test in this JVM: the device starts with none.
        context.getContentResolver().delete(NotificationContract.CONTENT_URI, null, null);

        NotificationManagerActivity screen = Robolectric.buildActivity(NotificationManagerActivity.class,
                new Intent(context, NotificationManagerActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_notification_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains("Your article was featured");
        });

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

}
