package com.priridex.droid.consult.questions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.PublicQuestionListFragment;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The consult dashboard's questions tab (PublicQuestionListFragment): it lists the questions the
 * server holds for the doctor to answer, then the public questions other doctors answered.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTabTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theQuestionsTabListsTheDoctorsQuestionsThenOthersAnsweredOnes() {
        String accountId = SeededDoctor.signIn(context);
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ReplacementServer.put("consultquestions", "31", question(31, "Fever for three days", accountId));
        Map<String, Object> answered = question(41, "Rash after a new soap", "2002");
        answered.put("answered", true);
        answered.put("assignment_channel", "EXPLORE");
        ReplacementServer.put("consultquestions", "41", answered);

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(1);
        PublicQuestionListFragment questions = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PublicQuestionListFragment) {
                questions = (PublicQuestionListFragment) fragment;
            }
        }
        assertNotNull(questions);
        RecyclerView list = questions.getView().findViewById(R.id.consult_rv_question);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        String shown = texts(list);
        assertTrue(shown.contains("Fever for three days"));
        assertTrue(shown.contains("Rash after a new soap"));
    }

    private static Map<String, Object> question(int id, String subject, String doctorAccountId) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", id);
        question.put("subject", subject);
        question.put("text", subject + ", since Monday.");
        question.put("doctor_account_id", doctorAccountId);
        return question;
    }

}
