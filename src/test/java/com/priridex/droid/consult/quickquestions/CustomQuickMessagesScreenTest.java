/*
 * Checks the custom quick messages screen in its two modes, which the intent action selects. The
 * add test passes problem area 7, types a message, presses the toolbar button and, once the
 * activity finishes, expects exactly one stored message with that text, that area and the
 * signed-in account. The delete test seeds message 3 on the server, passes the same message as a
 * QuickQuestion list extra, lays the delete list out, presses the toolbar button and expects the
 * stored message gone.
 */
package com.priridex.droid.consult.quickquestions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.data.entity.QuickQuestion;
import com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The doctor's own quick messages for the chat (CustomQuickMessagesActivity, as the chat's quick
 * questions open it): a message added is kept on the server under its problem area, and a message
 * chosen for deletion leaves the server.
 */
@RunWith(RobolectricTestRunner.class)
public class CustomQuickMessagesScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();
    private String accountId;

    @Before
    public void signIn() {
        // Each test runs as a signed-in doctor; this account id is the one a saved message must
        // carry.
        accountId = SeededDoctor.signIn(context);
    }

    @Test
    public void aMessageAddedIsKeptUnderItsProblemArea() {
        Intent add = new Intent(context, CustomQuickMessagesActivity.class)
                .setAction("com.priridex.droid.consult/consult/addQuickQuestion").putExtra("extra_problem_area_id", 7);
        CustomQuickMessagesActivity activity = Robolectric.buildActivity(CustomQuickMessagesActivity.class, add).setup().get();
        // Typing needs the content field, so the test holds until the screen has it.
        waitFor(() -> activity.findViewById(R.id.quickQuestionContentVal) != null);
        ((EditText) activity.findViewById(R.id.quickQuestionContentVal)).setText("How long have you had the fever?");
        activity.findViewById(R.id.toolbar_button).performClick();
        // The test treats finishing as the save having completed, so the server is read only after
        // it.
        waitFor(activity::isFinishing);

        List<Map<String, Object>> kept = ReplacementServer.all("consultquickmessages");
        assertEquals(1, kept.size());
        // contains rather than equals lets the stored text hold the typed words within any
        // surrounding text.
        assertTrue(String.valueOf(kept.get(0).get("message_text")).contains("How long have you had the fever?"));
        // The area id may come back as any Number type, so it is compared through intValue().
        assertEquals(7, ((Number) kept.get(0).get("problem_area_id")).intValue());
        assertEquals(accountId, kept.get(0).get("account_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aMessageChosenForDeletionLeavesTheServer() {
        Map<String, Object> message = new LinkedHashMap<>();
        message.put("custom_quick_message_id", 3);
        message.put("message_text", "Any allergies?");
        message.put("problem_area_id", 7);
        message.put("account_id", accountId);
        // Message 3 is seeded on the server under the signed-in account before the screen opens.
        ReplacementServer.put("consultquickmessages", "3", message);
        // The QuickQuestion carries the same id 3 and text as the stored message.
        ArrayList<QuickQuestion> shown = new ArrayList<>(List.of(new QuickQuestion(3, "Any allergies?")));
        Intent delete = new Intent(context, CustomQuickMessagesActivity.class)
                .setAction("com.priridex.droid.consult/consult/deleteQuickQuestion")
                .putParcelableArrayListExtra("extra_quick_questions", shown);
        CustomQuickMessagesActivity activity = Robolectric.buildActivity(CustomQuickMessagesActivity.class, delete).setup().get();
        waitFor(() -> activity.findViewById(R.id.delete_question_list) != null);
        RecyclerView list = activity.findViewById(R.id.delete_question_list);
        // Measuring and laying out the list creates its rows before the toolbar button is pressed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The only message shows chosen.
        activity.findViewById(R.id.toolbar_button).performClick();
        waitFor(activity::isFinishing);

        // A null read means message 3 is no longer on the server.
        assertNull(ReplacementServer.get("consultquickmessages", "3"));
        assertTrue(activity.isFinishing());
    }
}
