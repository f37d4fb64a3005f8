package com.priridex.droid.common.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.collection.ArrayMap;
import androidx.test.core.app.ApplicationProvider;

import app.common.resource.ApiResponse;
import app.selection.network.MasterDataService;

import com.priridex.droid.common.selection.entity.Countries;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The country picker's master data: the countries the server holds come back through
 * MasterDataService, and the picker's normalizing gives each its "+code" and the code as its id
 * (a server name with no code is looked up by name), checked here on a plain instance.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryMasterDataTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void seedCountries() {
        ReplacementServer.reset();
        ReplacementServer.put("countries", "2", country(2, "India", "91"));
        ReplacementServer.put("countries", "1", country(1, "United Kingdom", null));
    }

    @Test
    public void theServersCountriesAreListedWithTheirCallingCodes() {
        AtomicReference<ApiResponse<Countries>> held = new AtomicReference<>();
        new MasterDataService(ApplicationProvider.getApplicationContext())
                .fetchCountries("https://directory.example", new ArrayMap<>(), new ArrayMap<>(), held::set);
        waitFor(() -> held.get() != null);
        assertTrue("no answer", held.get() != null && held.get().success);

        ArrayList<Countries.Country> listed =
                new CountrySelectionActivity().normalizeCountries(held.get().data.countries);

        assertEquals(2, listed.size());
        assertEquals("United Kingdom", listed.get(0).name);
        assertEquals("+44", listed.get(0).isd_code);
        assertEquals(44, listed.get(0).id);
        assertEquals("India", listed.get(1).name);
        assertEquals("+91", listed.get(1).isd_code);
        assertEquals(91, listed.get(1).id);
    }

    private static Map<String, Object> country(long id, String name, String isdCode) {
        Map<String, Object> country = new LinkedHashMap<>();
        country.put("id", id);
        country.put("name", name);
        if (isdCode != null) {
            country.put("isd_code", isdCode);
        }
        country.put("published", true);
        return country;
    }
}
