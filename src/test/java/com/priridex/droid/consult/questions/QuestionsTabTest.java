package com.priridex.droid.consult.questions;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.PublicQuestionListFragment;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The consult dashboard's questions tab (PublicQuestionListFragment): it lists the questions the
 * server holds for the doctor to answer.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTabTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theQuestionsTabListsTheDoctorsQuestions() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        ReplacementServer.put("consultsettings", "5", new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ReplacementServer.put("consultquestions", "31", question(31, "Fever for three days"));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");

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
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        String shown = texts(list);
        assertTrue(shown.contains("Fever for three days"));
    }

    private static Map<String, Object> question(int id, String subject) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", id);
        question.put("subject", subject);
        question.put("text", subject + ", since Monday.");
        question.put("doctor_account_id", "5");
        return question;
    }

    private static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
