/*
 * Exercises the chat screen's toolbar menu against ReplacementServer and the Firebase chat
 * database. openChat seeds chat 4343 (transaction 9101) with patient-31 in both stores, clears the
 * screen's banners, opens NewChatDetailActivity and waits for its thread; tapMenu waits for a menu
 * item to be visible and triggers it. Tests follow a video call through VideoConsultActivity to
 * its disconnected notice, a completed chat refusing to call, and a voice call placed after its
 * tip. They also cover ending a consultation too early (only a wait notice) and ending one thirty
 * minutes old, through guidelines and a prescription prompt to the server ending it.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.endconsult.EndConsultDialogFragment;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatUser;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.feature.consult.video.VideoConsultActivity;
import com.priridex.feature.consult.video.data.entity.VideoChatInfo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import app.chat.ChatIntents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;
import replacement.server.ReplacementServer;

/**
 * The chat screen's menu: the video and voice calls (the server is asked whether the patient can be
 * called) and ending the consultation.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatMenuTest {

    @BeforeClass
    public static void startServer() {
        // Started once for the class; each test clears it in reset.
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        // Clears earlier tests' records and request log, which the request-count waits below
        // depend on.
        ReplacementServer.reset();
        // The signed-in doctor.
        new AccountUtils(ApplicationProvider.getApplicationContext()).getPreferences()
                .set(AccountUtils.ACCOUNT_ID, "doctor-7");
    }

    /** Chat 4343 (transaction 9101) with its patient, on the server and in the chat database; its screen, open. */
    private static NewChatDetailActivity openChat(String status) throws Exception {
        // Created now and with no prescription, so the chat is under twenty minutes old, which the
        // early-end test relies on.
        return openChat(status, System.currentTimeMillis(), null);
    }

    /**
     * Writes the same status to the server record and the Firebase chat so both stores agree;
     * createdAt sets the chat's age and prescription goes into the server record as given, null
     * meaning none.
     */
    private static NewChatDetailActivity openChat(String status, long createdAt,
            Map<String, Object> prescription) throws Exception {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("sdk", "firebase");
        record.put("private_thread_id", "4343");
        record.put("transaction_id", "9101");
        record.put("status", status);
        record.put("subscription_plan_id", 1);
        record.put("prescription", prescription);
        ReplacementServer.put("consultchats", "4343", record);
        FirebaseChats.FirebaseChat chat = new FirebaseChats.FirebaseChat();
        chat.transactionId = 9101;
        chat.subscriptionPlanId = 1;
        chat.status = status;
        chat.createdAt = createdAt;
        // patient-31 is the chat's only user; the video call's receiver id and the voice call's
        // patient account id are expected to be this id.
        chat.users.put("patient-31", new FirebaseChatUser(0, false));
        FirebaseChatHelper.getInstance().getChatReference(4343).setValue(chat);
        FirebaseUserInfo patient = new FirebaseUserInfo();
        patient.name = "Asha Rao";
        patient.gender = "female";
        patient.age = 34;
        // The name and age are what the video call info is later expected to carry.
        FirebaseChatHelper.getInstance().getPatientReference("patient-31").setValue(patient);

        Context context = ApplicationProvider.getApplicationContext();
        // With the chats channel present and consult status false, the screen shows neither of its
        // banners, as in the launcher test.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("notification.channel.chats", "Chats", NotificationManager.IMPORTANCE_HIGH));
        ConsultUtils.setConsultStatus(context, false);
        NewChatDetailActivity screen = Robolectric.buildActivity(NewChatDetailActivity.class,
                ChatIntents.newChatDetailIntent(context, 4343)).setup().get();
        // The menu actions work from the loaded thread, so the screen is returned only once the
        // thread is there.
        waitFor(() -> screen.chatData.getThread() != null);
        return screen;
    }

    @Test
    public void theVideoCallMenuStartsTheCallWithThePatient() throws Exception {
        NewChatDetailActivity screen = openChat("active");

        tapMenu(screen, R.id.video_call);

        // The call starts only after the server's isVideoCallPossible check answers, so poll for
        // it.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertTrue(ReplacementServer.requests().stream()
                .anyMatch(r -> r.contains("/consult/isVideoCallPossible")));
        // The call is started for a result, which the screen later receives through receiveResult.
        Intent call = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(VideoConsultActivity.class.getName(), call.getComponent().getClassName());
        VideoChatInfo info = call.getParcelableExtra("extra_chat_info");
        // Chat id "4343" and transaction "9101" come through as strings though the Firebase chat
        // holds the transaction as the int 9101.
        assertEquals("4343", info.getChatId());
        assertEquals("9101", info.getTransactionId());
        assertEquals("patient-31", info.getReceiverId());
        assertEquals("Asha Rao", info.getRemoteUserName());
        assertEquals(34, info.getAge());
        assertEquals("DOCTOR", call.getStringExtra("extra_caller_app"));

        // The patient does not join: once the wait runs out the call ends, and back in the chat a
        // notice says so; Okay closes it.
        VideoConsultActivity video = Robolectric.buildActivity(VideoConsultActivity.class, call).setup().get();
        // While it waits the doctor's own preview shows, with no video-off mark over it.
        ViewsApart.assertShown(video.binding.localVideo.localVideoContainer);
        assertFalse(video.findViewById(R.id.local_video_muted_icon).isShown());
        // Advances the looper clock past the view model's wait with a two-second margin, so the
        // no-answer timeout fires; a 30-second wait, say, is idled for 32 seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(video.viewModel.getWaitingDurationInSeconds() + 2));
        waitFor(video::isFinishing);
        // Robolectric does not pass results between separately built activities, so the video
        // screen's result code and intent are handed to the chat screen by hand.
        shadowOf(screen).receiveResult(call, shadowOf(video).getResultCode(), shadowOf(video).getResultIntent());
        // Lets the result handler run so the disconnected dialog fragment is added.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog notice = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CallDisconnectedDialog")).getDialog();
        View okay = notice.findViewById(R.id.okay);
        ViewsApart.assertShown(notice.findViewById(R.id.title), notice.findViewById(R.id.close),
                notice.findViewById(R.id.subtitle), okay);
        // Title, subtitle and Okay must appear in that order from top to bottom.
        ViewsApart.assertAbove(notice.findViewById(R.id.title), notice.findViewById(R.id.subtitle), okay);
        okay.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Okay dismisses the fragment, so it is no longer found by its tag.
        assertNull(screen.getSupportFragmentManager().findFragmentByTag("CallDisconnectedDialog"));
    }

    @Test
    public void anEndedChatCannotCallAndSaysWhy() throws Exception {
        // A "completed" status marks the chat as ended.
        NewChatDetailActivity screen = openChat("completed");

        tapMenu(screen, R.id.video_call);

        TextView message = screen.findViewById(R.id.toolbar_message_text);
        // The refusal is shown in the toolbar message rather than a dialog.
        waitFor(() -> "This consultation has ended.".contentEquals(message.getText()));
        // No call screen is started at all.
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    @Test
    public void theVoiceCallAfterItsTipIsPlacedAndSaysSo() throws Exception {
        NewChatDetailActivity screen = openChat("active");

        tapMenu(screen, R.id.voice_call);
        // The first tap only shows the tip; the call is placed by a second tap after the tip's
        // positive button is pressed.
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(texts(tip.getWindow().getDecorView()).contains("Call the patient"));
        ((androidx.appcompat.app.AlertDialog) tip).getButton(Dialog.BUTTON_POSITIVE).performClick();
        tapMenu(screen, R.id.voice_call);

        TextView message = screen.findViewById(R.id.toolbar_message_text);
        waitFor(() -> screen.getString(R.string.consult_chat_call_text).contentEquals(message.getText()));
        // Placing the call creates a server record in "consultvoicecalls" keyed by transaction
        // "9101".
        waitFor(() -> ReplacementServer.find("consultvoicecalls", "transaction_id", "9101") != null);
        assertEquals("patient-31", ReplacementServer.find("consultvoicecalls", "transaction_id", "9101")
                .get("patient_account_id"));
    }

    @Test
    public void endingAChatBeforeItsTwentyMinutesOnlySaysToWait() throws Exception {
        // Created now, so the chat is inside its first twenty minutes.
        NewChatDetailActivity screen = openChat("active");

        tapMenu(screen, R.id.end_paid);
        // Lets the dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        assertTrue(texts(notice.getWindow().getDecorView())
                .contains(screen.getString(R.string.paid_consult_end_time_dialog_text, 20)));
        // No pre-end request is made, so the wait notice is the only effect.
        assertTrue(ReplacementServer.requests().stream().noneMatch(r -> r.contains("preEndConsultation")));
    }

    @Test
    public void endingAnOlderChatShowsWhatPatientsSaidAndTheServersPrescriptionPromptThenEndsIt() throws Exception {
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("title", "Before you end");
        feedback.put("messages", Arrays.asList("Patients value a short summary of the advice."));
        // Served as the end-consult guidelines through the feedbacks endpoint the screen calls.
        ReplacementServer.put("consultfeedbacks", "end_consult", feedback);
        Map<String, Object> prescription = new LinkedHashMap<>();
        prescription.put("cta_text", "Send a prescription before ending?");
        prescription.put("cta_title", "Write prescription");
        // These fields ride in the chat record, and cta_text is what the prompt after the pre-end
        // request shows.
        prescription.put("cta_link", "exampleapp://provider/consult/prescription");
        // 30 * 60 * 1000 = 1,800,000 ms puts the chat 30 minutes old, past the twenty-minute
        // limit.
        NewChatDetailActivity screen = openChat("active", System.currentTimeMillis() - 30 * 60 * 1000L, prescription);

        tapMenu(screen, R.id.end_paid);
        // The guidelines dialog loads its messages from the server, so wait for that request
        // first.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/consumers/feedbacks")));
        EndConsultDialogFragment guidelines = (EndConsultDialogFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("end_consult_dialog_fragment");
        // The fragment's view exists before its content arrives, so poll until the server's
        // message is shown.
        waitFor(() -> texts(guidelines.requireView()).contains("Patients value a short summary of the advice."));
        assertTrue(texts(guidelines.requireView()).contains("End consultation"));
        // Continuing from the guidelines asks the server to pre-end chat 4343.
        guidelines.requireView().findViewById(R.id.end_consult_continue).performClick();

        // The prescription prompt appears only after this request answers.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/doctor/preEndConsultation/4343")));
        waitFor(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains("Send a prescription before ending?"));
        // The guidelines are not shown again for a week.
        assertTrue(new ConsultPreferences(screen).getEndConsultPromptShowTime() > 0);

        // The doctor ends it: the server ends the chat, and the screen loads the thread again.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_1).performClick();
        // Ending marks the server record "completed" asynchronously, so poll.
        waitFor(() -> "completed".equals(ReplacementServer.get("consultchats", "4343").get("status")));
        // The flag is stored as the string "true", not a boolean.
        assertEquals("true", ReplacementServer.get("consultchats", "4343").get("end_consultation"));
        // Exactly two thread loads: one when the screen opened and one after the chat ended.
        waitFor(() -> ReplacementServer.requests().stream()
                .filter(r -> r.equals("GET service.example/consult/doctor/private/reply/4343")).count() == 2);
    }

    /** Taps the chat toolbar's menu item once it shows there (the toolbar rebuilds its menu on a frame). */
    private static void tapMenu(NewChatDetailActivity screen, int item) {
        // The menu object is read once and then polled, since its items appear only after the
        // toolbar rebuilds it.
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu();
        waitFor(() -> {
            // Each poll advances the clock 20 ms so the rebuild can run; checking findItem for
            // null first keeps isVisible from throwing.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            return menu.findItem(item) != null && menu.findItem(item).isVisible();
        });
        // Triggers the item as a selection would, with no flags.
        menu.performIdentifierAction(item, 0);
    }
}
