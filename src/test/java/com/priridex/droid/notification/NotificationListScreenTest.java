package com.priridex.droid.notification;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleAllActivity;
import com.priridex.droid.notification.provider.entity.NotificationContract;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The notifications screen, opened by the signed-in doctor: with nothing on the device yet it syncs
 * the account's notifications from the server into the data provider and lists them; a row opens
 * its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationListScreenTest {

    @Before
    public void signIn() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
    }

    @Test
    public void theAccountsNotificationsAreSyncedAndListed() {
        serverNotification(71, "FEATURED_NOTIFICATION", "Your article was featured");
        NotificationManagerActivity screen = openList("Your article was featured");
        RecyclerView list = screen.findViewById(R.id.recycler_view_notification_list);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** Two shares of the day's articles stand in one row, whose tap opens the doctor's articles. */
    @Test
    public void aRowOfSeveralArticleNoticesOpensTheDoctorsArticles() {
        serverNotification(81, "ARTICLE_SHARING", "Share your article");
        serverNotification(82, "ARTICLE_SHARING", "Share your article");
        NotificationManagerActivity screen = openList("Share your article");
        RecyclerView list = screen.findViewById(R.id.recycler_view_notification_list);
        assertEquals(1, list.getAdapter().getItemCount());

        list.getLayoutManager().findViewByPosition(0).performClick();
        Intent opened = shadowOf(screen).getNextStartedActivity();
        ResolveInfo target = screen.getPackageManager().resolveActivity(opened, PackageManager.MATCH_DEFAULT_ONLY);
        assertNotNull("nothing opens " + opened, target);
        assertEquals(DorrezaYourArticleAllActivity.class.getName(), target.activityInfo.name);
    }

    /** A health-feed notification the server holds for the seeded account. */
    private static void serverNotification(int id, String type, String title) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("title", title);
        data.put("notification_text", "Readers can now find it on the home feed");
        data.put("post_id", 31);
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("message_id", id);
        notification.put("account_id", 1001L);
        notification.put("source", "dorreZa");
        notification.put("type", type);
        notification.put("status", true);
        notification.put("created_at", "2026-12-15 10:00:00");
        notification.put("updated_at", "Tue, 15 Dec 2026 10:00:00 +0000");
        notification.put("notification_data", data);
        ReplacementServer.put("notifications", String.valueOf(id), notification);
    }

    /** Opens the notifications screen on a device that holds none yet, until it lists the title. */
    private static NotificationManagerActivity openList(String title) {
        Context context = ApplicationProvider.getApplicationContext();
        // The data provider's database outlives a test in this JVM: the device starts with none.
        context.getContentResolver().delete(NotificationContract.CONTENT_URI, null, null);
        NotificationManagerActivity screen = Robolectric.buildActivity(NotificationManagerActivity.class,
                new Intent(context, NotificationManagerActivity.class)).setup().get();
        RecyclerView list = screen.findViewById(R.id.recycler_view_notification_list);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            return texts(list).contains(title);
        });
        return screen;
    }
}
