/*
 * Binds a TypingStatusHelper to a subtitle TextView for doctor doc-1, patient pat-9 and thread 77,
 * then checks both directions through the realtime database under
 * privateThreads/77/users/<user>/typing. Text passed to the helper's setText becomes a boolean at
 * the doctor's node, which the test reads back with a one-shot listener. A boolean written at the
 * patient's node changes the subtitle. Database writes and callbacks run on the main looper, so
 * every step is followed by settle before its assertion.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ConsultHelper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;
import com.priridex.droid.consult.view.chat.helpers.TypingStatusHelper;
import com.priridex.droid.consult.view.chat.helpers.TypingStatusHelperImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;

/** The typing state of a paid chat in the chat database: what the doctor publishes and what the patient's shows. */
@RunWith(RobolectricTestRunner.class)
public class TypingStateTest {

    private ActivityController<AppCompatActivity> screen;
    private TextView subtitle;
    private TypingStatusHelper helper;

    @Before
    public void bind() {
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        subtitle = new TextView(screen.get());
        subtitle.setText("Online");
        helper = TypingStatusHelperImpl.create();
        // The callback after the thread id sets the subtitle back to Online, which is the text the
        // second test expects once the patient's flag turns false. Passing the activity's
        // lifecycle is what lets a pause of the screen reach the helper.
        helper.bindLink(subtitle, "doc-1", "pat-9", 77, () -> {
            subtitle.setText("Online");
            return Unit.INSTANCE;
        }, screen.get().getLifecycle());
        settle();
    }

    private static void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static DatabaseReference typing(String user) {
        return ConsultHelper.getConsultFirebaseDb().getReference("privateThreads/77/users/" + user + "/typing");
    }

    /**
     * Returns the value stored at ref, or null if no callback has run by the time the looper is
     * idle or the read is cancelled. The listener fills the AtomicReference, and settle drains the
     * main looper so that the callback has run before get.
     */
    private static Object read(DatabaseReference ref) {
        AtomicReference<Object> value = new AtomicReference<>();
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value.set(snapshot.getValue()); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        settle();
        return value.get();
    }

    @Test
    public void theDoctorTypesWhileTextIsWrittenAndStopsWhenItIsClearedOrTheChatPauses() {
        helper.setText("Take the");
        assertEquals(true, read(typing("doc-1")));
        helper.setText("");
        assertEquals(false, read(typing("doc-1")));
        helper.setText("Take the tablets");
        // The text is left non-empty here, so the false value read after this comes from the
        // pause, not from clearing the text.
        screen.pause();
        assertEquals(false, read(typing("doc-1")));
    }

    @Test
    public void thePatientTypingShowsOnTheSubtitleUntilThePatientStops() {
        typing("pat-9").setValue(true);
        settle();
        assertEquals("is typing…", subtitle.getText().toString());
        typing("pat-9").setValue(false);
        settle();
        assertEquals("Online", subtitle.getText().toString());
    }
}
