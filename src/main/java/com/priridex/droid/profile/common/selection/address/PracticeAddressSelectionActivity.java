/*
 * Lets the user pick a practice city, locality and map position, type a street address, and return
 * all four to the caller as result extras. City, locality and position come back from
 * CitySelectionActivity, LocalitySelectionActivity and LatLngSelectionActivity through
 * onActivityResult. Each is stored as a HashMap<Long, String> whose first value is shown in its
 * field. The selections form a chain: a new city clears locality, address and position, and a new
 * locality clears the position. A chosen position is drawn on a hidden MapView, and a snapshot of
 * it is shown in an ImageView. Save validates every field before setResult and finish.
 */
package com.priridex.droid.profile.common.selection.address;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.textfield.TextInputLayout;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.LatLngSelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.profile.ProfileEventTracker;
import com.priridex.droid.R;

import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.HashMap;

public class PracticeAddressSelectionActivity extends BaseAppCompatActivity implements View.OnClickListener {
    /**
     * Request codes used only to route results in onActivityResult, so they must stay distinct
     * from one another.
     */
    private static final int REQUEST_SELECT_CITY = 5001;
    private static final int REQUEST_SELECT_LOCALITY = 5003;
    private static final int REQUEST_SELECT_LAT_LNG = 5004;

    /**
     * The same keys are used for the incoming extras, the saved instance state and the result
     * bundle, so a caller reads results under the names it used to pre-fill.
     */
    public static final String BUNDLE_EXTRA_PRACTICE_CITY = "practice_city";
    public static final String BUNDLE_EXTRA_PRACTICE_LOCALITY = "practice_locality";
    public static final String BUNDLE_EXTRA_ADDRESS = "bundle_extra_address";
    public static final String BUNDLE_EXTRA_PRACTICE_LAT_LNG = "practice_latlng";

    /**
     * Separator used to join the address parts, or latitude and longitude, into the strings sent
     * to LatLngSelectionActivity.
     */
    private static final String COMMA = ",";

    private EditText mPracticeCityEt;
    private EditText mPracticeLocalityEt;
    private EditText mPracticeAddressEt;
    private EditText mPracticeLatLngEt;

    private TextInputLayoutPlus mPracticeCityTil;
    private TextInputLayoutPlus mPracticeLocalityTil;
    private TextInputLayoutPlus mPracticeAddressTil;
    private TextInputLayoutPlus mPracticeLatLngTil;

    /**
     * Each map is treated as holding a single id-to-name entry; the code only ever reads the first
     * element of values() or keySet(), and an empty map means nothing is selected.
     */
    private HashMap<Long, String> mSelectedPracticeCityMap = new HashMap<>();
    private HashMap<Long, String> mSelectedPracticeLocalityMap = new HashMap<>();
    /**
     * In the lat/lng map, key 1 holds the latitude string and key 2 the longitude string, as
     * parsed in onCreate and handleLatLngSelectionResult.
     */
    private HashMap<Long, String> mSelectedPracticeLatLngMap = new HashMap<>();
    private String mSelectedPracticeAddress;

    private MapView mPracticeLatLngMap;
    /**
     * Set once setLatLngMapViewData has called onCreate on the map view, so onDestroy only
     * forwards to a map view that was created.
     */
    private boolean mIsMapCreated;
    private ImageView mPracticeLatLngImageView;

    /**
     * The given bundle is copied into the intent so a caller can pre-fill the screen with the
     * BUNDLE_EXTRA_ keys; the result reaches the activity's onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, Bundle data, int requestCode) {
        Intent intent = new Intent(activity, PracticeAddressSelectionActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }

        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same as the activity variant, but the result is delivered to the fragment's
     * onActivityResult; getContext() needs the fragment to be attached.
     */
    public static void startForResult(Fragment fragment, Bundle data, int requestCode) {
        Intent intent = new Intent(fragment.getContext(), PracticeAddressSelectionActivity.class);
        if (data != null) {
            intent.putExtras(data);
        }

        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_practice_address);

