package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.view.ChatDetailLauncherActivity;
import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity;
import com.sendbird.android.ChatPatient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.chat.ChatIntents;
import replacement.server.ReplacementServer;

/**
 * A chat the chat SDK holds: its thread screen (SendbirdChatDetailsActivity hosting ChatDetailFragment)
 * with the patient on the other side of the SDK stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class SendbirdChatTest {

    private static final String CHANNEL = "sendbird_group_channel_812";
    private final Context context = ApplicationProvider.getApplicationContext();
    private ChatPatient patient;

    @Before
    public void aSendbirdChatOnTheServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        AccountPreferenceUtils.newInstance(context).set("account_id", "81");
        Map<String, Object> chat = new LinkedHashMap<>();
        chat.put("sdk", "sendbird");
        chat.put("private_thread_id", "812");
        chat.put("transaction_id", "9812");
        chat.put("channel_url", CHANNEL);
        chat.put("is_active", true);
        chat.put("allowed_message_types", Arrays.asList("text", "image", "pdf"));
        chat.put("meta", Map.of("participants", Arrays.asList(
                Map.of("user_id", "doctor-81", "name", "Dr. Maya Ellis"),
                Map.of("user_id", "patient-30", "name", "Asha Rao"))));
        ReplacementServer.put("consultchats", "812", chat);
        patient = new ChatPatient("patient-30", CHANNEL, "doctor-81");
        patient.send("I have had a fever since Sunday");
    }

    @Test
    public void theLauncherOpensTheThreadWithThePatientsMessages() {
        SendbirdChatDetailsActivity screen = open();
        RecyclerView thread = screen.findViewById(R.id.channel_list);
        await(() -> thread.getAdapter().getItemCount() == 1);
        assertEquals(Arrays.asList("I have had a fever since Sunday"), texts(thread));
    }

    private SendbirdChatDetailsActivity open() {
        ChatDetailLauncherActivity launcher = Robolectric.buildActivity(ChatDetailLauncherActivity.class,
                ChatIntents.chatDetailLauncherIntent(context, "812")).setup().get();
        await(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        Intent opened = shadowOf(launcher).getNextStartedActivity();
        assertEquals(SendbirdChatDetailsActivity.class.getName(), opened.getComponent().getClassName());
        return Robolectric.buildActivity(SendbirdChatDetailsActivity.class, opened).setup().get();
    }

    /** The texts of the thread's rows, newest first. */
    private static List<String> texts(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            texts.add(((TextView) row.findViewById(R.id.text_message_tv)).getText().toString());
        }
        return texts;
    }

    private static void await(BooleanSupplier condition) {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }
}
