/*
 * Checks the rules a ChatStateImpl applies to a paid chat, and the user lookups of FirebaseChat
 * and MetaData. Each test gets a new state from setUp, built over an in-memory preferences map and
 * a proxy session. Thread details reach the state in one of two ways: directly through
 * setThreadDetails, or as a FirebaseChat made by chat(). The test then reads canChat,
 * isChatActive, hasValidTime and the state's other answers. The last two tests use FirebaseChat
 * and MetaData alone, without the state.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import app.chat.state.ChatStateImpl;
import app.consult.chat.attachment.ChatPreferences;
import app.consult.chat.attachment.FollowUpState;
import app.session2.SessionManager;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatUser;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats.FirebaseChat;
import com.priridex.droid.consult.view.sendbird.data.model.MetaData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** What an open, closed or follow-up paid chat allows, and who its sides are. */
@RunWith(RobolectricTestRunner.class)
public class ChatStateRulesTest {

    /** The chat preferences the state reads (the consult preferences in the app). */
    private static final class Prefs implements ChatPreferences {
        /**
         * Backs every put and get of these preferences; getString casts, so reading a key stored
         * with putInt would throw ClassCastException.
         */
        final Map<String, Object> values = new HashMap<>();
        @Override public String getUserId() { return ""; }
        @Override public boolean isVideoCallEnabled() { return false; }
        @Override public void putString(String key, String value) { values.put(key, value); }
        @Override public String getString(String key) { return (String) values.get(key); }
        @Override public String getLabelForCode(int code) { return ""; }
        @Override public void putInt(String key, int value) { values.put(key, value); }
        @Override public void setIsVideoCallEnabled(boolean isEnabled) { }
        /**
         * Unboxes the "retry" entry, so a call before any setRetryCount throws
         * NullPointerException.
         */
        @Override public int getRetryCount() { return (Integer) values.get("retry"); }
        @Override public void setRetryCount(int retryCount) { values.put("retry", retryCount); }
        @Override public long getLastSyncTime() { return 0; }
    }

    private ChatStateImpl state;

