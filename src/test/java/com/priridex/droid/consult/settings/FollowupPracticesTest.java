package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.consult.settings.followupsettings.ConsultFollowupSettingsActivity;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import app.consult.api.ConsultPreferences;
import replacement.server.ReplacementServer;

/**
 * The follow-up consult settings of the server's doctor list the doctor's practices, as the server
 * answers them (the doctor's clinics): the practice the doctor owns is under the doctor's clinics.
 * The owner of the paid practice turns its appointment share off there, and the server keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class FollowupPracticesTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theDoctorsOwnPracticeIsListed() {
        RecyclerView own = openTheDoctorsClinics(SeededDoctor.signIn(context));

        assertTrue(String.valueOf(ReplacementServer.requests()), own.getAdapter().getItemCount() > 0);
        assertTrue(texts(own.getChildAt(0)).contains("Ellis Family Clinic"));
        // The list stands under its header, the clinic's name on the screen.
        View header = ((View) own.getParent()).findViewById(R.id.yourClinicsHeader);
        ViewsApart.assertShown(header, own.getChildAt(0).findViewById(R.id.clinicNameText));
        ViewsApart.assertAbove(header, own);
    }

    @Test
    public void theOwnerOfThePaidPracticeStopsItsAppointmentShare() {
        SeededPractice.signInAndPay(context);
        RecyclerView own = openTheDoctorsClinics(String.valueOf(ReplacementServer.map(
                ReplacementServer.accountBy("email", SeededSignIn.EMAIL).get("account")).get("id")));
        // The practice shares its appointments for follow-ups, as the server's consult settings say.
        SwitchCompat share = own.getChildAt(0).findViewById(R.id.switch_compat_availability);
        assertTrue(share.isChecked());

        long now = SystemClock.uptimeMillis();
        share.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        share.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // "Disable" in the dialog that asks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_2).performClick();

        waitFor(() -> Boolean.FALSE.equals(ReplacementServer.get("rayconsultsettings", SeededPractice.PRACTICE_ID)
                .get("appointment_share_enabled")));
        own.layout(0, 0, 1080, 1920);
        waitFor(() -> !((SwitchCompat) own.getChildAt(0).findViewById(R.id.switch_compat_availability)).isChecked());
    }

    /**
     * The follow-up settings of the signed-in doctor, whose consult is active on the server with
     * follow-ups on: the list of the doctor's own clinics, once it has a row.
     */
    private RecyclerView openTheDoctorsClinics(String accountId) {
        Map<String, Object> settings = new LinkedHashMap<>();
        settings.put("activated", true);
        settings.put("status", 1);
        settings.put("follow_up_details", new LinkedHashMap<>(Map.of("enabled", true, "free_follow_ups", 3, "validity_days", 7)));
        ReplacementServer.put("consultsettings", accountId, settings);
        // What the dashboard's settings load keeps: consult activated, follow-up on (so the clinics show).
        new ConsultPreferences(context).set("is_consult_activated", true);
        new ConsultPreferences(context).set("is_ray_followup_enabled", true);

        ActivityController<ConsultFollowupSettingsActivity> screen =
                Robolectric.buildActivity(ConsultFollowupSettingsActivity.class).setup();
        // The practices load on each start of the screen, and a load that lands before the screen
        // shows is dropped until the next start: the doctor leaves the screen and comes back to it.
        screen.pause().stop().restart().start().resume();
        ConsultFollowupSettingsActivity activity = screen.get();
        RecyclerView own = activity.findViewById(R.id.yourClinicsRecyclerView);
        waitFor(() -> own.getAdapter() != null && own.getAdapter().getItemCount() > 0);
        own.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        own.layout(0, 0, 1080, 1920);
        return own;
    }

}
