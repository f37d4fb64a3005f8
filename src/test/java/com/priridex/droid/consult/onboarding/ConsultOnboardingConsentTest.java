package com.priridex.droid.consult.onboarding;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.evbenor.ui.view.ConsultEvbeNorCardsActivity;
import com.priridex.droid.consult.service.ConsultService;
import com.priridex.droid.account.service.SeededDoctor;

import app.consult.api.ConsultPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import replacement.server.ReplacementServer;

/**
 * The consult onboarding (for a doctor without consent), from Home's consult tile and the server's
 * first onboarding card: its three screens lead to "start", which,
 * for a doctor with an email and a profile, queues the doctor's consent with the default settings
 * for ConsultService and shows that it is requesting; once the service has sent the consent, the
 * server answers the consult status that follows and the onboarding goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class ConsultOnboardingConsentTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theLastScreenQueuesTheConsentAndTheServersStatusLeadsOn() throws Exception {
        String accountId = SeededDoctor.signIn(context);
        AccountPreferenceUtils preferences = AccountPreferenceUtils.newInstance(context);
        preferences.set("email_id", "asha@clinic.example");
        preferences.setServiceEnabledProfile(true);
        ShadowSettings.setCanDrawOverlays(true);

        // Home's consult tile opens the cards; the first one's button starts the onboarding.
        ConsultEvbeNorCardsActivity cards = ConsultOnboardingCardsScreenTest.openCards(context);
        RecyclerView list = cards.findViewById(R.id.splitCardRecyclerView);
        list.getChildAt(0).findViewById(R.id.btnEnablePrimeOnline).performClick();
        Intent started = shadowOf(cards).getNextStartedActivity();
        assertEquals(ConsultOnBoardingSplashActivity.class.getName(),
                context.getPackageManager().resolveActivity(started, 0).activityInfo.name);

        ConsultOnBoardingSplashActivity activity =
                Robolectric.buildActivity(ConsultOnBoardingSplashActivity.class, started).setup().get();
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
        assertEquals(1, jobs.stream().filter(job -> ConsultService.class.getName().equals(job.getService().getClassName())).count());

        // The platform runs the queued work on the service's worker thread.
        ConsultService service = Robolectric.buildService(ConsultService.class).create().get();
        Bundle extras = new Bundle();
        extras.putString("speciality", new ConsultPreferences(context).getProfileSpeciality());
        Intent work = new Intent("com.priridex.droid.consult.action.CONSULT_POST_DEFAULT_SETTINGS")
                .putExtra("com.priridex.droid.consultextra.Extras", extras);
        Thread worker = new Thread(() -> service.onHandleWork(work));
        worker.start();
        worker.join(10_000);
        waitFor(activity::isFinishing);

        assertEquals(1, ((Number) ReplacementServer.get("consultsettings", accountId).get("status")).intValue());
        assertTrue(activity.isFinishing());
        assertEquals(ConsultDoctorDetailsConfirmationActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
