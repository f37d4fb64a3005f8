/*
 * Tests ChatDetailLauncherViewModel without a network, each case wiring it to a fixed doctor token
 * "doc-1", an in-memory metadata source and real ChatPreferences. fetchMetaData finishes its work
 * on the main looper, so each test idles it through settle before reading getMetaDataFlow. The
 * cases cover successful metadata, which is stored in the preferences with the non-doctor
 * participant as the Sendbird user. They also cover a thrown failure, which surfaces its message
 * and leaves the preferences alone, and a null thread id, which never reaches the source.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import app.consult.repository.MetaDataSource;
import app.util.Result2;

import chat.sendbird.prefs.ChatPreferences;
import chat.sendbird.prefs.ChatTokenProvider;

import com.priridex.droid.consult.view.ChatDetailLauncherViewModel;
import com.priridex.droid.consult.view.sendbird.data.model.MetaData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

/** Opening a chat from a link or a push: its metadata names the SDK and the patient to chat with. */
@RunWith(RobolectricTestRunner.class)
public class ChatLaunchRulesTest {

    /**
     * The same preferences object is handed to the view model, so the test reads back what the
     * view model wrote; JUnit 4 makes a new test instance, and so new preferences, per test
     * method.
     */
    private final ChatPreferences prefs = new ChatPreferences(ApplicationProvider.getApplicationContext());
    /**
     * The doctor's id "doc-1" matches the first participant in the fetched metadata, which is how
     * the other participant, "pat-9", is picked as the partner.
     */
    private final ChatTokenProvider doctor = () -> "doc-1";

    /** The metadata source the launcher reads (the consult API in the app), answering from memory. */
    private interface Answer {
        /**
         * Returns the metadata for a private thread id, or throws to simulate a failed fetch.
         */
        MetaData answer(String privateId);
    }

    private ChatDetailLauncherViewModel launcher(Answer answer) {
        // The continuation is ignored and the answer returned directly, so the fetch completes
        // without waiting, and any exception thrown by answer comes straight out of the call.
        MetaDataSource source = (privateId, continuation) -> answer.answer(privateId);
        return new ChatDetailLauncherViewModel(doctor, source, prefs);
    }

    private static void settle() {
        // Runs every task queued on the main looper so the view model's fetch and flow update have
        // finished before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void fetchedMetadataKeepsTheThreadAndThePatientAsTheChatPartner() {
        // SDK "sendbird" and private thread id "77" are what the asserts read back, with
        // participants "doc-1" (the doctor) and "pat-9".
        MetaData meta = new MetaData("sendbird", "channel-1", "77", "t-1", "active", "active", true, null,
                true, false, null, null, Arrays.asList("text"),
                new MetaData.Data(Arrays.asList(new MetaData.Data.Participant("doc-1", "Dr Ellis", null),
                        new MetaData.Data.Participant("pat-9", "Sam", null))));
        ChatDetailLauncherViewModel viewModel = launcher(id -> meta);
        viewModel.fetchMetaData("77");
        settle();
        Result2<MetaData> result = viewModel.getMetaDataFlow().getValue();
        assertTrue(result instanceof Result2.ValueResult);
        assertEquals("sendbird", result.getData().getSdk());
        // Thread "77" is stored, and the Sendbird user is "pat-9", not the doctor's own "doc-1".
        assertEquals("77", prefs.getPrivateThreadId());
        assertEquals("pat-9", prefs.getSendbirdUserId());
    }

    @Test
    public void aFailedFetchReportsItsMessageAndKeepsThePreferences() {
        // A prior thread id "5" is seeded so any overwrite by the failing fetch would show.
        prefs.setPrivateThreadId("5");
        ChatDetailLauncherViewModel viewModel = launcher(id -> {
            throw new IllegalStateException("offline");
        });
        viewModel.fetchMetaData("77");
        settle();
        // The exception's message, "offline", becomes the flow result's message.
        assertEquals("offline", viewModel.getMetaDataFlow().getValue().getMessage());
        assertEquals("5", prefs.getPrivateThreadId());
    }

    @Test
    public void withoutAThreadIdNothingIsFetched() {
        // Records whether the source was ever called.
        AtomicBoolean asked = new AtomicBoolean();
        ChatDetailLauncherViewModel viewModel = launcher(id -> {
            asked.set(true);
            return new MetaData();
        });
        viewModel.fetchMetaData(null);
        settle();
        assertFalse(asked.get());
        // The flow still holds a plain DataResult rather than a ValueResult, since no fetch took
        // place.
        assertTrue(viewModel.getMetaDataFlow().getValue() instanceof Result2.DataResult);
    }
}
