package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.profile.edit.practice.EditPracticeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Adding a practice: Save waits for an edit, and the form checks its fields before anything is sent. */
@RunWith(RobolectricTestRunner.class)
public class EditPracticeScreenTest {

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
