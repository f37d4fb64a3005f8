/*
 * Drives the app-replaced broadcast twice, first with no one signed in and then with a seeded
 * doctor signed in, and checks that only the second pass leaves work queued for UpgradeService.
 * The queued intent is handed to a freshly built service by hand, as the platform would run it.
 * The notification provider is then read to see the server's notification stored locally. The
 * QueuedWork shadow is the state shared by the receiver and the test: whatever the receiver
 * enqueues lands there, and the test takes it out.
 */
package com.priridex.droid.common.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.notification.provider.entity.NotificationContract;
import com.priridex.droid.testsupport.QueuedWork;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The app replaced by a newer version: the platform's broadcast reaches UpgradeReceiver, which for a
 * signed-in doctor queues UpgradeService; run as the platform runs it, that syncs the account's
 * notifications from the server again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = QueuedWork.class)
public class AppUpgradeTest {

    /**
     * Application context used by the sign-in helper, the content resolver queries and the
     * broadcast dispatch in update().
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void afterAnUpdateASignedInDoctorsNotificationsAreSyncedAgain() throws Exception {
        ReplacementServer.ensureStarted();
        // Empties the server's records, so the one notification put below is the only one a sync
        // can fetch.
        ReplacementServer.reset();
        // Signed out, the update queues nothing.
        update();
        // A null here shows the receiver enqueues nothing unless an account is signed in.
        assertNull(QueuedWork.take(UpgradeService.class));

        SeededDoctor.signIn(context);
        Map<String, Object> notification = new LinkedHashMap<>();
        notification.put("message_id", 72);
        notification.put("account_id", 1001L);
        notification.put("source", "dorreZa");
        notification.put("type", "FEATURED_NOTIFICATION");
        notification.put("status", true);
        notification.put("created_at", "2026-12-16 10:00:00");
        notification.put("updated_at", "Wed, 16 Dec 2026 10:00:00 +0000");
        notification.put("notification_data", Map.of("title", "Your article reached 1,000 readers", "post_id", 32));
        ReplacementServer.put("notifications", "72", notification);
        // Empties the local notification table, so the count of one at the end can only come from
        // the sync and not from rows left by earlier tests.
        context.getContentResolver().delete(NotificationContract.CONTENT_URI, null, null);

        update();
        Intent work = QueuedWork.take(UpgradeService.class);
        assertNotNull(work);
        // create() runs the service's onCreate, so it is set up before onHandleWork is called
        // directly on the test thread.
        UpgradeService service = Robolectric.buildService(UpgradeService.class).create().get();
        service.onHandleWork(work);

        try (Cursor stored = context.getContentResolver().query(NotificationContract.CONTENT_URI, null, null, null, null)) {
            // One stored row matches the one notification seeded on the server under key "72".
            assertEquals(1, stored.getCount());
        }
    }

    /**
     * What the platform does once a newer version has replaced the app: the broadcast goes to the
     * receiver the package declares for it.
     */
    private void update() throws Exception {
        Intent replaced = new Intent(Intent.ACTION_MY_PACKAGE_REPLACED).setPackage(context.getPackageName());
        // Resolving through the package manager checks the manifest declaration as well as the
        // receiver class, and exactly one receiver must match the action for this package.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(replaced, 0);
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).getDeclaredConstructor().newInstance())
                .onReceive(context, replaced);
        // Runs whatever the receiver posted to the main looper, so its enqueue has finished before
        // the caller looks in QueuedWork.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
