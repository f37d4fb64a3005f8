/*
 * Drives the practice address screen under Robolectric along two paths. In the first, a bare
 * AddressFieldViewModel starts the screen for a result, and the test feeds the screen's result
 * back into the field. In the second, the clinic claim flow's unmatched search opens the practice
 * form, and the searched city and locality are carried into the address screen. Pickers are driven
 * in two ways: pickOnScreen builds the real list activity from a parcelled copy of the started
 * intent, taps a row by its text and relays the result, while pick skips the picker and returns a
 * hand-built result. The server is reset before each test, so the lists come from its seed data.
 */
package com.priridex.droid.profile;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.R;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.LatLngSelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.profile.claim.ClaimClinicProfileActivity;
import com.priridex.droid.profile.common.fields.AddressFieldViewModel;
import com.priridex.droid.profile.common.selection.address.PracticeAddressSelectionActivity;
import com.priridex.droid.profile.edit.clinicmvvm.EditPracticeProfileFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.HashMap;

import replacement.server.ReplacementServer;

/**
 * The practice form's address field opens the address screen; city and locality picked from the server's
 * lists (the seeded doctor's Bengaluru and Indiranagar), street and map location come back as its address.
 * Opened from the clinic claim's form, prefilled with the city and locality searched, it opens the
 * location picker.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeAddressSelectionTest {

    /**
     * Starts the replacement server if needed and resets it before each test, so the city and
     * locality lists and the account come from seed data, not from what an earlier test left
     * behind.
     */
    @Before
    public void resetServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void addressPickedOnItsScreenIsShownOnThePracticeForm() {
        // The bare activity gives init its resources and gives the new view its context; the next
        // lines read the started intent from this activity's shadow.
        Activity form = Robolectric.buildActivity(Activity.class).setup().get();
        AddressFieldViewModel field = new AddressFieldViewModel();
        field.init(form.getResources());
        field.onLocationSelectionClick(new View(form));
        // Popping the next started intent also consumes it, and building the screen from that same
        // intent hands the screen whatever extras the field put on it.
        ShadowActivity.IntentForResult opened = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(PracticeAddressSelectionActivity.class.getName(), opened.intent.getComponent().getClassName());
        PracticeAddressSelectionActivity screen =
                Robolectric.buildActivity(PracticeAddressSelectionActivity.class, opened.intent).setup().get();

        // Done with nothing filled in must not finish the screen: it stays open and the city
        // layout shows the city error string.
        screen.findViewById(R.id.toolbar_button).performClick();
        assertFalse(screen.isFinishing());
        assertEquals(screen.getString(R.string.profile_error_practice_city),
                ((TextInputLayout) screen.findViewById(R.id.til_practice_city)).getError().toString());

        // The seeded doctor's city and locality, picked from the server's lists.
        pickOnScreen(screen, R.id.et_practice_city, CitySelectionActivity.class, "Bengaluru");
        // The same helper as for the city, and it also asserts that the locality field starts
        // LocalitySelectionActivity and not some other picker.
        pickOnScreen(screen, R.id.et_practice_locality, LocalitySelectionActivity.class, "Indiranagar");
        ((EditText) screen.findViewById(R.id.clinic_address_et)).setText("12 MG Road");
        // A two-entry map keyed 1 and 2, sent as the "selected_lat_long" extra of a RESULT_OK
        // reply, the form in which the screen takes a map location.
        HashMap<Long, String> latLng = map(1L, "12.9719");
        latLng.put(2L, "77.6412");
        pick(screen, R.id.edit_practice_et_latlng, LatLngSelectionActivity.class, "selected_lat_long", latLng);
        // With city, locality, street and location all set, the same Done now finishes the screen.
        screen.findViewById(R.id.toolbar_button).performClick();

        assertTrue(screen.isFinishing());
        // The screen's result intent is handed straight to the field that started it.
        field.handleLocationResult(shadowOf(screen).getResultIntent());
        // The field joins street, locality and city in that order with ", ": "12 MG Road",
        // "Indiranagar", "Bengaluru".
        assertEquals("12 MG Road, Indiranagar, Bengaluru", field.getLocation().get());
        assertTrue(field.isValid(true));
    }

    @Test
    public void theAddressOfAClinicFromTheClaimSearchOpensTheLocationPicker() {
        // The claim flow searches the server, so an account must be signed in first.
        SeededSignIn.signIn();
        Activity dashboard = Robolectric.buildActivity(Activity.class).setup().get();
        ClaimClinicProfileActivity.startAddClinicFromDashboard(dashboard, null);
        ClaimClinicProfileActivity claim = Robolectric.buildActivity(ClaimClinicProfileActivity.class,
                shadowOf(dashboard).getNextStartedActivity()).setup().get();
        // Runs the work posted to the main looper during setup so the claim screen's first
        // fragment is in place before its buttons are tapped.
        shadowOf(Looper.getMainLooper()).idle();
        // The doctor owns the clinic and searches for it by name, city and locality.
        claim.findViewById(R.id.owned_clinic_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) claim.findViewById(R.id.edit_text)).setText("Lakeside Clinic");
        pickOnScreen(claim, R.id.et_city, CitySelectionActivity.class, "Bengaluru");
        pickOnScreen(claim, R.id.et_locality, LocalitySelectionActivity.class, "Indiranagar");
        // Submits the search; with no clinic matching it on the server, the claim screen swaps in
        // the practice form, which is why the test waits on the container's fragment.
        claim.findViewById(R.id.footer_button_binding).performClick();
        // None matches: the clinic's form opens with what was searched.
        waitFor(() -> claim.getSupportFragmentManager().findFragmentById(R.id.container)
                instanceof EditPracticeProfileFragment);
        shadowOf(Looper.getMainLooper()).idle();

        // The form's location field starts the address screen for a result, carrying the city and
        // locality that were searched.
        claim.findViewById(R.id.et_location).performClick();
        Intent opened = shadowOf(claim).getNextStartedActivityForResult().intent;
        PracticeAddressSelectionActivity screen = Robolectric.buildActivity(PracticeAddressSelectionActivity.class, opened).setup().get();
        assertEquals("Bengaluru", ((TextView) screen.findViewById(R.id.et_practice_city)).getText().toString());
        assertEquals("Indiranagar", ((TextView) screen.findViewById(R.id.et_practice_locality)).getText().toString());
        ((EditText) screen.findViewById(R.id.clinic_address_et)).setText("12 MG Road");
        // The map picker can open here because the city is already prefilled, and the next lines
        // check that it is the map picker and that it receives the city name.
        screen.findViewById(R.id.edit_practice_et_latlng).performClick();
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(LatLngSelectionActivity.class.getName(), picker.getComponent().getClassName());
        // The city travels by name under "selected_city", here "Bengaluru" from the claim search.
        assertEquals("Bengaluru", picker.getStringExtra("selected_city"));
    }

    /** Opens the picker the field starts, taps the row named name, presses Done and hands the result back. */
    static void pickOnScreen(Activity screen, int fieldId, Class<? extends BaseSelectionActivity<?>> picker,
            String name) {
        // Tapping the field must start the given picker for a result, and the assert on the
        // component class catches a wrong target.
        screen.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        // The platform hands the picker a copy of the intent (its "selection" map too), as a parcel.
        Parcel parcel = Parcel.obtain();
        started.intent.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before it is read, or createFromParcel would
        // read from its end.
        parcel.setDataPosition(0);
        BaseSelectionActivity<?> list =
                Robolectric.buildActivity(picker, Intent.CREATOR.createFromParcel(parcel)).setup().get();
        parcel.recycle();
        // The picker loads its rows asynchronously; isLoaded flips once they are in, and idling
        // the looper then delivers the adapter's posted updates.
        waitFor(() -> list.isLoaded);
        shadowOf(Looper.getMainLooper()).idle();
        // A RecyclerView binds no children until it is measured and laid out; 480 by 3200 pixels
        // is tall enough for the matching row to be bound.
        list.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        list.recyclerView.layout(0, 0, 480, 3200);
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            TextView text = list.recyclerView.getChildAt(i).findViewById(android.R.id.text1);
            // Every row whose text1 equals name exactly is clicked, so duplicate names would each
            // be tapped; the text view takes the click if it has its own listener, and otherwise
            // the whole row does.
            if (text != null && name.contentEquals(text.getText())) {
                (text.hasOnClickListeners() ? text : list.recyclerView.getChildAt(i)).performClick();
            }
        }
        list.findViewById(R.id.toolbar_button).performClick();
        // The message names the row, so a failure shows which pick left the picker open.
        assertTrue(name + " picked", list.isFinishing());
        // Relays the picker's result code and data to the screen as the answer to the intent it
        // started, which runs the screen's result handling.
        shadowOf(screen).receiveResult(started.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        // The field must now show the picked name, proving the screen applied the result.
        assertEquals(name, ((TextView) screen.findViewById(fieldId)).getText().toString());
    }

    /**
     * Checks that tapping the field starts the given class, then answers with RESULT_OK and chosen
     * under key without building the picker.
     */
    static void pick(Activity screen, int fieldId, Class<?> picker, String key, HashMap<Long, String> chosen) {
        screen.findViewById(fieldId).performClick();
        ShadowActivity.IntentForResult started = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(picker.getName(), started.intent.getComponent().getClassName());
        shadowOf(screen).receiveResult(started.intent, Activity.RESULT_OK, new Intent().putExtra(key, chosen));
    }

    /**
     * A one-entry HashMap, the type that pick sends as the result extra.
     */
    static HashMap<Long, String> map(long id, String name) {
        HashMap<Long, String> map = new HashMap<>();
        map.put(id, name);
        return map;
    }
}
