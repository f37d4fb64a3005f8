package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.firebase.messaging.RemoteMessage;
import com.priridex.droid.R;
import com.priridex.droid.notification.BaseNotificationListenerService;
import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;
import com.priridex.droid.profile.common.selection.qualification.DoctorQualificationListActivity;
import com.priridex.droid.profile.dashboard.DoctorProfileActivity;
import com.priridex.droid.profile.edit.doctor.EditDoctorActivity;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.account.service.SeededSignIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The doctor's profile as a signed-in user reaches it: Home's profile tile opens the dashboard with
 * the synced practice; the profile push opens the doctor's editor on the synced profile, whose
 * qualification field opens the qualification list, titled in its toolbar, and whose save sends the
 * doctor's title.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class DoctorProfileScreenTest {

    @Before
    public void signIn() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The server holds the account's doctor profile as verified.
        ReplacementServer.get("profile_doctors", "1").put("verification", Map.of("verification_status", "VERIFIED"));
        SeededSignIn.signIn();
    }

    @Test
    public void homesProfileTileOpensTheDashboardWithThePractice() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent opened = SeededSignIn.tapHomeTile(context.getString(R.string.cd_profile));
        assertEquals(DoctorProfileActivity.class.getName(), opened.getComponent().getClassName());

        DoctorProfileActivity screen = Robolectric.buildActivity(DoctorProfileActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.view_profile_practice_rv);
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return texts(list).contains("Ellis Family Clinic");
        });
        assertEquals(View.GONE, screen.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void theProfilePushOpensTheDoctorsEditor() {
        Context context = ApplicationProvider.getApplicationContext();
        // The server holds the doctor without a title.
        ReplacementServer.get("profile_doctors", "1").remove("title");
        String push = "{\"type\":\"profile\",\"message_id\":5,\"message\":\"Finish your profile\"}";
        PartnerFirebaseMessageService fcm = Robolectric.buildService(PartnerFirebaseMessageService.class).create().get();
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("payload", push).build());
        // The platform runs the work the service queued (its job 104) on the listener service.
        assertEquals(BaseNotificationListenerService.class.getName(),
                context.getSystemService(JobScheduler.class).getPendingJob(104).getService().getClassName());
        BaseNotificationListenerService listener = Robolectric.buildService(BaseNotificationListenerService.class).create().get();
        listener.onHandleWork(new Intent().putExtra("payload", push));
        java.util.concurrent.atomic.AtomicReference<Notification> shown = new java.util.concurrent.atomic.AtomicReference<>();
        waitFor(() -> {
            for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
                if ("Finish your profile".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown.set(n);
                }
            }
            return shown.get() != null;
        });
        Intent tapped = shadowOf(shown.get().contentIntent).getSavedIntent();
        assertEquals(EditDoctorActivity.class.getName(),
                context.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);

        EditDoctorActivity editor = Robolectric.buildActivity(EditDoctorActivity.class, tapped).setup().get();
        EditText name = ((com.google.android.material.textfield.TextInputLayout)
                editor.findViewById(R.id.til_edit_doctor_full_name)).getEditText();
        waitFor(() -> "Maya Ellis".contentEquals(name.getText()));

        // The editor's qualification field opens the qualification list.
        shadowOf(editor).clearNextStartedActivities();
        editor.findViewById(R.id.edit_qualification_et).performClick();
        Intent listIntent = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(DoctorQualificationListActivity.class.getName(), listIntent.getComponent().getClassName());
        // The list shows its title in its toolbar, with the up button.
        DoctorQualificationListActivity list = Robolectric.buildActivity(DoctorQualificationListActivity.class, listIntent).setup().get();
        Toolbar toolbar = list.findViewById(R.id.toolbar);
        assertTrue(toolbar.isShown());
        assertEquals(list.getString(R.string.profile_education_qualification_label),
                ((TextView) toolbar.findViewById(R.id.toolbar_title)).getText().toString());
        assertNotNull(toolbar.getNavigationIcon());

        // The editor fills in "Dr." for a doctor without a title, and saving sends it to the server.
        editor.findViewById(R.id.toolbar_button).performClick();
        waitFor(() -> "Dr.".equals(ReplacementServer.get("profile_doctors", "1").get("title")));
    }

}
