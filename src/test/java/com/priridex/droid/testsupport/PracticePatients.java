package com.priridex.droid.testsupport;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.data.provider.AppDataProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.contacts.PatientFragment;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.contacts.PatientTimelineFragment;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.ray.service.SyncForegroundService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;

/**
 * The seeded practice's patients as a user reaches them: after the sign-in, the practice home's
 * syncs bring the server's records and its patients list them; a tapped patient's profile syncs the
 * patient and shows the timeline.
 */
public final class PracticePatients {

    private PracticePatients() {
    }

    /**
     * A fresh server whose seeded account has its paid practice (SeededPractice.serve), and a device
     * without the patients an earlier test left (the app's database outlives a test in this host).
     */
    public static void start(Application app) {
        SeededPractice.serve(app, SeededPractice.paid());
        app.getContentResolver().delete(AppDataProvider.PATIENTS_URI, null, null);
    }

    /**
     * Signs the account in (with the init sync it requests), opens the practice home on its
     * patients and runs the full sync the home starts.
     */
    public static RayHomeActivity openPatients(Application app) {
        SeededPractice.signIn(app);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class, new Intent(app, RayHomeActivity.class)
                .setAction("com.priridex.droid.ray.action.VIEW_PATIENTS")).setup().get();
        runSyncs(app);
        waitFor(() -> home.currentFragment instanceof PatientFragment);
        return home;
    }

    /** Taps the patient named in the practice home's patients; answers the profile, its patient sync run. */
    public static PatientProfileActivity openPatient(Application app, String name) {
        return openPatient(app, openPatients(app), name);
    }

    /** Taps the patient named in the practice home's patients given; answers the profile, its patient sync run. */
    public static PatientProfileActivity openPatient(Application app, RayHomeActivity home, String name) {
        row(((PatientFragment) home.currentFragment).recyclerView, R.id.text_view_name, name).performClick();
        PatientProfileActivity profile = Robolectric.buildActivity(PatientProfileActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        // The profile starts the patient's sync once the role's policies are answered, off the main thread.
        if (profile.patient.priridex_id != 0) {
            waitFor(() -> shadowOf(app).peekNextStartedService() != null);
        }
        runSyncs(app);
        return profile;
    }

    /** The patient's timeline on the profile. */
    public static RecyclerView timeline(PatientProfileActivity profile) {
        return ((PatientTimelineFragment) profile.getSupportFragmentManager().findFragmentById(R.id.fragment_container))
                .recyclerView;
    }

    /** Taps the view given on a card of the patient's timeline. */
    public static void tapTimeline(PatientProfileActivity profile, int id) {
        row(timeline(profile), id, null).findViewById(id).performClick();
    }

    /** Runs the sync services the app started, each as the platform runs it, to its end. */
    public static void runSyncs(Application app) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent sync; (sync = shadowOf(app).getNextStartedService()) != null; ) {
            if (SyncForegroundService.class.getName().equals(sync.getComponent().getClassName())) {
                SyncForegroundService service = Robolectric.buildService(SyncForegroundService.class, sync)
                        .create().startCommand(0, 1).get();
                waitFor(() -> shadowOf(service).isStoppedBySelf());
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for the row of the list that holds the view given (showing the text, when given). */
    public static View row(RecyclerView list, int id, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            for (View row : rows(list)) {
                View view = row.findViewById(id);
                if (view != null && (text == null || text.contentEquals(((TextView) view).getText()))) {
                    found[0] = row;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** A tap (down and up) on the row of the list, as a finger gives it. */
    public static void touch(RecyclerView list, View row) {
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The list's rows, laid out on a tall screen. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** A server record of the keys and values given in turn. */
    public static Map<String, Object> record(Object... pairs) {
        Map<String, Object> record = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put((String) pairs[i], pairs[i + 1]);
        }
        return record;
    }
}
