/*
 * Tests a chat carried by the chat SDK end to end under Robolectric. Before each test, the seeded
 * doctor signs in and the ReplacementServer holds chat 812 with its channel, allowed message types
 * and two participants. A ChatPatient on the same channel then sends one message, and after each
 * test chat 812 is removed from the chat database. Tests open the thread through
 * ChatDetailLauncherActivity with openScreen, which waits for the launcher to start
 * SendbirdChatDetailsActivity. They then act as the doctor on the screen or as the patient, and
 * read the thread newest first through rows().
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.view.ChatDetailLauncherActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity;
import com.priridex.droid.consult.view.sendbird.detail.AudioPlayerFragment;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.prescription.view.DrugActivity;
import com.priridex.droid.prescription.view.preview.viewmodel.PrescriptionData;
import com.priridex.droid.testsupport.ViewsApart;
import com.sendbird.android.ChatPatient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.chat.ChatIntents;
import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * A chat the chat SDK holds: its thread screen (SendbirdChatDetailsActivity hosting ChatDetailFragment),
 * the doctor signed in, the patient on the other side of the SDK stand-in's in-memory service.
 */
@RunWith(RobolectricTestRunner.class)
public class SendbirdChatTest {

    /**
     * The one channel that the server record, the ChatPatient and the push payload all name, so
     * each of them reaches the same thread.
     */
    private static final String CHANNEL = "sendbird_group_channel_812";
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * New for each test; the message it sends in setup is the one every thread first shows.
     */
    private ChatPatient patient;
    /**
     * The signed-in doctor's account id, used as the key in the chat database both in tests and in
     * cleanup.
     */
    private String accountId;

    @Before
    public void aSendbirdChatOnTheServer() {
        accountId = SeededDoctor.signIn(context);
        // Robolectric queues started intents app-wide; clearing them makes the next
        // getNextStartedActivity return only what this test starts.
        shadowOf((Application) context).clearNextStartedActivities();
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("sdk", "sendbird");
        // Ids are stored as strings; transaction id 9812 is what the prescription test expects to
        // reach DrugActivity.
        chat.put("private_thread_id", "812");
        chat.put("transaction_id", "9812");
        chat.put("channel_url", CHANNEL);
        chat.put("is_active", true);
        chat.put("allowed_message_types", Arrays.asList("text", "image", "pdf"));
        // These participant ids match those given to ChatPatient below: doctor-81 is the doctor,
        // and patient-30 is the patient whose name titles the thread.
        chat.put("meta", Map.of("participants", Arrays.asList(
                Map.of("user_id", "doctor-81", "name", "Dr. Maya Ellis"),
                Map.of("user_id", "patient-30", "name", "Asha Rao"))));
        ReplacementServer.put("consultchats", "812", chat);
        patient = new ChatPatient("patient-30", CHANNEL, "doctor-81");
        patient.send("I have had a fever since Sunday");
    }

    /** The chat database outlives a test (as a server would): the chat this test put there goes. */
    @After
    public void removeTheChatFromTheChatDatabase() {
        // Both entries the tests may write are cleared: the chat under the doctor's root and chat
        // 812's own node.
        FirebaseChatHelper.getInstance().getRootReference(accountId).child("812").setValue(null);
        FirebaseChatHelper.getInstance().chatsApi(812).setValue(null);
    }

