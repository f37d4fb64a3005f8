package com.priridex.droid.consult.onboarding;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.service.ConsultService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The consult onboarding (for a doctor without consent): its three screens lead to "start", which,
 * for a doctor with an email and a profile, queues the doctor's consent with the default settings
 * for ConsultService and shows that it is requesting.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultOnboardingConsentTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theLastScreenQueuesTheConsentForTheConsultService() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        ReplacementServer.put("accounts", "5", new LinkedHashMap<>(Map.of("id", "5")));
        ReplacementServer.put("sessions", "session-5", new LinkedHashMap<>(Map.of("account_id", "5")));
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.setOnenessToken("session-5");
        preferences.set("account_id", "5");
        preferences.set("email_id", "asha@clinic.example");
        preferences.setServiceEnabledProfile(true);
        ShadowSettings.setCanDrawOverlays(true);

        ConsultOnBoardingSplashActivity activity =
                Robolectric.buildActivity(ConsultOnBoardingSplashActivity.class).setup().get();
        View next = activity.findViewById(R.id.description_screen_button);
        next.performClick();
        next.performClick();
        assertEquals(activity.getString(R.string.consult_onboarding_basic_title),
                ((TextView) activity.findViewById(R.id.description_screen_title)).getText().toString());
        next.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_screen_requesting_layout).getVisibility());
        assertEquals(View.GONE, next.getVisibility());
        List<JobInfo> jobs = context.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(ConsultService.class.getName(), jobs.get(0).getService().getClassName());
    }
}
