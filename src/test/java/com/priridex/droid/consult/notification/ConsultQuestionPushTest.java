/*
 * Pushes consult payloads and follows them through the app's services. In the first test,
 * PartnerFirebaseMessageService receives the push and schedules a job for
 * BaseNotificationListenerService, and the test then runs that work itself through deliver(). That
 * work posts the notice and schedules ConsultService, and running ConsultService's settings sync
 * stores the server's consult status. The other two tests feed their payloads straight to
 * deliver() and inspect the first notification's button or content intent. Each run of service
 * work happens on a worker thread, followed by idling the main looper.
 */
package com.priridex.droid.consult.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.DoctorAnswerFlowActivity;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.service.ConsultService;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * A consult question pushed to the app's FCM service: the push is handed to the notification
 * service, which notifies the doctor and, as the device holds no consult status yet, queues the
 * consult settings sync; the sync stores the status the server holds for the doctor.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultQuestionPushTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void aQuestionPushNotifiesAndSyncsTheConsultStatus() throws Exception {
        // The returned id keys the consult settings record the sync will fetch.
        String accountId = SeededDoctor.signIn(context);
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        // Precondition: no status is stored yet. This is what makes the notification service
        // schedule the settings sync.
        assertFalse(new ConsultPreferences(context).hasConsultStatus());

        // The inner message is a JSON string nested inside the payload, as the push carries it.
        JSONObject payload = new JSONObject()
                .put("type", "consult")
                .put("sub_type", "consult_public_question")
                .put("message_id", 41)
                .put("created_at", "2026-12-15T07:00:00Z")
                .put("message", new JSONObject().put("consult_type", "PUBLIC_QUESTION").put("question_id", 31)
                        .put("notification_id", 31).put("subject", "Fever for three days").toString());
        PartnerFirebaseMessageService fcm = Robolectric.buildService(PartnerFirebaseMessageService.class).create().get();
        // The payload goes under the data key "payload", the same key deliver() uses in its
        // extras.
        fcm.onMessageReceived(new RemoteMessage.Builder("doctor@fcm.example")
                .setData(Map.of("payload", payload.toString())).build());
        // The FCM service only schedules the work; it does not post the notice itself.
        assertTrue(queued(BaseNotificationListenerService.class));

        // The platform runs the queued work, the notification service's and then the consult service's.
        deliver(payload);
        // Exactly one notice, for this push.
        assertEquals(1, shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications().size());
        // Running the notification work should have scheduled ConsultService's sync.
        assertTrue(queued(ConsultService.class));
        ConsultService consult = Robolectric.buildService(ConsultService.class).create().get();
        // Runs the sync action that ConsultService handles, in place of the platform's job.
        run(() -> consult.onHandleWork(new Intent("com.priridex.droid.consult.action.SYNC_CONSULT_SETTINGS")));

        assertTrue(new ConsultPreferences(context).hasConsultStatus());
    }

    /** A question assigned to the doctor: its notice's "View question" opens the question. */
    @Test
    public void anAssignedQuestionsViewButtonOpensTheQuestion() throws Exception {
        SeededDoctor.signIn(context);
        // The QUESTION_ASSIGNED subtype is what this test expects to add the "View question"
        // action.
        JSONObject payload = new JSONObject()
                .put("type", "consult")
                .put("sub_type", "consult_public_question")
                .put("message_id", 42)
                .put("created_at", "2026-12-15T07:00:00Z")
                .put("message", new JSONObject().put("consult_type", "PUBLIC_QUESTION")
                        .put("consult_subtype", "QUESTION_ASSIGNED").put("question_id", 32).put("notification_id", 32)
                        .put("title", "Cough at night").put("text", "A patient asks you")
                        .put("basic_details", new JSONObject().put("name", "Asha")).toString());
        deliver(payload);

        // Only this push has posted, so the first notification is its notice.
        android.app.Notification notice = shadowOf(context.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        assertEquals("VIEW QUESTION", notice.actions[0].title.toString());
        // The action's PendingIntent may hold a stack of intents; the last one is the screen
        // opened.
        Intent[] opened = shadowOf(notice.actions[0].actionIntent).getSavedIntents();
        Intent question = opened[opened.length - 1];
        // Resolved through the package manager because the intent may name an action rather than a
        // class.
        assertEquals(DoctorAnswerFlowActivity.class.getName(), context.getPackageManager()
                .resolveActivity(question, PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name);
        // The question_id, 32, is expected in bundle_id; the default of 0 would mean it is
        // missing.
        assertEquals(32, question.getIntExtra("bundle_id", 0));
    }

    /** A consult message naming no screen: its notice opens the consult dashboard. */
    @Test
    public void aConsultMessageNamingNoScreenOpensTheConsultDashboard() throws Exception {
        SeededDoctor.signIn(context);
        // A custom_message whose inner message names the consult service and gives no screen to
        // open.
        JSONObject payload = new JSONObject()
                .put("type", "custom_message")
                .put("message_id", 43)
                .put("message", new JSONObject().put("service", "consult").put("title", "Consult tips")
                        .put("message", "Answer within an hour to rank higher").toString());
        deliver(payload);

        android.app.Notification notice = shadowOf(context.getSystemService(NotificationManager.class))
                .getAllNotifications().get(0);
        // The title comes from the inner message's "title".
        assertEquals("Consult tips", String.valueOf(notice.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)));
        assertEquals(ConsultDashboardTabsActivity.class.getName(),
                shadowOf(notice.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    /**
     * Matches scheduled jobs by the class name of their service; true if any job targets the given
     * service.
     */
    private boolean queued(Class<?> service) {
        return context.getSystemService(JobScheduler.class).getAllPendingJobs().stream()
                .anyMatch(job -> service.getName().equals(job.getService().getClassName()));
    }

    /** The platform runs the notification service's queued work for this push. */
    private static void deliver(JSONObject payload) throws InterruptedException {
        // The payload string goes under the "payload" extra, the key the FCM data also uses.
        Bundle extras = new Bundle();
        extras.putString("payload", payload.toString());
        BaseNotificationListenerService notifications =
                Robolectric.buildService(BaseNotificationListenerService.class).create().get();
        run(() -> notifications.onHandleWork(new Intent().putExtras(extras)));
    }

    /**
     * Runs the work on a separate thread and waits up to 10 seconds; if it takes longer, the test
     * carries on without it. The main looper is then idled so anything the work posted to the main
     * thread runs before the assertions.
     */
    private static void run(Runnable work) throws InterruptedException {
        Thread worker = new Thread(work);
        worker.start();
        worker.join(10_000);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