    @Test
    public void aTapOnTheChatInThePrivateChatsTabOpensItsThreadWithThePatientsMessages() {
        // Consult settings for the doctor, activated with status 1, are stored before the
        // dashboard loads.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        // The tab is expected to list chat 812 as its one row. That row comes from this
        // in_progress entry under the doctor's root and the chat node below it: active, created
        // now, 24 hours of validity and one message unread by the doctor.
        FirebaseChatHelper.getInstance().getRootReference(accountId).child("812").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> chatThread = new LinkedHashMap<>();
        chatThread.put("status", "active");
        chatThread.put("lastMessage", "I have had a fever since Sunday");
        chatThread.put("createdAt", System.currentTimeMillis());
        chatThread.put("modifiedAt", System.currentTimeMillis());
        chatThread.put("validity", 24);
        chatThread.put("users", Map.of(accountId, Map.of("unread", 1), "patient-30", Map.of("unread", 0)));
        FirebaseChatHelper.getInstance().chatsApi(812).setValue(chatThread);
        ConsultDashboardTabsActivity dashboard = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ((ViewPager) dashboard.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(2);
        RecyclerView chats = dashboard.findViewById(R.id.private_chat_list);
        waitFor(() -> chats.getAdapter() != null && chats.getAdapter().getItemCount() == 1);
        // Measures and lays the list out at a fixed size so its row exists as a child before it is
        // clicked.
        layout(chats);
        chats.getChildAt(0).findViewById(R.id.layout_direct_chat_view).performClick();

        // The click starts the launcher, which open then runs to reach the thread screen.
        Intent launcher = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(ChatDetailLauncherActivity.class.getName(), launcher.getComponent().getClassName());
        SendbirdChatDetailsActivity screen = open(launcher);
        assertEquals("Asha Rao", ((TextView) screen.findViewById(R.id.title)).getText().toString());
        RecyclerView thread = thread(screen);
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("I have had a fever since Sunday"), rows(thread));
        // Over the messages' bottom end, clear of the chat bar, the button that goes to the newest message.
        View chatBar = screen.findViewById(R.id.layout_chat_bar);
        waitFor(() -> chatBar.getVisibility() == View.VISIBLE);
        ViewsApart.assertShown(screen.findViewById(R.id.scroll_button));
        ViewsApart.assertApart(screen.findViewById(R.id.scroll_button), chatBar);
    }

    @Test
    public void theDoctorsMessageReachesThePatientWhoseReplyAndReadingShow() {
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(screen);
        View chatBar = screen.findViewById(R.id.layout_chat_bar);
        waitFor(() -> thread.getAdapter().getItemCount() == 1 && chatBar.getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(R.id.message_edit_text)).setText("Please take paracetamol");
        // Text in the field alone is expected to show the doctor as typing to the patient, before
        // any send.
        waitFor(() -> patient.typingMembers().contains("doctor-81"));
        screen.findViewById(R.id.send_message_button).performClick();
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        // The patient's side holds both messages in order. On screen, newest first, the doctor's
        // message is row 0, marked Delivered because the patient is online, while the patient's
        // row shows no status.
        assertEquals(Arrays.asList("patient-30: I have had a fever since Sunday", "doctor-81: Please take paracetamol"),
                patient.messages());
        // Shown as the doctor's own, received by the patient (online), the field cleared.
        assertEquals(Arrays.asList("Please take paracetamol Delivered", "I have had a fever since Sunday"), rows(thread));
        assertEquals("", ((EditText) screen.findViewById(R.id.message_edit_text)).getText().toString());
        // Once the send clears the field, the doctor is expected to stop typing.
        waitFor(() -> !patient.typingMembers().contains("doctor-81"));

        patient.read();
        waitFor(() -> rows(thread).get(0).equals("Please take paracetamol Seen"));
        patient.send("Thank you, doctor");
        waitFor(() -> thread.getAdapter().getItemCount() == 3);
        assertEquals("Thank you, doctor", rows(thread).get(0));
        // The rows read apart: the day over the patient's picture beside the bubble; the doctor's message over
        // its time.
        View doctorRow = thread.getChildAt(1);
        // After three messages, newest first, child 1 is the doctor's reply and child 2 is the
        // patient's first message.
        View patientRow = thread.getChildAt(2);
        ViewsApart.assertApart(patientRow.findViewById(R.id.date), patientRow.findViewById(R.id.dp),
                patientRow.findViewById(R.id.chat_item));
        ViewsApart.assertApart(doctorRow.findViewById(R.id.text_message_tv), doctorRow.findViewById(R.id.time_tv));
    }

