/*
 * Checks the answered-questions list under Robolectric: a doctor signs in, one answered question
 * tied to that account is seeded on the server, and the activity is built and its list laid out on
 * a 1080 by 1920 frame once it holds any row. It then checks the subject shows, the row's parts
 * sit apart, a click on the row's content starts the answer flow for a result, a request went to
 * the doctor questions path, and the toolbar button is hidden.
 */
package com.priridex.droid.consult.questions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.AnsweredQuestionListActivity;
import com.priridex.droid.consult.DoctorAnswerFlowActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/** The questions the doctor has answered (from the consult home's answered card), from the server. */
@RunWith(RobolectricTestRunner.class)
public class AnsweredQuestionsScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void listsTheDoctorsAnsweredQuestions() {
        String accountId = SeededDoctor.signIn(context);
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", 41);
        question.put("subject", "Knee pain after running");
        question.put("text", "Knee pain after running, for a week.");
        // doctor_account_id is set to the signed-in account, so the question belongs to this
        // doctor.
        question.put("doctor_account_id", accountId);
        question.put("answered", true);
        ReplacementServer.put("consultquestions", "41", question);

        AnsweredQuestionListActivity activity =
                Robolectric.buildActivity(AnsweredQuestionListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows appear only after the server reply lands, so the test holds until the adapter
        // counts at least one.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // Measuring and laying out the list creates its child rows, so getChildAt(0) below returns
        // a bound row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        assertTrue(texts(list).contains("Knee pain after running"));
        // The row's subject and text show in the row a tap on which opens the answer.
        View row = list.getChildAt(0);
        ViewsApart.assertApart(row.findViewById(R.id.list_item_tv_question_subject),
                row.findViewById(R.id.list_item_tv_question_text));
        View content = row.findViewById(R.id.list_item_ll_content_question);
        ViewsApart.assertApart(content);
        // The content block's height must reach at least the text's bottom edge, so a tap on it
        // covers the question text too.
        assertTrue(content.getHeight() >= row.findViewById(R.id.list_item_tv_question_text).getBottom());
        content.performClick();
        // getNextStartedActivityForResult reads the intent recorded by startActivityForResult, so
        // the answer screen has to be opened for a result, not through plain startActivity.
        assertEquals(DoctorAnswerFlowActivity.class.getName(),
                shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // The request log confirms the list was loaded from the doctor questions path.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/doctor/questions")));
        // The toolbar offers no action here, so it shows no blank button.
        assertFalse(activity.findViewById(R.id.toolbar_button).isShown());
    }

}
