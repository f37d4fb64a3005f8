/*
 * Drives the Settings screen under Robolectric. A click on the licences row must start the
 * licences menu activity, and that screen is then built from the very intent Settings started. The
 * library names are read from the menu list's adapter, and two known libraries must be among them.
 * Tapping the Retrofit row must then open a dialog whose message is the Apache 2.0 licence text
 * address.
 */
package com.priridex.droid.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity;
import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The open source licences row of Settings opens the licences screen: it lists the libraries the
 * app is built with, and a tapped library shows its licence.
 */
@RunWith(RobolectricTestRunner.class)
public class LicensesScreenTest {

    @Test
    public void settingsListsTheLibrariesAndTheirLicences() {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.settings_osa).performClick();
        // Holds the intent the shadow recorded for the click; if nothing was started, next is null
        // and the next line throws a NullPointerException instead of failing the assertion.
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(OssLicensesMenuActivity.class.getName(), next.getComponent().getClassName());

        Activity licences = Robolectric.buildActivity(OssLicensesMenuActivity.class, next).setup().get();
        // Takes the content frame's first child as the list, so the menu's list must be that first
        // child.
        ListView list = (ListView) ((android.view.ViewGroup) licences.findViewById(android.R.id.content)).getChildAt(0);
        ListAdapter adapter = list.getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Each adapter item is turned into text, so the names compare as group:artifact
            // strings.
            names.add(String.valueOf(adapter.getItem(i)));
        }
        assertTrue(names.contains("com.squareup.retrofit2:retrofit"));
        assertTrue(names.contains("com.facebook.fresco:fresco"));

        int retrofit = names.indexOf("com.squareup.retrofit2:retrofit");
        // The view is null and both position and id are the row's index.
        list.performItemClick(null, retrofit, retrofit);
        // Runs the work the click posted to the main looper, so the dialog exists before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("http://www.apache.org/licenses/LICENSE-2.0.txt",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }
}
