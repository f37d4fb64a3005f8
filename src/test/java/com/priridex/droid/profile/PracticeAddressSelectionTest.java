package com.priridex.droid.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.LatLngSelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.profile.common.fields.AddressFieldViewModel;
import com.priridex.droid.profile.common.selection.address.PracticeAddressSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

/** The practice form's address field opens the address screen; city, locality, street and map location come back as its address. */
@RunWith(RobolectricTestRunner.class)
public class PracticeAddressSelectionTest {

    @Test
    public void addressPickedOnItsScreenIsShownOnThePracticeForm() {
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        AddressFieldViewModel field = new AddressFieldViewModel();
        field.init(form.getResources());
        field.onLocationSelectionClick(new View(form));
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PracticeAddressSelectionActivity.class.getName(), opened.intent.getComponent().getClassName());
        PracticeAddressSelectionActivity screen =
                Robolectric.buildActivity(PracticeAddressSelectionActivity.class, opened.intent).setup().get();

        screen.findViewById(R.id.toolbar_button).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_error_practice_city),
                ((TextInputLayout) screen.findViewById(R.id.til_practice_city)).getError().toString());

        pick(screen, R.id.et_practice_city, CitySelectionActivity.class, "selection", map(9L, "London"));
        pick(screen, R.id.et_practice_locality, LocalitySelectionActivity.class, "selection", map(31L, "Camden"));
        ((EditText) screen.findViewById(R.id.clinic_address_et)).setText("14 Parkway");
        HashMap<Long, String> latLng = map(1L, "51.5390");
        latLng.put(2L, "-0.1426");
        pick(screen, R.id.edit_practice_et_latlng, LatLngSelectionActivity.class, "selected_lat_long", latLng);
        screen.findViewById(R.id.toolbar_button).performClick();

        assertTrue(screen.isFinishing());
        field.handleLocationResult(shadowOf(screen).getResultIntent());
        assertEquals("14 Parkway, Camden, London", field.getLocation().get());
        assertTrue(field.isValid(true));
    }

    private static void pick(Activity screen, int fieldId, Class<?> picker, String key, HashMap<Long, String> chosen) {
        screen.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, chosen));
    }

    private static HashMap<Long, String> map(long id, String name) {
        HashMap<Long, String> map = new HashMap<>();
        map.put(id, name);
        return map;
    }
}
