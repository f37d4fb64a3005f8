/*
 * Robolectric tests that drive the paid-chat screen through the doctor's actions and then check
 * what reached the server, the chat database, the started intents or the media store. Each test
 * first calls openChat, which signs the doctor in, seeds matching records for the server and the
 * chat database, opens the screen and waits for its thread to load. The test then clicks views,
 * idles the main looper and polls with waitFor until asynchronous loads, uploads and listeners
 * settle. The activity controller is shared in a static field so that closeChat can tear the
 * screen down after each test. Most message tests write their message before opening, so the
 * screen finds it on load; the own-message test writes after opening and relies on the live
 * listener.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.data.entity.SearchSuggestion;
import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatMessage;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatUser;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo;
import com.priridex.droid.consult.service.ConsultService;
import com.priridex.droid.consult.utils.ConsultGalleryActivity;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;
import com.priridex.droid.consult.view.chat.SelfieVideoCallActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.notification.banner.view.BannerFragment;
import com.priridex.droid.prescription.view.DrugActivity;
import com.priridex.droid.prescription.view.SignatureActivity;
import com.priridex.droid.prescription.view.preview.PreviewAndSendFragment;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.testsupport.QueuedWork;
import com.priridex.droid.testsupport.ViewTexts;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

import app.chat.ChatIntents;
import app.consult.api.ConsultUtils;
import app.util.ConsultHelper;
import replacement.server.ReplacementServer;

/**
 * What the signed-in doctor does from a paid chat's screen: cancels the consultation (for one of the
 * server's reasons), plays the patient's voice message, downloads and opens the patient's PDF, sends photos
 * through the consult gallery, answers the screen's banner (sent by ConsultService), is shown the
 * video nudge the server raises, and writes, previews and sends the consult's prescription, which
 * the chat then holds as a PDF to download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {QueuedWork.class, PlayServicesPresent.class}, instrumentedPackages = "com.google.android.gms.common")
public class ChatScreenActionsTest {

    /** The seeded doctor signed in; chat 4545 (transaction 9202) on the server and in the chat database, open. */
    private static NewChatDetailActivity openChat(boolean bannerSeen) {
        Context context = ApplicationProvider.getApplicationContext();
        String accountId = SeededDoctor.signIn(context);
        // The server's record ties thread 4545 to transaction 9202; the cancel tests read it back
        // under "4545", and the nudge test keys its server data by 9202.
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("sdk", "firebase");
        record.put("private_thread_id", "4545");
        record.put("transaction_id", "9202");
        record.put("status", "active");
        record.put("subscription_plan_id", 1);
        record.put("patient", Map.of("name", "Neha Kulkarni", "gender", "female", "age", 29));
        ReplacementServer.put("consultchats", "4545", record);
        // The chat database copy repeats the server's transaction and plan. It is created 5 × 60 ×
        // 1000 = 300,000 ms before now, so the consult starts out already under way.
        FirebaseChats.FirebaseChat chat = new FirebaseChats.FirebaseChat();
        chat.transactionId = 9202;
        chat.subscriptionPlanId = 1;
        chat.status = "active";
        chat.validity = 24;
        chat.createdAt = System.currentTimeMillis() - 5 * 60 * 1000L;
        // Lists "patient-41" as the chat's other user, the same id the message tests put in
        // `from`, so those messages show as the patient's.
        chat.users.put("patient-41", new FirebaseChatUser(0, false));
        FirebaseChatHelper.getInstance().getChatReference(4545).setValue(chat);
        FirebaseUserInfo patient = new FirebaseUserInfo();
        patient.name = "Neha Kulkarni";
        patient.gender = "female";
        patient.age = 29;
        FirebaseChatHelper.getInstance().getPatientReference("patient-41").setValue(patient);
        // Creates the channel before the screen opens, so anything posted under this id while the
        // test runs has a channel to go to.
        context.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("notification.channel.chats", "Chats", NotificationManager.IMPORTANCE_HIGH));
        // Every test passes true except the banner test, which passes false and then finds
        // BannerFragment on the opened screen.
        if (bannerSeen) {
            ConsultUtils.setConsultStatus(context, false);
        }
        // setup() runs create, start and resume; the controller is kept in the static field so
        // that closeChat can end the same activity.
        opened = Robolectric.buildActivity(NewChatDetailActivity.class,
                ChatIntents.newChatDetailIntent(context, 4545)).setup();
        NewChatDetailActivity screen = opened.get();
        // The thread is read from the chat database asynchronously, so callers get the screen only
        // once chatData holds it.
        waitFor(() -> screen.chatData.getThread() != null);
        return screen;
    }

    /** The chat's newest row once it holds the message given, laid out on a phone. */
    private static View newestRow(NewChatDetailActivity screen, String messageId) {
        // Adapter position 0 is the newest message, which is why the wait compares item 0's id.
        RecyclerView messages = screen.binding.chatDetail.rvQuestions;
        waitFor(() -> screen.conversationAdapter.getItemCount() > 0
                && messageId.equals(screen.conversationAdapter.getItem(0).messageId));
        // Robolectric does not lay the list out by itself, and view holders exist only after a
        // measure and layout pass. Without these calls findViewHolderForAdapterPosition returns
        // null. Each call also rebinds rows whose data has changed.
        messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        messages.layout(0, 0, 1080, 1920);
        return messages.findViewHolderForAdapterPosition(0).itemView;
    }

    // Set by every openChat call and read by closeChat, so each test must call openChat before it
    // ends.
    private static ActivityController<NewChatDetailActivity> opened;

    /** The chat closed, so that its listeners on the chat database are gone before the next test. */
    @After
    public void closeChat() {
        // Steps through pause, stop and destroy in lifecycle order, as the platform would.
        opened.pause().stop().destroy();
    }

    @Test
    public void cancellingThePaidConsultSendsTheChosenReason() {
        NewChatDetailActivity screen = openChat(true);

        ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.cancel_paid, 0);
        // Lets the fragment transaction started by the menu action commit, so the tag lookup below
        // finds the cancel sheet.
        shadowOf(Looper.getMainLooper()).idle();
        PaidConsultCancelFragment cancel = (PaidConsultCancelFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("cancel_dialog_fragment");
        RecyclerView reasons = cancel.requireView().findViewById(R.id.cancel_reason_rv);
        // The server's reasons, as the sheet lists them.
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        // Lays the reasons out on a 1080 × 1920 phone area so their holders exist. Positions used
        // here: 1 is "Not my specialization", 2 is "Duplicate consultation" and 3 is "Other".
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        assertEquals("Duplicate consultation", ViewTexts.texts(reasons.findViewHolderForAdapterPosition(2).itemView).trim());
        // The sheet's toolbar offers no action, so it shows no blank button.
        assertFalse(cancel.requireView().findViewById(R.id.toolbar_button).isShown());
        // "Other" shows the box for the doctor's own reason, which is the reason sent.
        reasons.findViewHolderForAdapterPosition(3).itemView.performClick();
        android.widget.EditText own = cancel.requireView().findViewById(R.id.cancel_other_reason);
        assertTrue(own.isShown());
        own.setText("Patient asked to stop");
        cancel.requireView().findViewById(R.id.paid_dialog_submit).performClick();

        // The screen finishes only once the cancellation has gone through, so the server record
        // can be read after this point.
        waitFor(screen::isFinishing);
        Map<String, Object> held = ReplacementServer.get("consultchats", "4545");
        // String.valueOf lets the check pass whether the server stored a boolean or the string
        // "true".
        assertEquals("true", String.valueOf(held.get("cancel_consultation")));
        assertEquals("Patient asked to stop", held.get("reason_text"));
        assertEquals("cancelled", held.get("status"));
    }

    @Test
    public void aSpecialityPickedForAnotherReasonFirstIsNotSentWithTheReasonChosen() {
        NewChatDetailActivity screen = openChat(true);

        ((androidx.appcompat.widget.Toolbar) screen.findViewById(R.id.toolbar)).getMenu()
                .performIdentifierAction(R.id.cancel_paid, 0);
        shadowOf(Looper.getMainLooper()).idle();
        PaidConsultCancelFragment cancel = (PaidConsultCancelFragment) screen.getSupportFragmentManager()
                .findFragmentByTag("cancel_dialog_fragment");
        RecyclerView reasons = cancel.requireView().findViewById(R.id.cancel_reason_rv);
        waitFor(() -> reasons.getAdapter().getItemCount() == 4);
        reasons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        reasons.layout(0, 0, 1080, 1920);
        // "Not my specialization", with the speciality the speciality sheet hands back.
        reasons.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Calls the sheet directly with speciality id 7, as if the speciality sheet had returned
        // Dermatology for the reason just picked.
        cancel.applySpeciality(new SearchSuggestion(7, "Dermatology", "speciality", "Dermatology"), reasons);
        // The doctor then settles on "Duplicate consultation".
        reasons.findViewHolderForAdapterPosition(2).itemView.performClick();
        cancel.requireView().findViewById(R.id.paid_dialog_submit).performClick();

        waitFor(screen::isFinishing);
        Map<String, Object> held = ReplacementServer.get("consultchats", "4545");
        assertEquals("Duplicate consultation", held.get("reason_text"));
        // Because the final reason is not the speciality one, no reallocation data for the earlier
        // pick may go with it.
        assertNull(held.get("reallocation_params"));
    }

    @Test
    public void thePatientsVoiceMessageTappedPlaysInThePlayerAboveTheChat() {
        FirebaseChatMessage voice = new FirebaseChatMessage();
        voice.messageId = "voice-1";
        voice.type = FirebaseChatMessage.TYPE_AUDIO;
        voice.messageType = FirebaseChatMessage.TYPE_AUDIO;
        voice.contentUrl = "rec-1";
        voice.createdAt = System.currentTimeMillis();
        voice.from = "patient-41";
        FirebaseChatHelper.getInstance().getMessagesReference(4545).child("voice-1").setValue(voice);
        // The recording the player fetches, as the platform's player finds it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://voice.example/consult/voicecall/rec-1"),
                new ShadowMediaPlayer.MediaInfo(20000, 0));
        NewChatDetailActivity screen = openChat(true);
        View row = newestRow(screen, "voice-1");
        // ViewTexts joins the row's texts with newlines, so the row must start with its label and
        // then the Play control.
        assertTrue(ViewTexts.texts(row).startsWith("Audio call\nPlay\n"));

        row.findViewById(R.id.attachment_layout).performClick();
        // Runs the posted work that shows the player and starts playback before its views are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        // The player shows above the messages and plays: its pause control is up.
        assertTrue(screen.findViewById(R.id.mediaPlayerView).isShown());
        assertTrue(screen.findViewById(R.id.exo_pause).isShown());
    }

    @Test
    public void thePatientsPdfTappedIsDownloadedIntoDownloads() throws Exception {
        FirebaseChatMessage pdf = new FirebaseChatMessage();
        pdf.messageId = "pdf-1";
        pdf.type = FirebaseChatMessage.TYPE_FILE;
        pdf.messageType = FirebaseChatMessage.TYPE_FILE;
        pdf.message = "rx.pdf";
        pdf.fileUrl = "consult/files/rx.pdf";
        pdf.createdAt = System.currentTimeMillis();
        pdf.from = "patient-41";
        FirebaseChatHelper.getInstance().getMessagesReference(4545).child("pdf-1").setValue(pdf);
        NewChatDetailActivity screen = openChat(true);
        // The patient's report, as the patient uploaded it to the consult's files.
        byte[] report = "%PDF-1.4 report of Neha".getBytes(StandardCharsets.ISO_8859_1);
        // Stored under the message's file name, so the download of "consult/files/rx.pdf" finds
        // these bytes.
        ReplacementServer.put("consultfiles", "rx.pdf", new LinkedHashMap<>(Map.of("content", report)));
        View row = newestRow(screen, "pdf-1");
        assertTrue(ViewTexts.texts(row).startsWith("rx.pdf\n"));
        // Nothing is asked before the tap; the storage request below comes from the download
        // itself.
        assertNull(shadowOf(screen).getLastRequestedPermission());

        row.findViewById(R.id.attachment_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The download asks for the storage it writes to; once allowed, the report is saved in Downloads.
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Robolectric does not deliver permission results by itself, so the grant is recorded
        // first and the screen's callback is then called directly with PERMISSION_GRANTED.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});
        // The saved name is the message id, an underscore and the file name: "pdf-1_rx.pdf".
        // Comparing with Arrays.toString gives a readable difference if the bytes do not match.
        assertEquals(Arrays.toString(report), Arrays.toString(downloaded(screen, "pdf-1_rx.pdf")));

        // Downloaded, the row offers to open it; tapped again, the report opens in a PDF viewer.
        waitFor(() -> ViewTexts.texts(newestRow(screen, "pdf-1")).contains("Open"));
        // Drops the intents started earlier, so the peek below can see only the open that this tap
        // starts.
        shadowOf(screen).clearNextStartedActivities();
        newestRow(screen, "pdf-1").findViewById(R.id.attachment_layout).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The started intent wraps the actual VIEW intent in EXTRA_INTENT, so the action, type and
        // data are read from the inner intent.
        Intent view = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Reads the display name back through the content resolver, which shows the viewer is
        // given the saved file and not some other file.
        try (Cursor shown = screen.getContentResolver().query(view.getData(),
                new String[] {MediaStore.MediaColumns.DISPLAY_NAME}, null, null, null)) {
            assertTrue(shown.moveToFirst());
            assertEquals("pdf-1_rx.pdf", shown.getString(0));
        }
    }

    /** The bytes of the file of that name in Downloads (the media store's), once there. */
    private static byte[] downloaded(Context context, String name) throws Exception {
        // Holds the path found inside the polling lambda, which can only write to an effectively
        // final reference.
        AtomicReference<String> saved = new AtomicReference<>();
        waitFor(() -> {
            // Looks up the "_data" path of the Downloads entry with that exact display name; the
            // selection argument keeps the name out of the SQL text.
            try (Cursor found = context.getContentResolver().query(
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI, new String[] {"_data"},
                    MediaStore.MediaColumns.DISPLAY_NAME + "=?", new String[] {name}, null)) {
                saved.set(found.moveToFirst() ? found.getString(0) : null);
            }
            // The media-store row can appear before its bytes are written, so the wait also
            // requires a non-empty file.
            return saved.get() != null && new File(saved.get()).length() > 0;
        });
        return Files.readAllBytes(new File(saved.get()).toPath());
    }

    @Test
    public void photosFromTheConsultGalleryAreSentIntoTheChat() throws Exception {
        NewChatDetailActivity screen = openChat(true);

        // Two photos, one after the other: JPEGs, '%' after their end. The first asks for storage.
        for (int sent = 1; sent <= 2; sent++) {
            // Tapping the attachment starts ConsultGalleryActivity for a result; that activity is
            // then built from the same intent so the test can drive it.
            screen.binding.chatDetail.chatBar.attachmentImage.performClick();
            ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
            assertEquals(ConsultGalleryActivity.class.getName(), open.intent.getComponent().getClassName());
            ConsultGalleryActivity gallery = Robolectric.buildActivity(ConsultGalleryActivity.class, open.intent).setup().get();
            RecyclerView options = ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.recyclerView);
            // measure(0, 0) passes UNSPECIFIED specs, and the 1000 × 1000 layout then creates the
            // three option holders.
            options.measure(0, 0);
            options.layout(0, 0, 1000, 1000);
            // The digital prescription first, then the camera and the gallery.
            assertEquals(3, options.getAdapter().getItemCount());
            // Position 2 is the gallery, after the digital prescription and the camera.
            options.findViewHolderForAdapterPosition(2).itemView.performClick();
            if (sent == 1) {
                ShadowActivity.PermissionsRequest asked = shadowOf(gallery).getLastRequestedPermission();
                assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, asked.requestedPermissions[0]);
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                gallery.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_GRANTED});
            }
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.IntentForResult chooser = shadowOf(gallery).getNextStartedActivityForResult();
            // Writes a 64 × 48 black RGB JPEG and then five extra bytes that include the pass
            // number, so the two photos never have the same bytes.
            File photo = File.createTempFile("rash" + sent, ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", out);
                out.write(new byte[] {'%', 'G', 7, (byte) sent, '%'});
            }
            // Hands the photo's file URI back to the gallery as the picker's result; the gallery
            // then finishes with its own result.
            shadowOf(gallery).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            assertTrue(gallery.isFinishing());

            // Passes the gallery's result code and intent on to the chat screen, as the platform
            // would when the gallery closes.
            shadowOf(screen).receiveResult(open.intent, shadowOf(gallery).getResultCode(), shadowOf(gallery).getResultIntent());
            screen.findViewById(R.id.send_attachment_button).performClick();
            // A copy of the loop counter that the lambda can capture.
            int uploads = sent;
            waitFor(() -> ReplacementServer.all("consultfiles").size() == uploads);
        }

        // Each uploaded photo goes to the patient as an image message, which shows the photo.
        for (Map<String, Object> uploaded : ReplacementServer.all("consultfiles")) {
            // Each upload is filed under thread 4545, and its full_url is what the chat message
            // carries as fileUrl.
            assertEquals("4545", uploaded.get("private_thread_id"));
            AtomicReference<Integer> row = new AtomicReference<>();
            waitFor(() -> {
                // Scans every row, because the two photos' messages need not be at fixed
                // positions.
                for (int i = 0; i < screen.conversationAdapter.getItemCount(); i++) {
                    if (uploaded.get("full_url").equals(screen.conversationAdapter.getItem(i).fileUrl)) {
                        row.set(i);
                        return true;
                    }
                }
                return false;
            });
            RecyclerView messages = screen.binding.chatDetail.rvQuestions;
            // The layout is repeated inside the wait because the image loads asynchronously and
            // its row has to be rebound to show the loaded image.
            waitFor(() -> {
                messages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                messages.layout(0, 0, 1080, 1920);
                ImageView image = messages.findViewHolderForAdapterPosition(row.get()).itemView.findViewById(R.id.attached_file);
                // Glide's load of the photo, in place of the placeholder.
                return image.isShown() && image.getDrawable() instanceof BitmapDrawable
                        && shadowOf(image.getDrawable()).getCreatedFromResId() != R.drawable.ic_image_placeholder;
            });
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theVideoNudgeTheServerRaisesOpensTheSelfieVideoCall() {
        NewChatDetailActivity screen = openChat(true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO);
        // The nudge is keyed by transaction 9202, the transaction that openChat gave this thread.
        ReplacementServer.put("consultvideonudges", "9202", (Map<String, Object>) ReplacementServer.fromJson(
                "{\"show_nudge\":true,\"nudge_details\":{\"recommended\":{\"nudge_option\":\"video_screen_nudge\","
                        + "\"title\":\"Neha may need to be seen\",\"patient_name\":\"Neha Kulkarni\","
                        + "\"cta\":{\"video_call\":{\"display_text\":\"Start video call\",\"action_type\":\"VIDEO\"}}}}}"));
        // The status node sits under the thread id and then the doctor's id.
        DatabaseReference status = ConsultHelper.getConsultFirebaseDb()
                .getReference("threadStatus/4545/" + screen.chatData.getDoctorId());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) {
            // What the sign-in opened before.
        }

        // The server marks the doctor's status in the thread in the chat database: a nudge waits.
        status.setValue(1);

        // The nudge is asked for once, shown on the selfie call screen, then cleared.
        AtomicReference<Object> held = new AtomicReference<>();
        // A new single-value read is made on each poll. The status returns to 0 once the screen
        // has handled the nudge, and String.valueOf matches either a number or a string.
        waitFor(() -> {
            status.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    held.set(snapshot.getValue());
                }

                @Override
                public void onCancelled(DatabaseError error) {
                }
            });
            return "0".equals(String.valueOf(held.get()));
        });
        // Exactly one request to the nudge endpoint for transaction 9202: the nudge is asked for
        // once, not again after each status change.
        assertEquals(1, ReplacementServer.requests().stream().filter(r -> r.endsWith("/consult/video_nudge/9202")).count());
        // The drain above emptied the queue, so the next started-for-result intent is the nudge's.
        Intent selfie = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(SelfieVideoCallActivity.class.getName(), selfie.getComponent().getClassName());
        assertEquals("Neha Kulkarni", selfie.getStringExtra("patient_name"));
        assertEquals("Start video call", selfie.getStringExtra("cta_name"));
        // The selfie screen reads: the patient, what the patient asked for, then the chat beside the video call.
        SelfieVideoCallActivity selfieScreen = Robolectric.buildActivity(SelfieVideoCallActivity.class, selfie).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ViewTexts.texts(selfieScreen.findViewById(R.id.root_layout)).contains("Neha Kulkarni\n"));
        ViewsApart.assertApart(selfieScreen.findViewById(R.id.patient_name), selfieScreen.findViewById(R.id.requested_call),
                selfieScreen.findViewById(R.id.chat), selfieScreen.findViewById(R.id.label_video_call));
        // Nothing else was started after the selfie screen.
        assertNull(shadowOf(screen).getNextStartedActivityForResult());
        // The chat, its status still its state, stays up.
        assertEquals("active", screen.chatData.getThread().status);
        assertFalse(screen.isFinishing());
    }

    @Test
    public void laterOnTheChatScreensBannerIsSentByTheConsultService() {
        NewChatDetailActivity screen = openChat(false);
        // Present only because openChat(false) skipped setting the consult status.
        BannerFragment banner = (BannerFragment) screen.getSupportFragmentManager().findFragmentByTag(BannerFragment.TAG);

        banner.requireView().findViewById(R.id.banner_dismiss_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The platform runs the work the banner queued.
        Intent work = QueuedWork.take(ConsultService.class);
        ConsultService service = Robolectric.buildService(ConsultService.class).create().get();
        // The work is run synchronously here; the platform would run it on its own schedule.
        service.onHandleWork(work);
        String accountId = String.valueOf(ReplacementServer.map(ReplacementServer.accountBy("email",
                com.priridex.droid.account.service.SeededSignIn.EMAIL).get("account")).get("id"));
        // The banner action is filed under the account id followed by "-10", and dismissing the
        // banner records "secondary".
        Map<String, Object> action = ReplacementServer.get("consultbanneractions", accountId + "-10");
        assertEquals("secondary", action.get("action"));
    }

    @Test
    public void thePrescriptionWrittenFromTheChatIsSentIntoItAsAPdfThatDownloads() throws Exception {
        NewChatDetailActivity screen = openChat(true);

        // The chat's bar shows its buttons beside the message box, below the messages.
        ViewsApart.assertApart(screen.binding.chatDetail.rvQuestions, screen.binding.chatDetail.chatBar.attachmentImage,
                screen.binding.chatDetail.chatBar.messageEditText, screen.binding.chatDetail.chatBar.prescriptionView,
                screen.binding.chatDetail.chatBar.quickQuestionImage);
        // Opens DrugActivity for a result, and that activity is then built from the same intent.
        screen.binding.chatDetail.chatBar.prescriptionView.performClick();
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(DrugActivity.class.getName(), open.intent.getComponent().getClassName());
        DrugActivity prescription = Robolectric.buildActivity(DrugActivity.class, open.intent).setup().get();
        // A new prescription, for the patient of the server's chat.
        waitFor(() -> prescription.findViewById(R.id.btn_add_provisional_diagnosis) != null
                && ViewTexts.texts(prescription.findViewById(android.R.id.content)).contains("Neha Kulkarni\nF, 29 years\n"));
        // Opening the prescription screen creates prescription "1" on the server for the chat's
        // patient.
        assertEquals("Neha Kulkarni", ReplacementServer.map(ReplacementServer.get("prescriptions", "1").get("user_details")).get("patient_name"));
        // The doctor adds the server's "Viral fever" as the provisional diagnosis.
        prescription.findViewById(R.id.btn_add_provisional_diagnosis).performClick();
        waitFor(() -> prescription.findViewById(R.id.search_view) != null);
        ((SearchView) prescription.findViewById(R.id.search_view)).setQuery("fev", false);
        RecyclerView diagnoses = prescription.findViewById(R.id.recycler_view);
        AtomicReference<View> fever = new AtomicReference<>();
        // Suggestions arrive asynchronously, so each poll lays the list out again and searches the
        // visible rows for the one that starts with "Viral fever".
        waitFor(() -> {
            diagnoses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            diagnoses.layout(0, 0, 1080, 1920);
            for (int i = 0; i < diagnoses.getChildCount(); i++) {
                if (ViewTexts.texts(diagnoses.getChildAt(i)).startsWith("Viral fever\n")) {
                    fever.set(diagnoses.getChildAt(i));
                }
            }
            return fever.get() != null;
        });
        fever.get().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((BottomSheetDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_save_pd).performClick();
        waitFor(() -> prescription.findViewById(R.id.btn_save_prescription) != null);
        // Save asks for the signature first; the doctor signs, then saves and sees the preview.
        prescription.findViewById(R.id.btn_save_prescription).performClick();
        // Saving before signing starts SignatureActivity; its toolbar button is pressed and
        // RESULT_OK is then returned with no data.
        Intent sign = shadowOf(prescription).getNextStartedActivityForResult().intent;
        Robolectric.buildActivity(SignatureActivity.class, sign).setup().get().findViewById(R.id.toolbar_button).performClick();
        shadowOf(prescription).receiveResult(sign, Activity.RESULT_OK, null);
        // Ticks the agreement; the second save leads on to the preview fragment.
        prescription.findViewById(R.id.signature_agreement).performClick();
        prescription.findViewById(R.id.btn_save_prescription).performClick();
        waitFor(() -> prescription.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                instanceof PreviewAndSendFragment);

        prescription.getSupportFragmentManager().findFragmentById(R.id.fragment_container).requireView()
                .findViewById(R.id.btn_send_prescription).performClick();
        // Sending finishes the prescription screen, and the server marks prescription "1" as sent.
        waitFor(prescription::isFinishing);
        assertEquals("sent", ReplacementServer.get("prescriptions", "1").get("status"));
        assertEquals("Viral fever", ReplacementServer.map(((List<?>) ReplacementServer.get("prescriptions", "1")
                .get("provisional_diagnosis")).get(0)).get("diagnosis_name"));

        // Back in the chat, the prescription goes to the patient as a PDF row; tapped, it is saved in Downloads.
        shadowOf(screen).receiveResult(open.intent, shadowOf(prescription).getResultCode(), shadowOf(prescription).getResultIntent());
        // Granted in advance, so this download goes ahead with no permission request, unlike the
        // PDF test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AtomicReference<String> sent = new AtomicReference<>();
        // Waits until the newest message is a PDF and records its id, which is not known in
        // advance.
        waitFor(() -> {
            FirebaseChatMessage newest = screen.conversationAdapter.getItemCount() > 0 ? screen.conversationAdapter.getItem(0) : null;
            sent.set(newest != null && newest.isPdf() ? newest.messageId : null);
            return sent.get() != null;
        });
        waitFor(() -> ViewTexts.texts(newestRow(screen, sent.get())).contains("Download"));
        newestRow(screen, sent.get()).findViewById(R.id.attachment_layout).performClick();
        // The saved name is the message id joined to "prescription-1.pdf", where 1 is the
        // prescription's server id.
        String pdf = new String(downloaded(screen, sent.get() + "_prescription-1.pdf"), StandardCharsets.ISO_8859_1);
        // ISO-8859-1 maps each byte to one char, so the PDF header and the name, in PDF's
        // parenthesised string form, can be searched for as text.
        assertTrue(pdf, pdf.startsWith("%PDF-") && pdf.contains("(Neha Kulkarni)"));
    }

    @Test
    public void theChatHoldsThePatientsMessageItShows() {
        FirebaseChatMessage text = new FirebaseChatMessage();
        text.messageId = "text-1";
        text.type = FirebaseChatMessage.TYPE_TEXT;
        text.messageType = FirebaseChatMessage.TYPE_TEXT;
        text.message = "Still feverish since last night";
        text.createdAt = System.currentTimeMillis();
        text.from = "patient-41";
        // Written before the screen opens, so the message comes in with the chat's first load.
        FirebaseChatHelper.getInstance().getMessagesReference(4545).child("text-1").setValue(text);
        NewChatDetailActivity screen = openChat(true);
        // Called only to wait until the message is shown.
        newestRow(screen, "text-1");
        // The chat keeps the message it shows, so the same message arriving again is not taken twice.
        assertTrue(screen.chatData.getMessages().stream().anyMatch(m -> "text-1".equals(m.messageId)));
    }

    @Test
    public void theDoctorsOwnMessageStaysOnTheDoctorsSideWhenTheChatsNotificationReopensIt() {
        NewChatDetailActivity screen = openChat(true);
        FirebaseChatMessage own = new FirebaseChatMessage();
        own.messageId = "own-1";
        own.type = FirebaseChatMessage.TYPE_TEXT;
        own.messageType = FirebaseChatMessage.TYPE_TEXT;
        own.message = "Take paracetamol twice a day";
        own.createdAt = System.currentTimeMillis();
        // Sent from the doctor's own account id, so the row is laid out as the doctor's.
        own.from = AccountUtils.newInstance(screen).getUserAccountId();
        // Written after the screen opened, so it arrives through the live listener.
        FirebaseChatHelper.getInstance().getMessagesReference(4545).child("own-1").setValue(own);
        // The doctor's rows carry the sending status; the patient's do not.
        assertNotNull(newestRow(screen, "own-1").findViewById(R.id.status_iv));

        // Delivers the notification's intent to the screen that is already open; the row must keep
        // the doctor's layout afterwards.
        opened.newIntent(ChatIntents.paidThreadNotificationIntent(4545));
        assertNotNull(newestRow(screen, "own-1").findViewById(R.id.status_iv));
    }
}
