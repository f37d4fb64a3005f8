package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;
import com.priridex.droid.testsupport.PlayServicesPresent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import replacement.server.ReplacementServer;

/**
 * Adding a practice: through the add-practice action, a new practice is saved on the server; Save
 * waits for an edit, and the form checks its fields before anything is sent.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class EditPracticeScreenTest {

    @Test
    public void aNewPracticeIsSaved() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        Intent add = new Intent(EditPracticeActivity.ACTION_ADD_PRACTICE).setPackage(context.getPackageName());
        assertEquals(EditPracticeActivity.class.getName(),
                context.getPackageManager().resolveActivity(add, 0).activityInfo.name);
        EditPracticeActivity screen = Robolectric.buildActivity(EditPracticeActivity.class, add).setup().get();

        EditText name = screen.findViewById(R.id.edit_practice_et_practice_name);
        name.requestFocus();
        name.setText("Camden Family Clinic");
        screen.findViewById(R.id.toolbar_button).performClick();

        SeededSignIn.waitFor(() -> ReplacementServer.all("profile_practices").stream()
                .anyMatch(practice -> "Camden Family Clinic".equals(practice.get("name"))));
    }

    @Test
    public void aPracticeNameShorterThanThreeLettersIsNotSaved() {
        Intent intent = new Intent(EditPracticeActivity.ACTION_ADD_PRACTICE)
                .setClass(ApplicationProvider.getApplicationContext(), EditPracticeActivity.class);
        EditPracticeActivity screen = Robolectric.buildActivity(EditPracticeActivity.class, intent).setup().get();

        View save = screen.findViewById(R.id.toolbar_button);
        assertFalse(save.isEnabled());
        EditText name = screen.findViewById(R.id.edit_practice_et_practice_name);
        name.requestFocus();
        name.setText("Ca");
        assertTrue(save.isEnabled());

        save.performClick();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_error_edit_practice_name, "3"),
                String.valueOf(((TextInputLayout) screen.findViewById(R.id.edit_practice_til_name)).getError()));
    }
}
