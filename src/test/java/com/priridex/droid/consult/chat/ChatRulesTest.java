/*
 * JUnit checks of three chat rules, each called directly with fixed inputs: how a Sendbird sending
 * status plus two counts maps to a MessageSendState singleton, how DateFormatter chooses between a
 * time-only and a month-and-day form, and where VersionGate places its limit on the remote-config
 * version code. Only the gate test touches shared state, the defaults of the FirebaseRemoteConfig
 * singleton, and the @After method resets them.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.chat.message.type.MessageSendState;
import app.chat.util.DateFormatter;
import app.consult.storage.VersionGate;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sendbird.android.BaseMessage.SendingStatus;

import org.junit.After;
import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/** Rules of the consultation chats: message send state, chat timestamps, the chat SDK version gate. */
public class ChatRulesTest {

    @After
    public void clearRemoteConfig() {
        // Resets the defaults to an empty map so the version-code key set by the gate test does
        // not carry into later tests that use the same singleton.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>emptyMap());
    }

    @Test
    public void failedOrCanceledMessagesShowFailedAndUnsentOnesPending() {
        assertEquals(MessageSendState.FailedState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.CANCELED, 1, 1));
        assertEquals(MessageSendState.FailedState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.FAILED, 1, 1));
        assertEquals(MessageSendState.PendingState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.NONE, 1, 1));
    }

    @Test
    public void sentMessageIsReadWhenNoneIsLeftToDeliverThenDeliveredThenSent() {
        // With SUCCEEDED, the counts decide the state: (0, 1) gives Read, (1, 0) gives Delivered
        // and (1, 1) gives Sent.
        assertEquals(MessageSendState.ReadState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.SUCCEEDED, 0, 1));
        assertEquals(MessageSendState.DeliveredState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.SUCCEEDED, 1, 0));
        assertEquals(MessageSendState.SentState.INSTANCE,
                MessageSendState.MessageSendStateFactory.fromSendingStatus(SendingStatus.SUCCEEDED, 1, 1));
    }

    @Test
    public void todaysMessagesShowTheTimeOlderOnesTheDay() {
        long now = System.currentTimeMillis();
        // 3 × 24 × 60 × 60 × 1000 = 259,200,000 ms, three days back, which is never today and so
        // takes the month-and-day branch; the L keeps the product in long arithmetic.
        long older = now - 3L * 24 * 60 * 60 * 1000;
        // Both expected strings use the default locale, as the formatter does, so the test passes
        // under any device locale.
        assertEquals(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(now),
                DateFormatter.INSTANCE.formatTimestamp(now));
        assertEquals(new SimpleDateFormat("MMMM dd", Locale.getDefault()).format(older),
                DateFormatter.INSTANCE.formatTimestamp(older));
    }

    @Test
    public void chatSdkIsSupportedUpToItsLatestVersionCode() {
        // A remote version code of 347 reports supported and 348 does not, so the gate's limit
        // lies between those two values.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.<String, Object>singletonMap("enable_sendbird_version_code_android", 347L));
        assertTrue(VersionGate.isSupported());
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.<String, Object>singletonMap("enable_sendbird_version_code_android", 348L));
        assertFalse(VersionGate.isSupported());
    }
}
