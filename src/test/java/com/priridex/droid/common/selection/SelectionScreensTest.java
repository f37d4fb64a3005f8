package com.priridex.droid.common.selection;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.libraries.places.widget.AutocompleteActivity;
import com.priridex.droid.R;
import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.GeoCode;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.resource.ApiResponse;
import replacement.server.ReplacementServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * The list pickers, each started the way its callers start it (the static start methods, with the
 * callers' extras): they list the replacement server's master data (master-data.json) and hand
 * the tapped entry back as the "selection" extra once Done is pressed; the map location picker
 * looks its address up on the server's geocoder.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectionScreensTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void resetServer() {
        ReplacementServer.reset();
    }

    @Test
    public void cityPickerListsTheFirstCountrysCities() {
        BaseSelectionActivity<?> screen = open(CitySelectionActivity.class,
                caller -> CitySelectionActivity.startForResult(caller, selection(5L, "Mumbai"), 1));
        assertEquals(List.of("Bengaluru", "Mumbai", "Pune"), names(screen));
        assertPicked(screen, "Bengaluru", 11L);
    }

    @Test
    public void collegePickerPagesThenSearchesOnTheServer() {
        CollegeSelectionActivity screen = open(CollegeSelectionActivity.class,
                caller -> CollegeSelectionActivity.startForResult(caller, new Bundle(), 1));
        assertEquals(List.of("Northfield School of Medicine", "Riverside Medical College",
                "St. Alder Dental College", "Westbrook College of Surgeons"), names(screen));

        screen.searchView.setText("college");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> screen.requestIdle && screen.adapter.getDataSize() == 3);
        assertEquals(List.of("Riverside Medical College", "St. Alder Dental College",
                "Westbrook College of Surgeons"), names(screen));
        assertPicked(screen, "Riverside Medical College", 102L);
    }

    /** Scrolled to the end of its first 15 colleges, the picker adds the next page below them. */
    @Test
    public void collegePickerAddsTheNextPageBelowTheFirst() {
        for (int id = 201; id <= 216; id++) {
            ReplacementServer.put("colleges", String.valueOf(id),
                    new LinkedHashMap<>(Map.of("id", id, "college_name", "College " + id, "published", true)));
        }
        CollegeSelectionActivity screen = open(CollegeSelectionActivity.class,
                caller -> CollegeSelectionActivity.startForResult(caller, new Bundle(), 1));
        List<String> inserted = new ArrayList<>();
        screen.adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        names(screen);
        waitFor(() -> screen.requestIdle && screen.adapter.getDataSize() == 20);
        assertEquals(20, names(screen).size());
        assertTrue(inserted.toString(), inserted.contains("15+5"));
    }

    @Test
    public void localityPickerListsThePublishedLocalitiesOfTheCity() {
        Bundle bundle = selection(null, null);
        bundle.putString("city_id", "11");
        BaseSelectionActivity<?> screen = open(LocalitySelectionActivity.class,
                caller -> LocalitySelectionActivity.startForResult(caller, bundle, 1));
        assertEquals(List.of("Indiranagar", "Jayanagar", "Koramangala", "Whitefield"), names(screen));
        assertPicked(screen, "Indiranagar", 101L);
    }

    @Test
    public void facilityPickerListsThePublishedFacilitiesOfTheCountry() {
        BaseSelectionActivity<?> screen = open(PracticeFacilitySelectionActivity.class,
                caller -> PracticeFacilitySelectionActivity.startForResult(caller, selection(null, null), 1));
        assertEquals(List.of("Parking", "Wheelchair Access", "X-Ray"), names(screen));
        assertPicked(screen, "X-Ray", 203L);
    }

    @Test
    public void specialityPickerListsThePublishedSpecialitiesOfTheCountry() {
        BaseSelectionActivity<?> screen = open(PracticeSpecialitySelectionActivity.class,
                caller -> PracticeSpecialitySelectionActivity.startForResult(caller, selection(null, null), 1));
        assertEquals(List.of("Dental Clinic", "Eye Clinic", "Physiotherapy Centre"), names(screen));
        assertPicked(screen, "Eye Clinic", 302L);
    }

    @Test
    public void qualificationPickerLeavesOutTheDegreesAlreadyHeld() {
        Bundle bundle = selection(null, null);
        bundle.putSerializable("pre_selected_items", new HashMap<>(Map.of("401", "MBBS")));
        BaseSelectionActivity<?> screen = open(QualificationSelectionActivity.class,
                caller -> QualificationSelectionActivity.startForResult(caller, bundle, 1));
        assertEquals(List.of("BDS", "MD - General Medicine", "MRCP", "MS - General Surgery"), names(screen));
        assertPicked(screen, "MRCP", 405L);
    }

    @Test
    public void councilPickerListsTheCouncils() {
        BaseSelectionActivity<?> screen = open(RegistrationCouncilSelectionActivity.class,
                caller -> RegistrationCouncilSelectionActivity.startForResult(caller, selection(null, null), 1));
        assertEquals(List.of("Dental Council of India", "General Dental Council",
                "General Medical Council", "Maharashtra Medical Council"), names(screen));
        assertPicked(screen, "General Medical Council", 501L);
    }

    @Test
    public void specializationPickerListsSubSpecialitiesAndNamesTheOnesNeedingRegistration() {
        BaseSelectionActivity<?> screen = open(SpecializationSelectionActivity.class,
                caller -> SpecializationSelectionActivity.startForMultiSelectResult(caller, selection(null, null), 1));
        assertEquals(List.of("Cardiologist", "Dental Hygienist", "Dietitian", "General Physician",
                "Orthodontist"), names(screen));
        Intent result = assertPicked(screen, "Cardiologist", 621L);
        assertEquals("Cardiologist", result.getStringExtra("bundle_registration_required"));
    }

    /** Started for several specialities with no current choice (no bundle), the picker still keeps each one ticked. */
    @Test
    public void specializationMultiPickerWithoutABundleKeepsEachTickedEntry() {
        BaseSelectionActivity<?> screen = open(SpecializationSelectionActivity.class,
                caller -> SpecializationSelectionActivity.startForMultiSelectResult(caller, null, 1));
        for (View row : rows(screen)) {
            TextView text = row.findViewById(android.R.id.text1);
            if (text != null && ("Cardiologist".contentEquals(text.getText()) || "Orthodontist".contentEquals(text.getText()))) {
                (text.hasOnClickListeners() ? text : row).performClick();
            }
        }
        screen.findViewById(R.id.toolbar_button).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals(Map.of(611L, "Orthodontist", 621L, "Cardiologist"),
                shadowOf(screen).getResultIntent().getSerializableExtra("selection"));
    }

    /**
     * The map location picker, started with the practice address as the address screen starts it,
     * looks the address up on the server's geocoder and fills the search box and the lat/lng to
     * return. Save itself reads the GoogleMap's camera, and the map never becomes ready on the JVM
     * (no Play services), so the returned intent is not reachable here.
     */
    @Test
    public void mapPickerLooksUpTheCallersAddress() {
        Bundle bundle = new Bundle();
        bundle.putString("address", "40 Upper Street, Islington, London");
        Intent intent = started(caller -> LatLngSelectionActivity.startForResult(caller, bundle, 1));
        LatLngSelectionActivity screen = Robolectric.buildActivity(LatLngSelectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> screen.addressResolved);
        assertEquals("40 Upper Street, Islington, London", screen.searchText.getText().toString());
        assertEquals(Map.of(1L, "51.5355", 2L, "-0.1036"), screen.latLngExtras);

        // On a phone's screen the search box and the map's GPS button show, and a tap on each acts.
        View search = screen.findViewById(R.id.search_map_clicker);
        View gps = screen.findViewById(R.id.fab_gps_location);
        ViewsApart.assertApart(search, gps);
        search.performClick();
        assertEquals(AutocompleteActivity.class.getName(),
                shadowOf(screen).getNextStartedActivityForResult().intent.getComponent().getClassName());
        gps.performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION,
                shadowOf(screen).getLastRequestedPermission().requestedPermissions[0]);
    }

    /** An address with an ampersand reaches the geocoder whole and finds its own place. */
    @Test
    public void mapPickerLooksUpAnAddressWithAnAmpersand() {
        ReplacementServer.put("places", "704", new HashMap<>(Map.of("id", 704,
                "formatted_address", "Upper Street & Liverpool Road, Islington, London, N1 1QP, UK",
                "lat", 51.5381, "lng", -0.1052)));
        Bundle bundle = new Bundle();
        bundle.putString("address", "Upper Street & Liverpool Road, Islington, London");
        Intent intent = started(caller -> LatLngSelectionActivity.startForResult(caller, bundle, 1));
        LatLngSelectionActivity screen = Robolectric.buildActivity(LatLngSelectionActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> screen.addressResolved);
        assertEquals("Upper Street & Liverpool Road, Islington, London", screen.searchText.getText().toString());
        assertEquals(Map.of(1L, "51.5381", 2L, "-0.1052"), screen.latLngExtras);
    }

    /**
     * Recreated (a rotation) with the address and point it saved, the picker keeps them: the caller's
     * address is not looked up again over them.
     */
    @Test
    public void mapPickerRecreatedKeepsTheAddressItSaved() throws InterruptedException {
        Bundle bundle = new Bundle();
        bundle.putString("address", "40 Upper Street, Islington, London");
        Intent intent = started(caller -> LatLngSelectionActivity.startForResult(caller, bundle, 1));
        // What onSaveInstanceState keeps once the map was moved on: the box's text and the camera target.
        Bundle saved = new Bundle();
        saved.putString("address", "Camden Passage, Islington");
        saved.putDoubleArray("latlng", new double[]{51.5362, -0.1031});
        LatLngSelectionActivity screen =
                Robolectric.buildActivity(LatLngSelectionActivity.class, intent).setup(saved).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Time for a lookup's answer to come back, if one was sent.
        for (int i = 0; i < 100 && !screen.latLngExtras.get(1L).equals("51.5355"); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("Camden Passage, Islington", screen.searchText.getText().toString());
        assertEquals(Map.of(1L, "51.5362", 2L, "-0.1031"), screen.latLngExtras);
    }

    /** A first lookup that fails is given up on: the map shows in place of the progress, and its moves are looked up. */
    @Test
    public void mapPickerShowsTheMapWhenItsFirstLookupFails() {
        Bundle bundle = new Bundle();
        bundle.putString("address", "40 Upper Street, Islington, London");
        Intent intent = started(caller -> LatLngSelectionActivity.startForResult(caller, bundle, 1));
        LatLngSelectionActivity screen = Robolectric.buildActivity(LatLngSelectionActivity.class, intent).setup().get();
        // What the request delivers when the geocoder answers with a server error.
        ApiResponse<GeoCode> failed = new ApiResponse<>();
        failed.statusCode = 500;
        screen.onResponse(failed);
        assertEquals(View.GONE, screen.progressLayout.getVisibility());
        assertEquals(View.VISIBLE, screen.mapContainer.getVisibility());
        assertTrue(screen.addressResolved);
    }

    // ---------------------------------------------------------------- helpers

    /** The callers' bundle: the current choice as the "selection" map (empty for none). */
    private static Bundle selection(Long id, String name) {
        HashMap<Long, String> selection = new HashMap<>();
        if (id != null) {
            selection.put(id, name);
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("selection", selection);
        return bundle;
    }

    /** Lets a caller start the picker for a result, then opens the intent it sent, loaded. */
    private static <A extends BaseSelectionActivity<?>> A open(Class<A> screen, Consumer<Activity> start) {
        Intent intent = started(start);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(screen, intent).setup().get();
        waitFor(() -> activity.isLoaded);
        return activity;
    }

    /** The intent a caller sends when it starts a picker for a result. */
    private static Intent started(Consumer<Activity> start) {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        start.accept(caller);
        return shadowOf(caller).getNextStartedActivityForResult().intent;
    }

    /** The names of the list's entry rows, sorted. */
    private static List<String> names(BaseSelectionActivity<?> screen) {
        List<String> names = new ArrayList<>();
        for (View row : rows(screen)) {
            TextView name = row.findViewById(android.R.id.text1);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        names.sort(String::compareTo);
        return names;
    }

    /** Taps the row named name, presses Done, and checks the result carries just that entry. */
    private static Intent assertPicked(BaseSelectionActivity<?> screen, String name, long id) {
        for (View row : rows(screen)) {
            TextView text = row.findViewById(android.R.id.text1);
            if (text != null && name.contentEquals(text.getText())) {
                (text.hasOnClickListeners() ? text : row).performClick();
                screen.findViewById(R.id.toolbar_button).performClick();
                assertTrue(screen.isFinishing());
                assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
                Intent result = shadowOf(screen).getResultIntent();
                assertEquals(Map.of(id, name), result.getSerializableExtra("selection"));
                return result;
            }
        }
        throw new AssertionError("no row for " + name);
    }

    private static List<View> rows(BaseSelectionActivity<?> screen) {
        shadowOf(Looper.getMainLooper()).idle();
        screen.recyclerView.measure(
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3200, View.MeasureSpec.EXACTLY));
        screen.recyclerView.layout(0, 0, 480, 3200);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < screen.recyclerView.getChildCount(); i++) {
            rows.add(screen.recyclerView.getChildAt(i));
        }
        return rows;
    }
}
