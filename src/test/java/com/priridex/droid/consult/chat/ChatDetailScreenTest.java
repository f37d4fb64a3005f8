/*
 * Drives the whole chat-opening path under Robolectric, from the launcher to the chat screen. It
 * puts a chat record for thread 4242 on ReplacementServer and one text message under that thread
 * in the Firebase chat database, then builds ChatDetailLauncherActivity from the launcher intent.
 * It checks that the launcher starts NewChatDetailActivity with the thread id as an int and
 * finishes. It then builds that screen from the captured intent and waits for the message and the
 * server's thread request.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;
import com.priridex.droid.consult.view.ChatDetailLauncherActivity;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.ChatIntents;
import app.consult.api.ConsultUtils;
import replacement.server.ReplacementServer;

/** Opening a chat as the chat list or a link does: the launcher opens the chat, which shows its thread. */
@RunWith(RobolectricTestRunner.class)
public class ChatDetailScreenTest {

    /**
     * The server is started once for the class; each test only clears it.
     */
    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        // Clears records and logged requests so one test's seeded chats or request counts cannot
        // satisfy another test's waits.
        ReplacementServer.reset();
    }

    @Test
    public void theLauncherOpensTheChatWhichShowsTheThreadsMessages() throws Exception {
        // The chat as the server holds it, and the patient's message in the chat database.
        Map<String, Object> chat = new LinkedHashMap<>();
        // The launcher is given the id as the string "4242" while the chat screen receives it as
        // an int, so the record is keyed by the same digits in both forms.
        chat.put("sdk", "firebase");
        chat.put("private_thread_id", "4242");
        chat.put("transaction_id", "9001");
        chat.put("subscription_plan_id", 1);
        // Stored under collection "consultchats" with key "4242", the key the launcher intent
        // names.
        ReplacementServer.put("consultchats", "4242", chat);
        FirebaseChatMessage message = new FirebaseChatMessage();
        message.message = "My throat hurts since Monday";
        message.type = FirebaseChatMessage.TYPE_TEXT;
        message.messageType = FirebaseChatMessage.TYPE_TEXT;
        message.createdAt = System.currentTimeMillis();
        message.from = "patient-30";
        // The message sits under child "m-1" of thread 4242's messages; being the only child is
        // why the adapter is later expected to hold exactly one item.
        FirebaseChatHelper.getInstance().getMessagesReference(4242).child("m-1").setValue(message);

        Context context = ApplicationProvider.getApplicationContext();
        // The doctor gets chat notifications (else the screen asks for them in a banner).
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("notification.channel.chats", "Chats", NotificationManager.IMPORTANCE_HIGH));
        // ... and has seen the battery-optimization banner already.
        ConsultUtils.setConsultStatus(context, false);
        ChatDetailLauncherActivity launcher = Robolectric.buildActivity(ChatDetailLauncherActivity.class,
                ChatIntents.chatDetailLauncherIntent(context, "4242")).setup().get();
        // The launcher starts the chat screen asynchronously, so poll with peek (which leaves the
        // intent queued) before getNextStartedActivity consumes it.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(NewChatDetailActivity.class.getName(), opened.getComponent().getClassName());
        // getIntExtra falls back to 0 here, so a missing or string-typed extra would read as 0 and
        // fail.
        assertEquals(4242, opened.getIntExtra("thread_id", 0));
        assertTrue(launcher.isFinishing());

        // Built from the captured intent so the screen sees exactly the extras the launcher set.
        NewChatDetailActivity screen = Robolectric.buildActivity(NewChatDetailActivity.class, opened).setup().get();
        // The adapter may still be null right after setup, so the null check comes first to keep
        // the poll from throwing.
        waitFor(() -> screen.conversationAdapter != null && screen.conversationAdapter.getItemCount() == 1);
        assertEquals("My throat hurts since Monday", screen.conversationAdapter.getItem(0).message);
        // The thread's details come from the server.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.endsWith("/consult/doctor/private/reply/4242")));
    }
}
