/*
 * Before each test, setUp resets the server and seeds three defaultcities records: two Indian
 * cities and one in Nepal. Each test starts the city screen with a HashMap keyed 1L holding the
 * current choice under "object_selection". It waits for isLoaded, clicks the toolbar button, and
 * reads the "selection" map from the result intent. The free-trial test also gives the device a
 * session the server knows and sets the free-trial action, so the same click first triggers a
 * profile request.
 */
package com.priridex.droid.ray.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.CityWithDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * The practice's city (the sign-up and the trial ask it): the screen lists the server's Indian
 * cities (the seeded account's Bengaluru among them), a state with several cities as "State ( City )", and gives back the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
public class RayCitySelectionActivityTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // Records are keyed "country/city", so seeding the same country and city twice would
        // overwrite the first record.
        city("India", "Karnataka", "Mysuru");
        city("India", "Goa", "Panaji");
        city("Nepal", "Bagmati", "Kathmandu");
    }

    @Test
    public void listsTheIndianCitiesAndReturnsTheChosenOne() {
        HashMap<Long, CityWithDetails> chosen = new HashMap<>();
        chosen.put(1L, new CityWithDetails("Goa", "Panaji", "India", "Goa"));
        Bundle extras = new Bundle();
        extras.putSerializable("object_selection", chosen);
        Intent intent = new Intent(context, RayCitySelectionActivity.class).putExtras(extras);
        RayCitySelectionActivity screen = Robolectric.buildActivity(RayCitySelectionActivity.class, intent)
                .setup().get();
        waitFor(() -> screen.isLoaded);

        // The seeded Bengaluru, Mumbai and Pune with the two cities put here.
        assertEquals(5, screen.cityAdapter.filteredCities.size());
        // Goa has only Panaji and so shows as its state alone. Karnataka has the seeded Bengaluru
        // and Mysuru, so each shows as "Karnataka ( City )", and Nepal's Kathmandu is left out,
        // giving 5 rather than 6.
        assertEquals("Goa", screen.cityAdapter.filteredCities.get(0).cityWithState);
        assertTrue(screen.cityAdapter.filteredCities.stream()
                .anyMatch(city -> "Karnataka ( Mysuru )".equals(city.cityWithState)));
        assertTrue(screen.cityAdapter.filteredCities.stream()
                .anyMatch(city -> "Karnataka ( Bengaluru )".equals(city.cityWithState)));

        // No city is tapped, so the button hands back the preselected Panaji under the same key
        // 1L.
        screen.findViewById(R.id.toolbar_button).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        HashMap<Long, CityWithDetails> result = (HashMap<Long, CityWithDetails>)
                shadowOf(screen).getResultIntent().getSerializableExtra("selection");
        assertEquals("Panaji", result.get(1L).city);
    }

    /** Starting a free trial, Next syncs the signed-in doctor's profile, then gives back the city. */
    @Test
    public void theFreeTrialsNextSyncsTheProfileAndReturnsTheCity() {
        // The server holds a session for account 1001 under the same token the device is given on
        // the next line.
        ReplacementServer.put("sessions", "city-session", new LinkedHashMap<>(Map.of("account_id", "1001")));
        com.priridex.droid.account.utils.AccountPreferenceUtils.newInstance(context).setOnenessToken("city-session");
        HashMap<Long, CityWithDetails> chosen = new HashMap<>();
        chosen.put(1L, new CityWithDetails("Goa", "Panaji", "India", "Goa"));
        Bundle extras = new Bundle();
        extras.putSerializable("object_selection", chosen);
        // The free-trial action is what makes the toolbar button sync the profile before the
        // screen closes.
        Intent intent = new Intent(context, RayCitySelectionActivity.class).putExtras(extras)
                .setAction("com.priridex.droid.ray.action.INIT_FREE_TRIAL");
        RayCitySelectionActivity screen = Robolectric.buildActivity(RayCitySelectionActivity.class, intent)
                .setup().get();
        waitFor(() -> screen.isLoaded);

        screen.findViewById(R.id.toolbar_button).performClick();
        // Unlike the first test, the result is checked only after the screen finishes, because the
        // profile request comes first.
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        // The finish mode extra must be 3; 0 is the default getIntExtra returns when the extra is
        // missing.
        assertEquals(3, shadowOf(screen).getResultIntent().getIntExtra("bundle_screen_finish_mode", 0));
        // requests() lists the calls the server received, and a request whose text ends in
        // "/profile" counts as the profile sync.
        assertTrue(ReplacementServer.requests().stream().anyMatch(r -> r.endsWith("/profile")));
    }

    /**
     * Writes one defaultcities record, keyed by country and city name.
     */
    private static void city(String country, String state, String name) {
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("country", country);
        record.put("state", state);
        record.put("city", name);
        ReplacementServer.put("defaultcities", country + "/" + name, record);
    }
}
