package com.priridex.droid.feedback;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.feedback.view.FeedbackDetailActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * One patient's feedback, opened from the dashboard's list with the extras its row gives: the
 * screen shows the server's review and whether the patient recommends the doctor, marks it read
 * on the server, and its Reply opens the editor, which refuses a blank reply and sends the
 * doctor's reply, which the server keeps on the review and the screen then shows.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackDetailScreenTest {

    @Test
    public void showsTheReviewAndSendsTheReply() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> response = new LinkedHashMap<>();
        response.put("id", 30);
        response.put("review_text", "Dr was kind");
        response.put("reviewed_on", "2026-12-01");
        response.put("review_alterations", new ArrayList<>());
        Map<String, Object> review = new LinkedHashMap<>();
        review.put("id", 3);
        review.put("recommendation", "yes");
        review.put("unread", true);
        review.put("survey_response", response);
        Map<String, Object> feedback = new LinkedHashMap<>();
        feedback.put("review", review);
        feedback.put("entity_id", "7");
        feedback.put("doctor_id", "7");
        ReplacementServer.put("feedbackreviews", "3", feedback);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), FeedbackDetailActivity.class)
                .putExtra("feedback_id", "3")
                .putExtra("entity_id", "7")
                .putExtra("feedback_survey_response_id", "30")
                .putExtra("read_status", true)
                .putExtra("patient_name", "Asha Rao")
                .putExtra("time_ago", "2 days ago");

        FeedbackDetailActivity activity = Robolectric.buildActivity(FeedbackDetailActivity.class, intent).setup().get();
        View screen = activity.getWindow().getDecorView();
        String recommended = activity.getString(R.string.feedback_recommended);
        waitFor(() -> texts(screen).contains("Dr was kind"));
        assertTrue(texts(screen).contains("Dr was kind"));
        assertTrue(texts(screen).contains(recommended));
        // The feedback's card reads apart: whether the patient recommends, then when.
        View card = activity.findViewById(R.id.header_binding2);
        ViewsApart.assertApart(card.findViewById(R.id.title_view), card.findViewById(R.id.subtitle_view));
        // the unread review, once shown, is marked read on the server
        waitFor(() -> Boolean.FALSE.equals(review.get("unread")));
        assertEquals(Boolean.FALSE, review.get("unread"));

        // Reply opens the editor; a blank reply is refused in the screen's message bar.
        TextView reply = activity.findViewById(R.id.retry_button);
        assertTrue(reply.isShown());
        assertEquals("Reply", reply.getText().toString());
        // Above it the toolbar shows Up, the patient's name and when the feedback came.
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        ArrayList<View> up = new ArrayList<>();
        toolbar.findViewsWithText(up, toolbar.getNavigationContentDescription(), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ViewsApart.assertShown(up.get(0), activity.findViewById(R.id.toolbar_title), activity.findViewById(R.id.toolbar_subtitle), reply);
        ViewsApart.assertAbove(toolbar, reply);
        assertEquals("Asha Rao", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        reply.performClick();
        waitFor(() -> activity.findViewById(R.id.send_button).isShown());
        activity.findViewById(R.id.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(activity.findViewById(R.id.toolbar_message).isShown());
        assertEquals("Write a reply first", ((TextView) activity.findViewById(R.id.toolbar_message_text)).getText().toString());

        ((EditText) activity.findViewById(R.id.reply_edit_text)).setText("Thank you, see you soon");
        activity.findViewById(R.id.send_button).performClick();
        waitFor(() -> texts(screen).contains("Thank you, see you soon"));
        assertEquals("Thank you, see you soon", ReplacementServer.map(review.get("review_reply")).get("reply_text"));
        // The reply's card shows the doctor's picture beside the reply.
        View replied = activity.findViewById(R.id.header_binding);
        ViewsApart.assertApart(replied.findViewById(R.id.feedback_detail_doctor_reply_image), replied.findViewById(R.id.date_view),
                replied.findViewById(R.id.title_view));
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView && !(view instanceof EditText) && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
