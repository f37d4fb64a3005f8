/*
 * Checks the registration flow from RegistrationFieldViewModel. The model, given a plain
 * activity's resources and a View from that activity, starts DoctorRegistrationSelectionActivity.
 * That screen receives its council from a council-picker result built by hand, takes a typed
 * number and year, and finishes on Save. handleRegistrationDetailResult turns the result into the
 * field's hyphenated detail text. The second test saves with no council and a future year. The
 * screen must stay open, with errors on exactly those two fields.
 */
package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;
import com.priridex.droid.profile.common.fields.RegistrationFieldViewModel;
import com.priridex.droid.profile.common.selection.registration.DoctorRegistrationSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

/** The doctor form's registration field opens the registration screen; what is saved there comes back to the field. */
@RunWith(RobolectricTestRunner.class)
public class DoctorRegistrationSelectionTest {

    @Test
    public void registrationSavedOnItsScreenIsShownOnTheDoctorForm() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        RegistrationFieldViewModel field = new RegistrationFieldViewModel();
        // init receives the form's resources before the click, and the expected text below is
        // formatted from the same resources.
        field.init(form.getResources());
        // The click starts the screen from the activity that owns the passed View, which is why
        // the start is looked up on form.
        field.onRegistrationDetailsClick(new View(form));
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(DoctorRegistrationSelectionActivity.class.getName(), opened.intent.getComponent().getClassName());

        DoctorRegistrationSelectionActivity screen =
                Robolectric.buildActivity(DoctorRegistrationSelectionActivity.class, opened.intent).setup().get();
        screen.findViewById(R.id.edit_registration_council_et).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(RegistrationCouncilSelectionActivity.class.getName(), picker.intent.getComponent().getClassName());
        // The "selection" extra is a HashMap from id to name, here a single council with id 3.
        HashMap<Long, String> council = new HashMap<>();
        council.put(3L, "State Medical Council");
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("selection", council));
        ((EditText) screen.findViewById(R.id.edit_registration_number_et)).setText("SMC 4417");
        ((EditText) screen.findViewById(R.id.edit_registration_year_et)).setText("2012");
        screen.findViewById(R.id.toolbar_button).performClick();

        // A valid council, number and year let the screen finish after Save.
        assertTrue(screen.isFinishing());
        field.handleRegistrationDetailResult(shadowOf(screen).getResultIntent());
        // The expected detail uses the hyphenated resource with its arguments in the order number,
        // council, year.
        assertEquals(form.getString(R.string.profile_registration_hyphenated, "SMC 4417", "State Medical Council", "2012"),
                field.getRegistrationDetail().get());
    }

    @Test
    public void missingCouncilAndAFutureYearAreRefused() {
        // The screen is built without an intent, so no council is preset.
        DoctorRegistrationSelectionActivity screen =
                Robolectric.buildActivity(DoctorRegistrationSelectionActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.edit_registration_number_et)).setText("SMC 4417");
        ((EditText) screen.findViewById(R.id.edit_registration_year_et)).setText("2999");
        // Save is refused: the council is empty and the year 2999 is in the future.
        screen.findViewById(R.id.toolbar_button).performClick();

        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_error_registration_council),
                ((TextInputLayout) screen.findViewById(R.id.til_edit_doctor_registration_council)).getError().toString());
        assertEquals(screen.getString(R.string.profile_error_registration_year),
                ((TextInputLayout) screen.findViewById(R.id.til_edit_doctor_registration_year)).getError().toString());
        // The number was typed, so its box shows no error; only the two invalid fields are
        // flagged.
        assertNull(((TextInputLayout) screen.findViewById(R.id.til_edit_doctor_registration_number)).getError());
    }
}
