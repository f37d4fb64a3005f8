/*
 * The server is started and reset once for the class. The first test opens the drive screen with
 * practice "7" and checks the binding type on the content root. It then uses findText, a recursive
 * view search, to find the toolbar title and the upper-cased Save label. The second test seeds a
 * paid practice with drive settings, signs in and opens home, then empties the account's roles. It
 * counts earlier GET requests for the drive settings, so the wait ends only after a fetch made by
 * the new screen, before it checks the three switches.
 */
package com.priridex.droid.ray.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.databinding.DriveSharingBinding;
import replacement.server.ReplacementServer;

/**
 * The drive settings screen, opened as the Ray settings screen opens it (the practice in its
 * extras), inflates activity_priridex_drive through the ray data-binding mapper, and the binding
 * shows its view model's toolbar. When the server doesn't answer the practice's drive settings,
 * the switches show the ones the device holds for it.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveSharingScreenTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void opensBoundThroughTheRayMapper() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DriveSharingActivity.class)
                .putExtra("current_practice", "7");
        DriveSharingActivity activity = Robolectric.buildActivity(DriveSharingActivity.class, intent).setup().get();
        // Runs the tasks queued on the main looper during setup before the view tree is inspected.
        shadowOf(Looper.getMainLooper()).idle();

        // The first child of android.R.id.content is the root of the layout set as content view;
        // getBinding returns the binding attached to that root.
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof DriveSharingBinding);
        assertNotNull(findText(root, activity.getString(R.string.action_priridex_drive)));
        // The Save label is matched upper-cased with the English locale, so the comparison does
        // not depend on the device's locale.
        assertNotNull(findText(root, activity.getString(R.string.save).toUpperCase(java.util.Locale.ENGLISH)));
    }

    @Test
    public void aFailedFetchShowsTheSettingsTheDeviceHolds() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.serve(context, SeededPractice.paid());
        Map<String, Object> drive = new LinkedHashMap<>();
        // Only prescriptions and files are enabled, so the lab-orders switch is expected
        // unchecked.
        drive.put("prescriptions_enabled", true);
        drive.put("files_enabled", true);
        ReplacementServer.put("drivesettings", SeededPractice.PRACTICE_ID, drive);
        // The sync keeps the server's drive settings in the practice's row on the device.
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);
        // Then the account loses its role there: the server answers the practice's settings 404.
        ReplacementServer.get("accounts", "1001").put("roles", new ArrayList<>());
        // Taken before the screen opens, this count makes the wait below ignore the fetches the
        // sign-in and home sync already made.
        long fetched = driveFetches();

        Intent intent = new Intent(context, DriveSharingActivity.class)
                .putExtra("current_practice", SeededPractice.PRACTICE_ID);
        DriveSharingActivity activity = Robolectric.buildActivity(DriveSharingActivity.class, intent).setup().get();
        // The wait needs a new drive-settings GET and a hidden progress view, so the switches are
        // read after the fetch has been handled.
        waitFor(() -> driveFetches() > fetched && !activity.viewModel.getProgressViewVisible());
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_prescription)).isChecked());
        assertTrue(((SwitchCompat) activity.findViewById(R.id.switch_files)).isChecked());
        assertFalse(((SwitchCompat) activity.findViewById(R.id.switch_lab_orders)).isChecked());
    }

    /**
     * Counts GET requests whose path ends in "/practice/1/drivesettings".
     */
    private static long driveFetches() {
        return ReplacementServer.requests().stream()
                .filter(request -> request.startsWith("GET ") && request.endsWith("/practice/1/drivesettings"))
                .count();
    }

    /**
     * Depth-first search that returns the first TextView whose text matches, or null when none
     * does. contentEquals compares the CharSequence by characters, so spanned text matches too.
     */
    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
