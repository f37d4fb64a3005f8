/*
 * Exercises the doctor's profile screens for a signed-in session over ReplacementServer, in which
 * doctor 1 is marked verified before sign-in. One test opens the dashboard from the Home profile
 * tile and waits for the practice list to show the seeded practice. The other two tests reach
 * EditDoctorActivity through editorFromThePush. That helper feeds a profile push to the messaging
 * service, runs the queued work on the listener service and follows the notification's intent. The
 * tests then fill fields through pick, which drives any BaseSelectionActivity picker and hands its
 * result back. Finally they check what the server holds. EditPracticeScreenTest also uses pick,
 * which is why it is package-visible.
 */
package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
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
import com.priridex.droid.common.selection.CollegeSelectionActivity;
import com.priridex.droid.common.selection.QualificationSelectionActivity;
import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.profile.common.selection.qualification.DoctorQualificationListActivity;
import com.priridex.droid.profile.common.selection.qualification.EditQualificationActivity;
import com.priridex.droid.profile.common.selection.registration.DoctorRegistrationSelectionActivity;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The doctor's profile as a signed-in user reaches it: Home's profile tile opens the dashboard with
 * the synced practice; the profile push opens the doctor's editor on the synced profile, whose
 * qualification field opens the qualification list, titled in its toolbar, where a qualification
 * added (degree and college picked, year typed) is listed, and whose save sends the doctor's title;
 * two specialisations and a new registration picked there are saved on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class DoctorProfileScreenTest {

    @Before
    public void signIn() {
        // The server is started and reset here, and the verification is written before
        // SeededSignIn.signIn. The profile the session syncs is then already marked VERIFIED.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // The server holds the account's doctor profile as verified.
        ReplacementServer.get("profile_doctors", "1").put("verification", Map.of("verification_status", "VERIFIED"));
        SeededSignIn.signIn();
    }

    @Test
    public void homesProfileTileOpensTheDashboardWithThePractice() {
        Context context = ApplicationProvider.getApplicationContext();
        // tapHomeTile finds the Home tile by its content description and returns the intent that
        // the tap started.
        Intent opened = SeededSignIn.tapHomeTile(context.getString(R.string.cd_profile));
        assertEquals(DoctorProfileActivity.class.getName(), opened.getComponent().getClassName());

        DoctorProfileActivity screen = Robolectric.buildActivity(DoctorProfileActivity.class, opened).setup().get();
        RecyclerView list = screen.findViewById(R.id.view_profile_practice_rv);
        // A RecyclerView binds rows only when it is measured and laid out, so each evaluation lays
        // it out at 1080 by 20000 before it reads the texts. The large height leaves room for
        // every row to bind.
        waitFor(() -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return texts(list).contains("Ellis Family Clinic");
        });
        // Once the practice row has appeared, the progress layout must be gone as well.
        assertEquals(View.GONE, screen.findViewById(R.id.layout_progress).getVisibility());
    }

    @Test
    public void theProfilePushOpensTheDoctorsEditor() {
        // The server holds the doctor without a title.
        ReplacementServer.get("profile_doctors", "1").remove("title");
        EditDoctorActivity editor = editorFromThePush();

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
        // A navigation icon on the toolbar is the up button.
        assertNotNull(toolbar.getNavigationIcon());

        // With none held yet, the list opens the add screen: the doctor picks the degree and the
        // college from the server's master data, types the year and saves; the list shows it.
        Intent addIntent = shadowOf(list).getNextStartedActivityForResult().intent;
        EditQualificationActivity add = Robolectric.buildActivity(EditQualificationActivity.class, addIntent).setup().get();
        // Save in the toolbar, each field in its labelled box under it.
        com.priridex.droid.testsupport.ViewsApart.assertApart(add.findViewById(R.id.toolbar),
                add.findViewById(R.id.edit_degree_til), add.findViewById(R.id.edit_college_til), add.findViewById(R.id.edit_year_til));
        // Each of the two fields opens its own picker. pick takes the start this click made,
        // chooses the named row and returns the result to the add screen.
        add.findViewById(R.id.edit_degree_et).performClick();
        pick(add, QualificationSelectionActivity.class, "MBBS");
        add.findViewById(R.id.edit_college_et).performClick();
        pick(add, CollegeSelectionActivity.class, "Riverside Medical College");
        ((EditText) add.findViewById(R.id.edit_year_et)).setText("2009");
        add.findViewById(R.id.toolbar_button).performClick();
        assertTrue(add.isFinishing());
        // A result from one separately built Robolectric activity is not delivered to another, so
        // the add screen's code and intent are handed to the list by hand.
        shadowOf(list).receiveResult(addIntent, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        RecyclerView qualifications = list.findViewById(R.id.doctor_qualification_rv);
        // The builder holds the texts from the latest attempt and is reset on each attempt. If the
        // wait times out, the rethrow below reports what the list actually showed.
        StringBuilder listed = new StringBuilder();
        try {
            waitFor(() -> {
                qualifications.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                qualifications.layout(0, 0, 1080, 1920);
                listed.setLength(0);
                listed.append(texts(qualifications));
                return listed.indexOf("MBBS") >= 0 && listed.indexOf("Riverside Medical College") >= 0
                        && listed.indexOf("2009") >= 0;
            });
        } catch (AssertionError e) {
            // The timeout is wrapped with the last listed texts as its message, and the original
            // error is kept as the cause.
            throw new AssertionError(listed.toString(), e);
        }

        // The editor fills in "Dr." for a doctor without a title, and saving sends it to the server.
        editor.findViewById(R.id.toolbar_button).performClick();
        // Saving the editor must eventually store "Dr." as the doctor's title on the server.
        waitFor(() -> "Dr.".equals(ReplacementServer.get("profile_doctors", "1").get("title")));
    }

    @Test
    public void savingTwoSpecialisationsAndANewRegistrationSucceeds() {
        EditDoctorActivity editor = editorFromThePush();
        // Activities started during editor setup are cleared, so each later
        // getNextStartedActivityForResult matches the click just before it.
        shadowOf(editor).clearNextStartedActivities();

        editor.findViewById(R.id.edit_specialisation_et).performClick();
        // Two names are picked in one picker session, so the specialisation picker accepts more
        // than one selection.
        pick(editor, SpecializationSelectionActivity.class, "Cardiologist", "Orthodontist");
        editor.findViewById(R.id.registration_number_et).performClick();
        // The registration screen is not a BaseSelectionActivity, so it is driven directly here
        // instead of through pick.
        ShadowActivity.IntentForResult opened = shadowOf(editor).getNextStartedActivityForResult();
        DoctorRegistrationSelectionActivity registration =
                Robolectric.buildActivity(DoctorRegistrationSelectionActivity.class, opened.intent).setup().get();
        registration.findViewById(R.id.edit_registration_council_et).performClick();
        pick(registration, RegistrationCouncilSelectionActivity.class, "Maharashtra Medical Council");
        ((EditText) registration.findViewById(R.id.edit_registration_number_et)).setText("MMC-2011-778");
        ((EditText) registration.findViewById(R.id.edit_registration_year_et)).setText("2011");
        registration.findViewById(R.id.toolbar_button).performClick();
        // The result code is passed as RESULT_OK rather than read from the registration screen;
        // only its result intent is forwarded.
        shadowOf(editor).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(registration).getResultIntent());
        editor.findViewById(R.id.toolbar_button).performClick();
        // Saved; the profile is live and misses other details, so the editor says the changes wait for them.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(editor.getString(R.string.profile_changes_wont_go_live)));
        Map<String, Object> doctor = ReplacementServer.get("profile_doctors", "1");
        List<String> specialisations = new ArrayList<>();
        // Each stored specialization is a map whose "subspecialization" entry is itself a map
        // holding the name under the same key. ReplacementServer.map converts each level so the
        // name can be read.
        for (Object specialization : (List<?>) doctor.get("specializations")) {
            specialisations.add(String.valueOf(ReplacementServer.map(ReplacementServer.map(specialization).get("subspecialization")).get("subspecialization")));
        }
        // The names are sorted, so the check does not depend on the order in which the server
        // stores the entries.
        specialisations.sort(String::compareTo);
        assertEquals(List.of("Cardiologist", "Orthodontist"), specialisations);
        // Only the first stored registration is checked. It must carry the typed number and a
        // council map whose name is the council picked.
        Map<String, Object> held = ReplacementServer.map(((List<?>) doctor.get("registrations")).get(0));
        assertEquals("MMC-2011-778", held.get("registration_number"));
        assertEquals("Maharashtra Medical Council", ReplacementServer.map(held.get("registration_council")).get("name"));
    }

    /** The profile push, its notification tapped: the doctor's editor on the synced profile. */
    private static EditDoctorActivity editorFromThePush() {
        Context context = ApplicationProvider.getApplicationContext();
        // The payload is a JSON string with type "profile", message id 5 and the message text. The
        // same payload is given to both services below.
        String push = "{\"type\":\"profile\",\"message_id\":5,\"message\":\"Finish your profile\"}";
        PartnerFirebaseMessageService fcm = Robolectric.buildService(PartnerFirebaseMessageService.class).create().get();
        // The push arrives as a RemoteMessage whose data carries the JSON under the key "payload".
        fcm.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("payload", push).build());
        // The platform runs the work the service queued (its job 104) on the listener service.
        assertEquals(BaseNotificationListenerService.class.getName(),
                context.getSystemService(JobScheduler.class).getPendingJob(104).getService().getClassName());
        BaseNotificationListenerService listener = Robolectric.buildService(BaseNotificationListenerService.class).create().get();
        listener.onHandleWork(new Intent().putExtra("payload", push));
        // An AtomicReference holds the found notification because the lambda cannot assign a local
        // variable.
        java.util.concurrent.atomic.AtomicReference<Notification> shown = new java.util.concurrent.atomic.AtomicReference<>();
        waitFor(() -> {
            for (Notification n : shadowOf(context.getSystemService(NotificationManager.class)).getAllNotifications()) {
                // Notifications are matched on their text extra. If several match, the last one
                // wins.
                if ("Finish your profile".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) {
                    shown.set(n);
                }
            }
            return shown.get() != null;
        });
        // The intent saved in the notification's PendingIntent is what a tap would launch.
        // Resolving it confirms the target is EditDoctorActivity.
        Intent tapped = shadowOf(shown.get().contentIntent).getSavedIntent();
        assertEquals(EditDoctorActivity.class.getName(),
                context.getPackageManager().resolveActivity(tapped, 0).activityInfo.name);

        EditDoctorActivity editor = Robolectric.buildActivity(EditDoctorActivity.class, tapped).setup().get();
        EditText name = ((com.google.android.material.textfield.TextInputLayout)
                editor.findViewById(R.id.til_edit_doctor_full_name)).getEditText();
        // The helper returns only after the full-name field shows the synced name, so callers
        // start from a loaded profile.
        waitFor(() -> "Maya Ellis".contentEquals(name.getText()));
        return editor;
    }

    /** The picker the caller just opened for a result: the rows named tapped, Done, its result handed back. */
    static void pick(Activity caller, Class<? extends BaseSelectionActivity<?>> screen, String... names) {
        // Precondition: the caller's most recent for-result start is the picker of the given
        // class; otherwise the assertion below fails.
        ShadowActivity.IntentForResult opened = shadowOf(caller).getNextStartedActivityForResult();
        assertEquals(screen.getName(), opened.intent.getComponent().getClassName());
        BaseSelectionActivity<?> picker = Robolectric.buildActivity(screen, opened.intent).setup().get();
        // isLoaded is polled so that rows exist before the list is laid out.
        waitFor(() -> picker.isLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out at 480 by 3200 so that its rows are bound as children and can be
        // searched.
        picker.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        picker.recyclerView.layout(0, 0, 480, 3200);
        // Every child whose text1 equals a wanted name is clicked. The text view gets the click if
        // it has listeners, otherwise the row does. A name that matches no row is skipped without
        // error.
        for (String wanted : names) {
            for (int i = 0; i < picker.recyclerView.getChildCount(); i++) {
                TextView text = picker.recyclerView.getChildAt(i).findViewById(android.R.id.text1);
                if (text != null && wanted.contentEquals(text.getText())) {
                    (text.hasOnClickListeners() ? text : picker.recyclerView.getChildAt(i)).performClick();
                }
            }
        }
        // Done ends the picker, and its code and intent are handed back to the caller by hand.
        picker.findViewById(R.id.toolbar_button).performClick();
        shadowOf(caller).receiveResult(opened.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
