package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import replacement.server.ReplacementServer;

/**
 * The answer screen as a question link opens it (action consult.action.QUESTION_VIEW with the
 * question's id): the doctor's question comes from the server, which counts the view.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerFlowScreenTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void holdAQuestionForTheDoctor() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("account", Map.of("id", "5"))));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", 31);
        question.put("subject", "Fever for three days");
        question.put("text", "My son has had a fever since Monday.");
        question.put("doctor_account_id", "5");
        ReplacementServer.put("consultquestions", "31", question);
    }

    @Test
    public void showsTheQuestionAndCountsTheView() {
        Intent open = new Intent("com.priridex.droid.consult.action.QUESTION_VIEW")
                .setPackage(context.getPackageName()).putExtra("bundle_id", 31);
        open.setComponent(open.resolveActivity(context.getPackageManager()));
        assertEquals(DoctorAnswerFlowActivity.class.getName(), open.getComponent().getClassName());

        DoctorAnswerFlowActivity activity = Robolectric.buildActivity(DoctorAnswerFlowActivity.class, open).setup().get();
        TextView questionText = activity.findViewById(R.id.list_item_tv_question_text);
        waitFor(() -> questionText.getText().length() > 0);

        assertEquals("My son has had a fever since Monday.", questionText.getText().toString());
        assertEquals(1, ((Number) ReplacementServer.get("consultquestions", "31").get("view_count")).intValue());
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
