/*
 * Tests how BaseNotificationListenerService dispatches pushes. setUp replaces the service's
 * handler, session and tracker fields with dynamic proxies. The handler proxy records each call as
 * "method:name" in dispatched. The session proxy reads isVerified from the verified field on every
 * call and returns a fixed API token. Tests pass bundles to onHandleWork or handlePayload, then
 * check dispatched, the server's notification receipts and the pending JobScheduler jobs.
 */
package com.priridex.droid.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.collection.ArrayMap;
import androidx.test.core.app.ApplicationProvider;

import app.base.NotificationHandler;
import app.base.NotificationParser;
import app.session2.SessionManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import replacement.server.ReplacementServer;

/**
 * Which push reaches the handler, and under which service name, as BaseNotificationListenerService
 * reads the bundle that PartnerFirebaseMessageService (or NotificationBroadcastReceiver) queues; a
 * delivered push is acknowledged to the notification server.
 */
@RunWith(RobolectricTestRunner.class)
public class PushDispatchTest {

    /**
     * Each test runs on a new instance, so this list starts empty.
     */
    private final List<String> dispatched = new ArrayList<>();
    /**
     * The session proxy reads this field on every call, so a test can change it between two
     * pushes.
     */
    private boolean verified = true;
    private BaseNotificationListenerService service;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void setUp() {
        ReplacementServer.reset();
        // get() without create() leaves onCreate uncalled; the fields below are set directly.
        service = Robolectric.buildService(BaseNotificationListenerService.class).get();
        service.notificationHandler = (NotificationHandler) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NotificationHandler.class}, (proxy, method, args) -> {
                    // args[1] is the name the push goes out under, so a consult push is recorded
                    // as "handleCustomPayload:consult".
                    dispatched.add(method.getName() + ":" + args[1]);
                    return null;
                });
        service.session = (SessionManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SessionManager.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isVerified": return verified;
                        // "account-1" matches the account_id in the first payload; "account-2"
                        // does not, so that push is dropped.
                        case "getApiToken": return "account-1";
                        default: return null;
                    }
                });
        service.notificationTracker = (NotificationParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {NotificationParser.class}, (proxy, method, args) ->
                        "getPayloadMap".equals(method.getName()) ? new ArrayMap<String, String>() : null);
    }

    private static Bundle bundle(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }

    @Test
    public void aPayloadForThisAccountGoesToTheHandlerUnderItsTypeAndIsAcknowledged() throws Exception {
        // The intent goes through onHandleWork, the way queued work reaches the service.
        service.onHandleWork(new Intent().putExtras(bundle("payload",
                "{\"type\":\"consult\",\"message_id\":7,\"account_id\":\"account-1\"}")));
        assertEquals(List.of("handleCustomPayload:consult"), dispatched);
        List<Map<String, Object>> receipts = ReplacementServer.all("notification_receipts");
        assertEquals(1, receipts.size());
        // The receipt is keyed by the push's type and holds its message id, 7.
        assertEquals("7", String.valueOf(receipts.get(0).get("consult")));
        // The acknowledgement's answer is read without an exception in the network layer's log.
        assertEquals(List.of(), ShadowLog.getLogsForTag("Volley"));
    }

    @Test
    public void aPayloadForAnotherAccountIsDropped() {
        // handlePayload is called directly; the account id differs from the session's token, so
        // the handler gets nothing.
        service.handlePayload(bundle("payload", "{\"type\":\"consult\",\"message_id\":7,\"account_id\":\"account-2\"}"));
        assertTrue(dispatched.isEmpty());
    }

    @Test
    public void aNestedSendbirdPayloadGoesOutUnderTheSendbirdName() {
        // The name comes from the bundle key "sendbird", not from the nested object's own type.
        service.handlePayload(bundle("sendbird", "{\"a\":{\"type\":\"message\",\"message_id\":3}}"));
        assertEquals(List.of("handleCustomPayload:sendbird"), dispatched);
    }

    @Test
    public void anUnsignedBundleReachesTheHandlerOnlyForAVerifiedSession() {
        // A bundle without a "payload" key goes to handleBundle under its "type" value.
        service.handlePayload(bundle("type", "report"));
        assertEquals(List.of("handleBundle:report"), dispatched);
        // Once the session is no longer verified, the same bundle adds nothing, so the count stays
        // at 1.
        verified = false;
        service.handlePayload(bundle("type", "report"));
        assertEquals(1, dispatched.size());
    }

    @Test
    public void anAlarmsBroadcastQueuesItsPushForTheListenerService() {
        Context context = ApplicationProvider.getApplicationContext();
        // The alarm's push travels as a bundle in the "data" extra.
        Intent alarm = new Intent(context, NotificationBroadcastReceiver.class)
                .putExtra("data", bundle("payload", "{\"type\":\"ray\",\"message_id\":9}"));
        new NotificationBroadcastReceiver().onReceive(context, alarm);
        // The receiver queues one job for the listener service rather than handling the push
        // itself.
        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(104, jobs.get(0).getId());
        assertEquals(BaseNotificationListenerService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