        String title;
        Bundle extras = getIntent().getExtras();
        title = getString(R.string.profile_title_add_address);
        if (extras != null) {
            // Intent extras seed the selections; the unchecked casts assume the caller put
            // HashMap<Long, String> values under these keys.
            if (extras.getSerializable(BUNDLE_EXTRA_PRACTICE_CITY) != null) {
                mSelectedPracticeCityMap =
                        (HashMap<Long, String>) extras.getSerializable(BUNDLE_EXTRA_PRACTICE_CITY);
            }

            if (extras.getSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY) != null) {
                mSelectedPracticeLocalityMap =
                        (HashMap<Long, String>) extras.getSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY);
            }

            if (extras.getString(BUNDLE_EXTRA_ADDRESS) != null) {
                mSelectedPracticeAddress =
                        extras.getString(BUNDLE_EXTRA_ADDRESS);
            }

            if (extras.getSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG) != null) {
                mSelectedPracticeLatLngMap =
                        (HashMap<Long, String>) extras.getSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG);
            }
        }

        // Saved state is read after the extras, so selections made before a recreation win over
        // the launch values; the address string is not in saved state and comes only from the
        // extras.
        if (savedInstanceState != null) {
            if (savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_CITY) != null) {
                mSelectedPracticeCityMap =
                        (HashMap<Long, String>) savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_CITY);
            }
            if (savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY) != null) {
                mSelectedPracticeLocalityMap =
                        (HashMap<Long, String>) savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY);
            }

            if (savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG) != null) {
                mSelectedPracticeLatLngMap =
                        (HashMap<Long, String>) savedInstanceState.getSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG);
            }
        }

        // Views must exist before the setters below write into them.
        initViews();

        ToolbarHelper.getToolbarHelper(this).setUpToolbarWithButton(title, getString(R.string.button_label_save), this);

        //Re-populate edit text data
        if (!AndroidUtils.isEmptyMap(mSelectedPracticeCityMap)) {
            // Passing false writes only the city text and keeps locality, address and position,
            // since this is a restore rather than a new pick.
            setCityEditTextData(false);
        }

        if (!AndroidUtils.isEmptyMap(mSelectedPracticeLocalityMap)) {
            setLocalityEditTextData(false);
        }

        if (!AndroidUtils.isEmptyMap(mSelectedPracticeLatLngMap)) {
            try {
                // Example: {1→"18.52", 2→"73.85"} parses to 18.52 and 73.85 and draws the map; a
                // non-numeric string throws NumberFormatException, which is logged and leaves the
                // map hidden.
                String latStr = mSelectedPracticeLatLngMap.get(1L);
                String lngStr = mSelectedPracticeLatLngMap.get(2L);
                if (!AndroidUtils.isEmptyString(latStr) && !AndroidUtils.isEmptyString(lngStr)) {
                    Double latitude = Double.parseDouble(latStr);
                    Double longitude = Double.parseDouble(lngStr);
                    setLatLngMapViewData(latitude, longitude);
                }

            } catch (NumberFormatException e) {
                CrashLogger.logThrowable(e);
            }
        }

        setAddressEditTextData();

        ProfileEventTracker.Selection.trackViewed("Address");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        //SelectedCity will lost if retains the activity
        outState.putSerializable(BUNDLE_EXTRA_PRACTICE_CITY, mSelectedPracticeCityMap);

        //SelectedLocality will lost if retains the activity
        outState.putSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY, mSelectedPracticeLocalityMap);
        // Only the three maps are stored; the address text is not put into the bundle here.
        outState.putSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG, mSelectedPracticeLatLngMap);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // The map view gets onCreate only once a location is shown, and onDestroy only after it.
        if (mIsMapCreated) {
            mPracticeLatLngMap.onDestroy();
        }
        super.onDestroy();
    }

    private void initViews() {
        mPracticeCityTil = findViewById(R.id.til_practice_city);
        mPracticeLocalityTil = findViewById(R.id.til_edit_practice_locality);
        mPracticeAddressTil = findViewById(R.id.til_edit_practice_address);

        // The click listeners go on these child EditTexts, so their ids must match the et_ ids
        // compared in onClick for clicks to be routed.
        mPracticeCityEt = ((TextInputLayout) findViewById(R.id.til_practice_city)).getEditText();
        mPracticeLocalityEt = ((TextInputLayout) findViewById(R.id.til_edit_practice_locality)).getEditText();
        mPracticeAddressEt = ((TextInputLayout) findViewById(R.id.til_edit_practice_address)).getEditText();

        mPracticeCityEt.setOnClickListener(this);
        mPracticeAddressEt.setOnClickListener(this);
        mPracticeLocalityEt.setOnClickListener(this);
        mPracticeAddressEt.setOnClickListener(this);

        mPracticeLatLngTil = findViewById(R.id.edit_practice_til_latlng);
        mPracticeLatLngEt = ((TextInputLayout)
                findViewById(R.id.edit_practice_til_latlng)).getEditText();
        mPracticeLatLngEt.setOnClickListener(this);

        mPracticeLatLngMap = findViewById(R.id.map);
        // The map view starts invisible; the user only ever sees the snapshot image placed over
        // it.
        mPracticeLatLngMap.setVisibility(View.INVISIBLE);
        mPracticeLatLngImageView = findViewById(R.id.image_map_latlng);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each handler checks the result code itself, so cancelled pickers leave the selections
        // unchanged.
        switch (requestCode) {
            case REQUEST_SELECT_CITY:
                handleCitySelectionResult(data, resultCode);
                break;

            case REQUEST_SELECT_LOCALITY:
                handleLocalitySelectionResult(data, resultCode);
                break;

            case REQUEST_SELECT_LAT_LNG:
                handleLatLngSelectionResult(data, resultCode);

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // Besides the field EditTexts, the toolbar save button also arrives here, because
        // ToolbarHelper was given this activity as its listener.
        int id = v.getId();
        if (id == R.id.et_practice_city) {
            Bundle bundle2 = new Bundle();
            // The current city map is passed under "selection" so the picker receives what is
            // already chosen.
            bundle2.putSerializable("selection", mSelectedPracticeCityMap);
            CitySelectionActivity.startForResult(PracticeAddressSelectionActivity.this,
                    bundle2, REQUEST_SELECT_CITY);
            ProfileEventTracker.Selection.trackInteracted("Address",
                    "City");

        } else if (id == R.id.et_practice_locality) {
            Bundle bundle3 = new Bundle();
            bundle3.putSerializable("selection", mSelectedPracticeLocalityMap);
            // A locality can only be picked inside a city, so with no city the city field shows an
            // error and no picker opens.
            if (AndroidUtils.isEmptyMap(mSelectedPracticeCityMap)) {
                mPracticeCityTil.setError(getString(R.string.profile_error_practice_city));
                return;
            } else {
                // The city id is passed as text; for example a city map {12→"A"} sends "12".
                bundle3.putString("city_id",
                        String.valueOf(mSelectedPracticeCityMap.keySet().toArray()[0]));
                LocalitySelectionActivity.startForResult(PracticeAddressSelectionActivity.this,
                        bundle3, REQUEST_SELECT_LOCALITY);
                ProfileEventTracker.Selection.trackInteracted("Address",
                        "Locality");
            }

        } else if (id == R.id.edit_practice_et_latlng) {
            handlePracticeLatLongEdit();
            ProfileEventTracker.Selection.trackInteracted("Address",
                    "Geo Location");

        } else if (id == R.id.toolbar_button) {
            if (isValidPracticeAddress()) {
                Bundle bundle;
                // Reusing the launch extras means any other keys the caller passed come back
                // unchanged in the result, with only the four known keys overwritten.
                if (getIntent().getExtras() != null) {
                    bundle = getIntent().getExtras();
                } else {
                    bundle = new Bundle();
                }

                bundle.putSerializable(BUNDLE_EXTRA_PRACTICE_CITY, mSelectedPracticeCityMap);
                bundle.putSerializable(BUNDLE_EXTRA_PRACTICE_LOCALITY, mSelectedPracticeLocalityMap);
                bundle.putSerializable(BUNDLE_EXTRA_PRACTICE_LAT_LNG, mSelectedPracticeLatLngMap);
                // The assignment inside the argument also stores the trimmed address in the field,
                // so field and result stay equal.
                bundle.putString(BUNDLE_EXTRA_ADDRESS,
                        mSelectedPracticeAddress = mPracticeAddressEt.getText().toString().trim());
                Intent intent = new Intent();
                intent.putExtras(bundle);
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            // Save is tracked whether or not validation passed.
            ProfileEventTracker.Selection.trackInteracted("Address",
                    "Save");
        }
    }

    /**
     * This function listens for results returned by
     * {@link com.priridex.droid.common.selection.LatLngSelectionActivity} to handle
     * the action
     *
     * @param data       result intent holding the selected lat/lng map
     * @param resultCode result code of the selection
     */
    private void handleLatLngSelectionResult(Intent data, int resultCode) {
        // Any result other than RESULT_OK is ignored.
        if (Activity.RESULT_OK == resultCode) {

            if (data == null) {
                return;
            }

            // The new map replaces the old one before parsing, so even if parsing fails the stored
            // map is what validation and save later see.
            mSelectedPracticeLatLngMap = (HashMap<Long, String>)
                    data.getSerializableExtra("selected_lat_long");

            //check before proceeding
            try {
                // Key 1 is parsed as latitude and key 2 as longitude; a bad number is logged and
                // the map is not redrawn.
                Double latitude = Double.parseDouble(mSelectedPracticeLatLngMap.
                        get(1L));

                Double longitude = Double.parseDouble(mSelectedPracticeLatLngMap.
                        get(2L));

                setLatLngMapViewData(latitude, longitude);

            } catch (NumberFormatException e) {
                CrashLogger.logThrowable(e);
            }
        }
    }

    /**
     * Stores a newly picked locality only when its name differs from the current one, comparing
     * names but not ids.
     */
    private void handleLocalitySelectionResult(Intent data, int resultCode) {
        if (Activity.RESULT_OK == resultCode) {

            //get selected value
            if (data == null) {
                return;
            }
            HashMap<Long, String> selectedMap = (HashMap<Long, String>) data.getSerializableExtra("selection");
            if (AndroidUtils.isEmptyMap(selectedMap)) {
                return;
            }

            String previouslySelectedLocalityName;
            // An empty current map yields "" so any non-empty fetched name counts as a change.
            if (mSelectedPracticeLocalityMap.values().toArray().length > 0) {
                previouslySelectedLocalityName = (String) mSelectedPracticeLocalityMap.values().toArray()[0];
            } else {
                previouslySelectedLocalityName = "";
            }

            // Populate the EditText Focus if locality changes only
            String fetchedLocalityName = (String) selectedMap.values().toArray()[0];
            // Example: current {3→"East"} and fetched {9→"East"} is treated as no change, so the
            // map and the chosen position are kept; a different name replaces the map and clears
            // the position.
            if (!fetchedLocalityName.equals(previouslySelectedLocalityName)) {
                //add newly selected record
                mSelectedPracticeLocalityMap = selectedMap;
                setLocalityEditTextData(true);
                mPracticeLocalityTil.clearError();
            }
        }
    }

    /**
     * This function listens for results returned by
     * {@link com.priridex.droid.common.selection.CitySelectionActivity} to handle
     * the action
     *
     * @param data       result intent holding the selected city map
     * @param resultCode result code of the selection
     */

    private void handleCitySelectionResult(Intent data, int resultCode) {
        if (Activity.RESULT_OK == resultCode) {
            //get selected value
            if (data == null) {
                return;
            }
            HashMap<Long, String> selectedMap = (HashMap<Long, String>) data.getSerializableExtra("selection");
            if (AndroidUtils.isEmptyMap(selectedMap)) {
                return;
            }

            //add newly selected record
            // But First, check if it is actually changed or not

            String fetchedCityName = (String) selectedMap.values().toArray()[0];
            // Only the first entry of the returned map is used, as both the id and the name of the
            // new city.
            Long fetchedCityId = (Long) selectedMap.keySet().toArray()[0];

            String previouslySelectedCityName;
            long previouslySelectedCityId;

            if (mSelectedPracticeCityMap.values().toArray().length > 0) {
                previouslySelectedCityName = (String) mSelectedPracticeCityMap.values().toArray()[0];
            } else {
                previouslySelectedCityName = "";
            }

            if (mSelectedPracticeCityMap.keySet().toArray().length > 0) {
                previouslySelectedCityId = (Long) mSelectedPracticeCityMap.keySet().toArray()[0];
            } else {
                // -1 marks no previous city in the comparison below.
                previouslySelectedCityId = -1L;
            }

            // Populate the EditText Focus if city changes only

            if (fetchedCityId != previouslySelectedCityId ||
                    !fetchedCityName.equals(previouslySelectedCityName)) {

                // Either a different id or a different name counts as a change; the boxed id is
                // unboxed for the comparison with the primitive, so ids compare by value. Example:
                // current {7→"A"} and fetched {8→"A"} replaces the map and clears all dependent
                // fields.
                mSelectedPracticeCityMap = selectedMap;
                setCityEditTextData(true);
                mPracticeCityTil.clearError();
            }

        }
    }

    /**
     * isSelected is true for a fresh pick from the picker and false when restoring in onCreate;
     * locality and address errors are cleared in both cases.
     */
    private void setCityEditTextData(boolean isSelected) {

        String selectedCity = "";
        if (!AndroidUtils.isEmptyMap(mSelectedPracticeCityMap)) {
            selectedCity = (String) mSelectedPracticeCityMap.values().toArray()[0];
        }

        mPracticeLocalityTil.clearError();
        mPracticeAddressTil.clearError();

        if (isSelected) {
            // clear Dependent fields only in case of selection
            mPracticeAddressTil.setHintAnimationEnabled(false);
            mPracticeAddressEt.getText().clear();

            mPracticeLocalityTil.setHintAnimationEnabled(false);
            mPracticeLocalityEt.getText().clear();
            // The locality map is replaced with a new map, while the lat/lng map below is cleared
            // in place.
            mSelectedPracticeLocalityMap = new HashMap<>();

            setLatLngImageViewVisible(View.INVISIBLE, null);
            mSelectedPracticeLatLngMap.clear();
            mPracticeLatLngEt.setText("");
            // Restores the pick-location hint that setLatLngMapViewData blanks when a position is
            // shown.
            mPracticeLatLngTil.setHint(getString(R.string.profile_hint_pick_clinic_location));
        }

        mPracticeCityTil.setHintAnimationEnabled(false);
        mPracticeCityEt.setText(selectedCity);
    }

    /**
     * Writes the locality name into its field and, on a fresh pick, clears only the position,
     * because the position depends on the locality but the address does not.
     */
    private void setLocalityEditTextData(boolean isSelected) {

        String selectedLocality = "";
        if (!AndroidUtils.isEmptyMap(mSelectedPracticeLocalityMap)) {
            selectedLocality = (String) mSelectedPracticeLocalityMap.values().toArray()[0];
        }

        mPracticeLocalityTil.setHintAnimationEnabled(false);
        mPracticeLocalityEt.setText(selectedLocality);

        if (isSelected) {
            // clear Dependent fields only in case of selection
            setLatLngImageViewVisible(View.INVISIBLE, null);
            mSelectedPracticeLatLngMap.clear();
            mPracticeLatLngEt.setText("");
            mPracticeLatLngTil.setHint(getString(R.string.profile_hint_pick_clinic_location));
        }
    }

    private void setAddressEditTextData() {
        // A null or empty address leaves the field untouched.
        if (!TextUtils.isEmpty(mSelectedPracticeAddress)) {
            mPracticeAddressTil.setHintAnimationEnabled(false);
            mPracticeAddressEt.setText(mSelectedPracticeAddress);
        }
    }

    /**
     * Shows a static map of the given point; the label text is set only when a lat/lng map is
     * present, and the map view is created anew on every call.
     */
    private void setLatLngMapViewData(double latitude, double longitude) {
        if (!AndroidUtils.isEmptyMap(mSelectedPracticeLatLngMap)) {
            mPracticeLatLngTil.setHint("");
            mPracticeLatLngEt.setText(getString(R.string.profile_hint_edit_clinic_address));
        }

        // Kept invisible while it renders; only the snapshot is ever shown to the user.
        mPracticeLatLngMap.setVisibility(View.INVISIBLE);
        // Passing null gives the map view no saved state; the flag makes onDestroy forward the
        // matching lifecycle call.
        mPracticeLatLngMap.onCreate(null);
        mIsMapCreated = true;
        mPracticeLatLngMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                MapsInitializer.initialize(getApplicationContext());
                // Centres the camera on the point at a fixed zoom of 18.
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 18.0F));

                MarkerOptions markerOpts = new MarkerOptions();
                markerOpts.position(new LatLng(latitude, longitude));
                googleMap.addMarker(markerOpts);
                googleMap.setMapType(1);
                // All gestures are off because the map only serves as a picture of the chosen
                // point.
                googleMap.getUiSettings().setAllGesturesEnabled(false);

                // The snapshot is taken only after the map has loaded, so the bitmap shows the
                // rendered map with its marker.
                googleMap.setOnMapLoadedCallback(new GoogleMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
                            @Override
                            public void onSnapshotReady(final Bitmap bitmap) {
                                setLatLngImageViewVisible(View.VISIBLE, bitmap);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Used both to show a snapshot and, with INVISIBLE and null, to clear it; in both cases the
     * map view ends up GONE and the location error is cleared. runOnUiThread makes the view
     * updates happen on the main thread.
     */
    private void setLatLngImageViewVisible(final int visible, final Bitmap bitmap) {
        PracticeAddressSelectionActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mPracticeLatLngImageView.setVisibility(visible);
                mPracticeLatLngImageView.setImageBitmap(bitmap);

                /**
                 * i.e the map view is gone
                 */
                mPracticeLatLngMap.setVisibility(View.GONE);
                mPracticeLatLngTil.clearError();
            }
        });
    }

    /**
     * Opens {@link com.priridex.droid.common.selection.LatLngSelectionActivity} with the
     * selected lat/lng, or with the typed address, locality and city when no
     * lat/lng is selected yet
     */

    private void handlePracticeLatLongEdit() {
        Bundle data = new Bundle();

        // With no usable position, the picker gets a text address to start from; otherwise it gets
        // the stored coordinates.
        if (AndroidUtils.isEmptyMap(mSelectedPracticeLatLngMap) ||
                mSelectedPracticeLatLngMap.get(1L).isEmpty() ||
                mSelectedPracticeLatLngMap.get(2L).isEmpty()) {

            String address;
            CharSequence city;
            CharSequence locality;

            // Checks follow the order city, locality, address, and only the first empty field
            // shows an error before returning.
            if (mPracticeCityEt.getText() == null || mPracticeCityEt.getText().toString().isEmpty()) {
                mPracticeCityTil.setError(getString(R.string.profile_error_practice_city));
                return;
            }

            if (mPracticeLocalityEt.getText() == null || mPracticeLocalityEt.getText().toString().isEmpty()) {
                mPracticeLocalityTil.setError(getString(R.string.profile_error_practice_locality));
                return;
            }

            if (mPracticeAddressEt.getText() == null || mPracticeAddressEt.getText().toString().isEmpty()) {
                mPracticeAddressTil.setError(getString(R.string.profile_error_practice_address));
                return;
            }

            // City and locality names are taken from the maps rather than from the EditTexts
            // checked above.
            city = (String) mSelectedPracticeCityMap.values().toArray()[0];
            locality = (String) mSelectedPracticeLocalityMap.values().toArray()[0];

            // Example: address "Shop 4", locality "East" and city "Town" give "Shop 4,East,Town";
            // the address text is not trimmed here.
            address = mPracticeAddressEt.getText().toString() + COMMA +
                    locality + COMMA + city;
            data.putString("address", address);
        } else {
            // Example: {1→"18.52", 2→"73.85"} gives "18.52,73.85".
            data.putString("latlng",
                    mSelectedPracticeLatLngMap.get(1L) +
                            COMMA + mSelectedPracticeLatLngMap.get(2L));

        }

        // The city and locality names are sent in both modes.
        data.putString("selected_city",
                (String) mSelectedPracticeCityMap.values().toArray()[0]);
        data.putString("selected_locality",
                (String) mSelectedPracticeLocalityMap.values().toArray()[0]);
        LatLngSelectionActivity.startForResult(this, data, REQUEST_SELECT_LAT_LNG);
    }

    /**
     * Hides the keyboard and runs all four checks without returning early, so every empty field
     * shows its error at once. Focus ends on the last failing field in the order city, locality,
     * address, location; for example, with an empty city and no position, the location field keeps
     * focus. The location check uses the map's emptiness, not the field text.
     */
    public boolean isValidPracticeAddress() {
        KeyboardUtils.hideKeyboardForActivity(this);
        boolean isValid = true;
        CharSequence error = null;

        if (AndroidUtils.isEmptyString(mPracticeCityEt.getText().toString())) {
            isValid = false;
            error = getString(R.string.profile_error_practice_city);
            mPracticeCityTil.setError(error);
            mPracticeCityEt.requestFocus();
        }

        if (AndroidUtils.isEmptyString(mPracticeLocalityEt.getText().toString())) {
            isValid = false;
            error = getString(R.string.profile_error_practice_locality);
            mPracticeLocalityTil.setError(error);
            mPracticeLocalityEt.requestFocus();
        }

        if (AndroidUtils.isEmptyString(mPracticeAddressEt.getText().toString())) {
            isValid = false;
            error = getString(R.string.profile_error_practice_address);
            mPracticeAddressTil.setError(error);
            mPracticeAddressEt.requestFocus();
        }

        if (AndroidUtils.isEmptyMap(mSelectedPracticeLatLngMap)) {
            isValid = false;
            error = getString(R.string.profile_error_practice_location_empty);
            mPracticeLatLngTil.setError(error);
            mPracticeLatLngEt.requestFocus();
        }

        return isValid;
    }

    public void setClinicCity(Long clinicCityId, String clinicCityName) {
        // The city field becomes non-clickable, so onClick will not open the city picker from it;
        // the map is replaced with the single given entry. Needs the views from initViews, so it
        // can only be called after onCreate, and it does not clear dependent fields.
        mPracticeCityEt.setClickable(false);
        mPracticeCityEt.setText(clinicCityName);
        mSelectedPracticeCityMap = new HashMap<>();
        mSelectedPracticeCityMap.put(clinicCityId, clinicCityName);
    }

    public void setClinicAddress(String clinicAddress) {
        // Only sets the text; the stored address is taken from this field on save.
        mPracticeAddressEt.setText(clinicAddress);
    }

    public void setClinicLocality(Long clinicLocalityId, String clinicLocalityName) {
        // Same as setClinicCity but for the locality field and map, again without clearing the
        // chosen position.
        mPracticeLocalityEt.setClickable(false);
        mPracticeLocalityEt.setText(clinicLocalityName);
        mSelectedPracticeLocalityMap = new HashMap<>();
        mSelectedPracticeLocalityMap.put(clinicLocalityId, clinicLocalityName);
    }
}