    /**
     * Runs before every test, so no state carries over from one test to the next. The proxy
     * answers getApiToken with "doc-1" and every other call with null, so a session method with a
     * primitive return type would throw NullPointerException if the state called it.
     */
    @Before
    public void setUp() {
        // The signed-in doctor's session: only the account id is read.
        SessionManager session = (SessionManager) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {SessionManager.class}, (proxy, method, args) ->
                        method.getName().equals("getApiToken") ? "doc-1" : null);
        state = new ChatStateImpl(new Prefs(), session);
    }

    /**
     * Builds a chat created now, with 24 hours of validity and 3 messages left, so it is inside
     * its time window and only status and plan vary between tests.
     */
    private static FirebaseChat chat(String status, int plan) {
        FirebaseChat chat = new FirebaseChat();
        chat.status = status;
        chat.subscriptionPlanId = plan;
        chat.createdAt = System.currentTimeMillis();
        chat.validity = 24;
        chat.messagesLeft = 3;
        return chat;
    }

    @Test
    public void aCompletedChatAllowsNoMessagesEvenToAFollowUp() {
        // With the second and sixth arguments both true and unread state 1, the test expects
        // canChat to be false.
        state.setThreadDetails(7, true, "Chat", System.currentTimeMillis(), 24, true, 3, null);
        state.setUnreadCount(1);
        assertFalse(state.canChat());
    }

    @Test
    public void anOpenChatAllowsMessagesOnUnreadStateOneOrFourOrARayFollowUp() {
        state.setThreadDetails(7, false, "Chat", System.currentTimeMillis(), 24, false, 3, null);
        // Unread state 2 is not active and state 4 is; then, with only the sixth argument true,
        // state 0 still lets the doctor chat.
        state.setUnreadCount(2);
        assertFalse(state.isChatActive());
        state.setUnreadCount(4);
        assertTrue(state.isChatActive());
        state.setThreadDetails(7, false, "Chat", System.currentTimeMillis(), 24, true, 3, null);
        state.setUnreadCount(0);
        assertTrue(state.canChat());
    }

    @Test
    public void theChatIsTimelyOnlyWithinItsValidityHours() {
        long now = System.currentTimeMillis();
        // A chat created 3 hours ago with 2 hours of validity is past its window, while one
        // created 1 hour ago is inside it; 3600_000L is one hour in milliseconds.
        state.setThreadDetails(7, false, "Chat", now - 3 * 3600_000L, 2, false, 3, null);
        assertFalse(state.hasValidTime());
        state.setThreadDetails(7, false, "Chat", now - 3600_000L, 2, false, 3, null);
        assertTrue(state.hasValidTime());
    }

    @Test
    public void aCompletedStatusFromTheDatabaseClosesTheChat() {
        state.setThread(chat(FirebaseChat.STATUS_ACTIVE, 1));
        state.setUnreadCount(1);
        assertTrue(state.canChat());
        // Same plan and unread state as before; only the status changes, and the test expects that
        // alone to close the chat.
        state.setThread(chat(FirebaseChat.STATUS_COMPLETED, 1));
        assertFalse(state.canChat());
    }

    @Test
    public void aFollowUpWhoseAllowanceChangesReportsItsStatusAndReason() {
        state.setThread(chat(FirebaseChat.STATUS_ACTIVE, 2));
        FirebaseChat changed = chat(FirebaseChat.STATUS_CANCELLED, 2);
        changed.messagesLeft = 0;
        changed.cancellationReason = 5;
        state.setThread(changed);
        // Runs the tasks queued on the main looper, so an event the state hands over there is
        // delivered before getValue reads it.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new FollowUpState.RayFollowUp("cancelled", 5), state.getStatusEvents().getValue());
        assertTrue(state.isRayFollowUp());
    }

    @Test
    public void problemAreaFallsBackTo22AndServices9To11AreSpecial() {
        assertEquals(22, state.getProblemAreaId());
        FirebaseChat chat = chat(FirebaseChat.STATUS_ACTIVE, 1);
        chat.serviceId = 11;
        // A zero problem area falls back to 22, just as having no thread at all does.
        chat.problemAreaId = 0;
        state.setThread(chat);
        assertEquals(22, state.getProblemAreaId());
        assertTrue(state.isSpecialService());
        // Changed on the object already given to setThread: the test expects the state to read
        // serviceId at the time it is asked.
        chat.serviceId = 12;
        assertFalse(state.isSpecialService());
    }

    @Test
    public void unreadCountsAreKeptPerAccountAndThePatientIsTheOtherUser() {
        FirebaseChat chat = chat(FirebaseChat.STATUS_ACTIVE, 1);
        chat.users.put("doc-1", new FirebaseChatUser(0, false));
        chat.users.put("pat-9", new FirebaseChatUser(3, true));
        assertEquals(3, chat.getUserUnreadCount("pat-9"));
        // An account missing from users counts 0 unread.
        assertEquals(0, chat.getUserUnreadCount("someone-else"));
        // With two users, the patient is the one whose key is not the given doctor id.
        assertEquals("pat-9", chat.getPatientAccountId("doc-1"));
    }

    @Test
    public void metadataTellsTheSenderFromTheReceiver() {
        MetaData meta = new MetaData("sendbird", "channel-1", "77", "t-1", "active", "active", true, null,
                true, false, null, null, Arrays.asList("text", "image"),
                new MetaData.Data(Arrays.asList(new MetaData.Data.Participant("doc-1", "Dr Ellis", null),
                        new MetaData.Data.Participant("pat-9", "Sam", null))));
        assertEquals("Dr Ellis", meta.getSenderInfo("doc-1").getName());
        assertEquals("Sam", meta.getReceiverInfo("doc-1").getName());
        assertEquals(Arrays.asList("doc-1", "pat-9"), meta.getUsers());
    }
}
