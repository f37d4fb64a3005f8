/*
 * Runs on-demand consult requests through the request screen against ReplacementServer, with one
 * request id per test (77 to 80), each put on the server before the screen acts. The first test
 * goes from an FCM push through the notification service's work, run by hand on its own thread, to
 * the ringing screen started from the application. The other tests build the screen directly with
 * extra_notification_id. Each test then reads the server entry and its request log: who accepted,
 * the status, and how many PATCH calls reached that request. Answers go out off the main thread,
 * so the tests poll with SeededSignIn.waitFor and, where a count matters, wait two more seconds
 * for late calls.
 */
package com.priridex.droid.consult.ondemand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.consult.view.ChatDetailLauncherActivity;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.testsupport.ViewsApart;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * A paid consult request pushed to the app's FCM service rings on the request screen (the doctor
 * lets the app draw over others, as going online asks); accepting it sends the doctor's answer to
 * the server, which gives the doctor the chat, and the chat opens; a request another doctor took
 * shows as lost; one left ringing is answered "not responded", once; one the doctor turns the phone
 * over stays to be answered.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDemandRequestTest {

    /**
     * Typed as Application so that shadowOf gives the application's shadow, which records the
     * activity the notification work starts outside any activity.
     */
    private final Application context = ApplicationProvider.getApplicationContext();

    @Test
    public void anAcceptedRequestGoesToTheServerAndOpensItsChat() throws Exception {
        String accountId = SeededDoctor.signIn(context);
        // The key matches the payload's notification_id, and private_thread_id 4343 is expected to
        // reach the chat as the string "4343".
        ReplacementServer.put("consultondemand", "77", new LinkedHashMap<>(Map.of("private_thread_id", 4343)));
        ShadowSettings.setCanDrawOverlays(true);
        // The platform's player plays the screen's ringtone (res/raw).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Two minutes after now, in UTC and written without a zone, so the request is not yet past
        // its expiry when the screen handles it.
        String expires = ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(2)
                .format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        // message is nested as a JSON string, not as an object, and the whole payload later
        // travels as one string under the key payload.
        JSONObject payload = new JSONObject()
                .put("type", "consult")
                .put("sub_type", "consult_paid_request")
                .put("message_id", 42)
                .put("created_at", "2026-12-15T07:00:00Z")
                .put("message", new JSONObject().put("consult_type", "PAID_NEW_CONSULTATION_REQUEST")
                        .put("notification_id", 77).put("title", "New consultation").put("text", "Fever for three days")
                        .put("ring_duration", 30).put("expires_at", expires).toString());
        // Only the data map matters here: a single entry, payload, holding the JSON text.
        Robolectric.buildService(PartnerFirebaseMessageService.class).create().get()
                .onMessageReceived(new RemoteMessage.Builder("doctor@fcm.example")
                        .setData(Map.of("payload", payload.toString())).build());
        // The platform runs the notification service's queued work.
        Bundle extras = new Bundle();
        // The same payload text goes to the notification service in the extras of the work intent,
        // because the test runs that queued work itself.
        extras.putString("payload", payload.toString());
        BaseNotificationListenerService notifications =
                Robolectric.buildService(BaseNotificationListenerService.class).create().get();
        // onHandleWork runs on its own thread, off the main thread, and the wait below ends once
        // that thread has returned.
        Thread worker = new Thread(() -> notifications.onHandleWork(new Intent().putExtras(extras)));
        worker.start();
        SeededSignIn.waitFor(() -> !worker.isAlive());

        Intent ringing = shadowOf(context).getNextStartedActivity();
        assertEquals(OnDemandNotificationActivity.class.getName(), ringing.getComponent().getClassName());
        OnDemandNotificationActivity screen = Robolectric.buildActivity(OnDemandNotificationActivity.class, ringing).setup().get();
        // The request's words, and Accept and Reject under them, show on a phone's screen.
        TextView accept = screen.findViewById(R.id.btn_ondemand_accept);
        TextView reject = screen.findViewById(R.id.btn_ondemand_reject);
        ViewsApart.assertApart(screen.findViewById(R.id.tv_ondemand_header), screen.findViewById(R.id.tv_ondemand_text),
                screen.rippleBackground, accept, reject);
        assertEquals(screen.getString(R.string.consult_accept), accept.getText().toString());
        assertEquals(screen.getString(R.string.consult_reject), reject.getText().toString());
        accept.performClick();

        // performClick may return before the accept reaches the server, so the entry is read only
        // after the screen has finished.
        SeededSignIn.waitFor(screen::isFinishing);
        Map<String, Object> request = ReplacementServer.get("consultondemand", "77");
        assertEquals(accountId, request.get("accepted_by"));
        assertEquals("accept", request.get("status"));
        // The chat opens on top of Home and the chats list.
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(ChatDetailLauncherActivity.class.getName(), chat.getComponent().getClassName());
        // thread_id carries the server's private_thread_id 4343, passed on as a String.
        assertEquals("4343", chat.getStringExtra("thread_id"));
        // requests() logs each call as one "METHOD host/path" line, which is how the PATCH to
        // request 77 is matched.
        assertTrue(ReplacementServer.requests().contains("PATCH api.example/consult/ondemand/request/77"));
    }

    @Test
    public void aRequestAnotherDoctorTookShowsItIsLost() {
        SeededDoctor.signIn(context);
        // accepted_by is already 2002, so this doctor's accept has to lose to the earlier one.
        ReplacementServer.put("consultondemand", "78",
                new LinkedHashMap<>(Map.of("private_thread_id", 4344, "accepted_by", "2002")));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // The request screen as the push opens it.
        OnDemandNotificationActivity screen = Robolectric.buildActivity(OnDemandNotificationActivity.class,
                new Intent(context, OnDemandNotificationActivity.class).putExtra("extra_notification_id", "78")).setup().get();

        screen.findViewById(R.id.btn_ondemand_accept).performClick();

        TextView lost = screen.findViewById(R.id.tv_ondemand_consult_lost_text);
        // The lost text shows only after the server answers, so the test polls for it instead of
        // reading it at once.
        SeededSignIn.waitFor(() -> "Another doctor took this consultation.".contentEquals(lost.getText()));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_ondemand_consult_lost).getVisibility());
        assertFalse(screen.findViewById(R.id.btn_ondemand_accept).isShown());
        // The earlier doctor is still recorded, so the accept left the entry unchanged.
        assertEquals("2002", ReplacementServer.get("consultondemand", "78").get("accepted_by"));
    }

    @Test
    public void aRequestLeftRingingIsAnsweredNotRespondedOnce() {
        SeededDoctor.signIn(context);
        ReplacementServer.put("consultondemand", "79", new LinkedHashMap<>(Map.of("private_thread_id", 4345)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // extra_ring_duration is passed as a long, 1000, and the test expects the ring to run out
        // within the one second of main-looper time idled below.
        ActivityController<OnDemandNotificationActivity> ringing = Robolectric.buildActivity(OnDemandNotificationActivity.class,
                new Intent(context, OnDemandNotificationActivity.class).putExtra("extra_notification_id", "79")
                        .putExtra("extra_ring_duration", 1000L)).setup();

        // The ring runs out with the screen on and no button tapped; the screen closes, so it stops.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(ringing.get().isFinishing());
        // The finished screen is then paused and stopped as the platform would do, so any answer
        // sent on those lifecycle steps is counted too.
        ringing.pause().stop();

        // First wait until some status is written, then two more seconds of wall time, so that a
        // late second PATCH has time to arrive before the count.
        SeededSignIn.waitFor(() -> ReplacementServer.get("consultondemand", "79").get("status") != null);
        long settle = System.currentTimeMillis() + 2_000;
        SeededSignIn.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals("not responded", ReplacementServer.get("consultondemand", "79").get("status"));
        // The message argument prints the whole request log whenever the count is not exactly one.
        assertEquals(ReplacementServer.requests().toString(), 1, ReplacementServer.requests().stream()
                .filter(line -> line.equals("PATCH api.example/consult/ondemand/request/79")).count());
    }

    @Test
    public void aRequestRingingWhenThePhoneTurnsStaysAndIsAcceptedOnce() {
        String accountId = SeededDoctor.signIn(context);
        ReplacementServer.put("consultondemand", "80", new LinkedHashMap<>(Map.of("private_thread_id", 4346)));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // No extra_ring_duration is given here, so the screen keeps its own ring length while the
        // phone is turned.
        ActivityController<OnDemandNotificationActivity> ringing = Robolectric.buildActivity(OnDemandNotificationActivity.class,
                new Intent(context, OnDemandNotificationActivity.class).putExtra("extra_notification_id", "80")).setup();

        // The doctor turns the phone: the request screen is made again, still asking.
        Configuration landscape = new Configuration(context.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        // configurationChange hands back the recreated activity, and the accept is clicked on that
        // new instance, not the first one.
        OnDemandNotificationActivity turned = ringing.configurationChange(landscape).get();
        assertFalse(turned.isFinishing());
        turned.findViewById(R.id.btn_ondemand_accept).performClick();

        SeededSignIn.waitFor(turned::isFinishing);
        long settle = System.currentTimeMillis() + 2_000;
        SeededSignIn.waitFor(() -> System.currentTimeMillis() > settle);
        assertEquals("accept", ReplacementServer.get("consultondemand", "80").get("status"));
        assertEquals(accountId, ReplacementServer.get("consultondemand", "80").get("accepted_by"));
        // Exactly one PATCH, so recreating the screen must not send an answer of its own on top of
        // the accept.
        assertEquals(ReplacementServer.requests().toString(), 1, ReplacementServer.requests().stream()
                .filter(line -> line.equals("PATCH api.example/consult/ondemand/request/80")).count());
    }
}