    @Test
    public void aMessageToAnOfflinePatientShowsSentThenDeliveredThenSeen() {
        // With the patient offline, the test expects Sent first, then Delivered after receive and
        // Seen after read.
        patient.offline();
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(screen);
        View chatBar = screen.findViewById(R.id.layout_chat_bar);
        waitFor(() -> thread.getAdapter().getItemCount() == 1 && chatBar.getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.message_edit_text)).setText("Are you there?");
        screen.findViewById(R.id.send_message_button).performClick();
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        assertEquals("Are you there? Sent", rows(thread).get(0));

        patient.receive();
        waitFor(() -> rows(thread).get(0).equals("Are you there? Delivered"));
        patient.read();
        waitFor(() -> rows(thread).get(0).equals("Are you there? Seen"));
    }

    @Test
    public void aScrollAtTheFirstMessageWithNoOlderOnesLeavesTheThreadRunning() {
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(screen);
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        layout(thread);
        // Collects any exception left uncaught on this thread while the scroll asks for older
        // messages. The earlier handler is put back in finally so other tests keep it, and
        // comparing with an empty list shows any crash in the failure.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            // The oldest message is in view, so the scroll asks for older ones: there are none.
            thread.smoothScrollBy(0, -200);
            // A new message still arriving shows that the thread kept running after the empty
            // load.
            patient.send("It is 101 again");
            waitFor(() -> thread.getAdapter().getItemCount() == 2);
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        assertEquals(new ArrayList<Throwable>(), crashes);
    }

    @Test
    public void thePatientTypingShowsInTheThread() {
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(screen);
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        View typing = screen.findViewById(R.id.layout_typing_indicator);
        // Hidden until the patient types.
        assertEquals(View.GONE, typing.getVisibility());
        layout(thread);

        patient.typing(true);
        waitFor(() -> typing.getVisibility() == View.VISIBLE);
        patient.typing(false);
        waitFor(() -> typing.getVisibility() == View.GONE);
    }

    @Test
    public void aSendbirdPushPostsTheNotificationWhoseTapOpensTheThread() {
        Map<String, String> data = new LinkedHashMap<>();
        // The push data carries the SDK's message as JSON under the "sendbird" key. Its channel
        // url is CHANNEL, so the tap is expected to open this thread.
        data.put("sendbird", "{\"type\":\"MESG\",\"message_id\":77,\"message\":\"Thank you, doctor\","
                + "\"channel\":{\"channel_url\":\"" + CHANNEL + "\"},\"sender\":{\"id\":\"patient-30\",\"name\":\"Asha Rao\"}}");
        PartnerFirebaseMessageService fcm = Robolectric.buildService(PartnerFirebaseMessageService.class).create().get();
        // Both services get the same data: the messaging service as a RemoteMessage, and the
        // listener service as an intent's extras.
        fcm.onMessageReceived(new RemoteMessage(bundle(data)));
        // The work the FCM service queued, as the job runs it.
        Robolectric.buildService(BaseNotificationListenerService.class).create().get()
                .onHandleWork(new Intent().putExtras(bundle(data)));

        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // The notification is looked up under the id the app is expected to post it with.
        Notification shown = shadowOf(manager).getNotification(12355);
        // A content intent made for several activities holds an array, while one made for a single
        // activity holds one intent. The last intent is the screen the tap shows on top, so that
        // is the one opened.
        List<Intent> taps = shadowOf(shown.contentIntent).getSavedIntents() == null
                ? List.of(shadowOf(shown.contentIntent).getSavedIntent())
                : Arrays.asList(shadowOf(shown.contentIntent).getSavedIntents());
        Intent tap = taps.get(taps.size() - 1);
        assertEquals(ChatDetailLauncherActivity.class.getName(), tap.getComponent().getClassName());
        RecyclerView thread = thread(open(tap));
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        // Opened from the tap, the thread shows the message stored on the channel.
        assertEquals(Arrays.asList("I have had a fever since Sunday"), rows(thread));
    }

    @Test
    public void theThreadListsNewestFirstOnlyTheAllowedTypes() {
        // A survey message is not among the allowed types text, image and pdf, so the thread is
        // expected to show only the two text messages.
        patient.send("survey", "Rate your doctor");
        patient.send("The fever is 101 now");
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(screen);
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        assertEquals(Arrays.asList("The fever is 101 now", "I have had a fever since Sunday"), rows(thread));
    }

    @Test
    public void aFrozenChatHidesTheChatBar() {
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        View chatBar = screen.findViewById(R.id.layout_chat_bar);
        waitFor(() -> chatBar.getVisibility() == View.VISIBLE);

        patient.freeze();
        // Freezing the channel while the screen is open is expected to hide the bar without
        // reopening.
        waitFor(() -> chatBar.getVisibility() == View.GONE);
        // Opened again, the frozen chat shows no chat bar.
        SendbirdChatDetailsActivity again = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(again);
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, again.findViewById(R.id.layout_chat_bar).getVisibility());
    }

    /** The thread opened again over itself (as a push's tap opens it), then closed: the thread still shows new messages. */
    @Test
    public void theThreadOpenedOverItselfThenClosedStillShowsThePatientsNewMessages() {
        ActivityController<SendbirdChatDetailsActivity> first = openScreen(ChatIntents.chatDetailLauncherIntent(context, "812"));
        RecyclerView thread = thread(first.get());
        waitFor(() -> thread.getAdapter().getItemCount() == 1);
        // The first screen is stopped, not destroyed, as when another activity covers it.
        first.pause().stop();

        ActivityController<SendbirdChatDetailsActivity> over = openScreen(ChatIntents.chatDetailLauncherIntent(context, "812"));
        waitFor(() -> thread(over.get()).getAdapter().getItemCount() == 1);
        // The second screen is destroyed and the first is brought back; the patient's next message
        // must still reach the first screen's list.
        over.pause().stop().destroy();
        first.restart().resume();

        patient.send("It is 101 again");
        waitFor(() -> thread.getAdapter().getItemCount() == 2);
        assertEquals("It is 101 again", rows(thread).get(0));
    }

    /** A recording shown over the thread, closed with Back, then shown again, pauses when the doctor leaves the thread. */
    @Test
    public void aRecordingShownAgainOverTheThreadPausesWhenTheThreadIsLeft() {
        // Any media source reports 20000 ms of duration and no preparation delay, so the player
        // can start playing under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(20000, 0));
        ActivityController<SendbirdChatDetailsActivity> opened = openScreen(ChatIntents.chatDetailLauncherIntent(context, "812"));
        SendbirdChatDetailsActivity screen = opened.get();
        waitFor(() -> thread(screen).getAdapter().getItemCount() == 1);
        // The player goes into the chat fragment's own child fragment manager, over its root view,
        // with a back stack entry so that Back removes it.
        FragmentManager chat = screen.getSupportFragmentManager().findFragmentById(R.id.sendbird_fragment_container)
                .getChildFragmentManager();
        // As the thread shows a voice message's recording, and shows the same player again for it.
        AudioPlayerFragment player = AudioPlayerFragment.Companion.newInstance("rec-9");
        chat.beginTransaction().add(R.id.root, player, AudioPlayerFragment.TAG).addToBackStack("audio").commit();
        // A visible pause control is taken as the player playing.
        waitFor(() -> player.getView() != null && player.requireView().findViewById(R.id.exo_pause).getVisibility() == View.VISIBLE);
        screen.getOnBackPressedDispatcher().onBackPressed();
        waitFor(() -> !player.isAdded());
        // The same fragment instance is added again after Back removed it.
        chat.beginTransaction().add(R.id.root, player, AudioPlayerFragment.TAG).addToBackStack("audio").commit();
        waitFor(() -> player.getView() != null && player.requireView().findViewById(R.id.exo_pause).getVisibility() == View.VISIBLE);

        // Only the activity is paused; the test expects the player to have paused too, showing
        // play instead of pause.
        opened.pause();
        assertEquals(View.VISIBLE, player.requireView().findViewById(R.id.exo_play).getVisibility());
        assertEquals(View.GONE, player.requireView().findViewById(R.id.exo_pause).getVisibility());
    }

    /** The prescription the doctor writes from the thread is sent into it, to the patient. */
    @Test
    public void thePrescriptionWrittenFromTheThreadIsSentToThePatient() throws Exception {
        // Marks the stored chat record with prescription true before the screen loads it, so the
        // thread is expected to offer the prescription button.
        ReplacementServer.get("consultchats", "812").put("prescription", true);
        SendbirdChatDetailsActivity screen = open(ChatIntents.chatDetailLauncherIntent(context, "812"));
        View chatBar = screen.findViewById(R.id.layout_chat_bar);
        waitFor(() -> thread(screen).getAdapter().getItemCount() == 1 && chatBar.getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.prescription_view).performClick();
        ShadowActivity.IntentForResult written = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DrugActivity.class.getName(), written.intent.getComponent().getClassName());
        assertEquals("9812", written.intent.getBundleExtra("bundle_extras").getString("transaction_id"));

        // The prescription screen hands back the prescription it sent, with its PDF.
        File pdf = new File(context.getCacheDir(), "prescription-7.pdf");
        // A small file holding a PDF header; ISO-8859-1 writes one byte per character.
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes(StandardCharsets.ISO_8859_1));
        // Delivers an OK result as if DrugActivity had returned it, carrying prescription 7 and
        // its file.
        shadowOf(screen).receiveResult(written.intent, Activity.RESULT_OK,
                new Intent().putExtra("prescription_data", new PrescriptionData(7, pdf)));
        // The patient's side is expected to receive a message from the doctor reading
        // Prescription.
        waitFor(() -> patient.messages().contains("doctor-81: Prescription"));
    }

    /**
     * For tests that need only the screen; openScreen's controller lets other tests drive the
     * lifecycle.
     */
    private SendbirdChatDetailsActivity open(Intent launcherIntent) {
        return openScreen(launcherIntent).get();
    }

    private ActivityController<SendbirdChatDetailsActivity> openScreen(Intent launcherIntent) {
        ChatDetailLauncherActivity launcher =
                Robolectric.buildActivity(ChatDetailLauncherActivity.class, launcherIntent).setup().get();
        // The launcher may start the thread screen later, so this polls for it. It then checks the
        // target and builds the screen from the intent the launcher started.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SendbirdChatDetailsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SendbirdChatDetailsActivity.class, opened).setup();
    }

    private static RecyclerView thread(SendbirdChatDetailsActivity screen) {
        // The list that holds the thread's messages.
        return screen.findViewById(R.id.channel_list);
    }

    private static Bundle bundle(Map<String, String> data) {
        Bundle bundle = new Bundle();
        // Each entry becomes a string extra under its own key.
        data.forEach(bundle::putString);
        return bundle;
    }

    private static void layout(View view) {
        // Exact specs at 1080 by 1920, so the view takes that size whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Each row of the thread the screen's window shows (laid out at its size), newest first: its
     * message, then its sending state where it shows one.
     */
    private static List<String> rows(RecyclerView list) {
        View window = list.getRootView();
        // Lays the whole window out again at its current size, so rows added since the last layout
        // have positions before they are read.
        window.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(window.getHeight(), View.MeasureSpec.EXACTLY));
        window.layout(0, 0, window.getWidth(), window.getHeight());
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows lying outside the window's visible area are skipped.
            if (!row.getGlobalVisibleRect(new Rect())) {
                continue;
            }
            String text = ((TextView) row.findViewById(R.id.text_message_tv)).getText().toString();
            View status = row.findViewById(R.id.message_status);
            // Only rows with a visible status view get the sending state appended after a space;
            // patient rows show their text alone.
            if (status != null && status.getVisibility() == View.VISIBLE) {
                text += " " + ((TextView) status.findViewById(R.id.message_status_text)).getText();
            }
            rows.add(text);
        }
        return rows;
    }
}
