/*
 * Lets the user pick a point on a Google map and returns that point's coordinates and a shortened
 * address to the caller. On a first start the launch extras (a "lat,lng" string or an address) or
 * a built-in default address are geocoded through MasterDataService. Replies arrive in onResponse,
 * which uses the shared requestCode field to decide whether to move the camera, fill suggestions
 * or only update the shown address. Camera moves requested before the map exists are parked in
 * pendingCameraMove and pendingLatLng and replayed in onMapReady. Once addressResolved is set,
 * each settled camera centre is reverse-geocoded after a 500 ms debounce, and Save returns the
 * camera centre with the resolved or typed address.
 */
package com.priridex.droid.common.selection;

import android.Manifest;
import android.app.Activity;
import android.app.SearchManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SearchView;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.CursorAdapter;
import androidx.cursoradapter.widget.SimpleCursorAdapter;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.widget.Autocomplete;
import com.google.android.libraries.places.widget.model.AutocompleteActivityMode;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.priridex.droid.common.selection.entity.GeoCode;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.SearchViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import com.priridex.droid.R;
import app.selection.network.MasterDataService;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AnalyticsTracker;
import app.util.CrashLogger;
import app.util.DeviceInfo;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.AndroidUtils;
import app.session2.HeaderProvider;
import dagger.android.AndroidInjection;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * The activity is its own geocode listener, map-ready callback, location listener and camera-idle
 * listener, so all four kinds of callback work on the fields below.
 */
public class LatLngSelectionActivity extends AppCompatActivity implements ResponseListener<GeoCode>, OnMapReadyCallback,
        LocationListener, GoogleMap.OnCameraIdleListener
{
    /**
     * These keys serve the launch extras, the saved instance state and the geocode query map.
     * ARG_PARAM_LAT_LNG holds a "lat,lng" string in extras and queries, but a two-element double
     * array in saved state.
     */
    public static final String ARG_PARAM_LAT_LNG = "latlng";
    public static final String ARG_PARAM_ADDRESS = "address";
    /**
     * ARG_PARAM_RESULT_ADDRESS carries a string, and ARG_PARAM_RESULT_LATLNG carries the
     * latLngExtras map filled in onSaveClicked.
     */
    public static final String ARG_PARAM_RESULT_ADDRESS = "selected_address";
    public static final String ARG_PARAM_RESULT_LATLNG = "selected_lat_long";

    /**
     * Debounce delay in milliseconds for postDelayed; each scheduleGeocode call within this window
     * restarts it, so only the last request is sent.
     */
    private static final int SEARCH_DELAY = 500;
    /**
     * Matched in onActivityResult to recognise the Places autocomplete screen's reply.
     */
    private static final int REQUEST_PICK_LOCATION = 1;
    /**
     * Kinds of geocode request stored in requestCode; GEOCODE_SEARCH also serves, as a string, as
     * both key and value of the tag that marks a pending search in searchParams.
     */
    private static final int GEOCODE_SEARCH = 1001;
    private static final int GEOCODE_SUGGEST = 1002;
    private static final int GEOCODE_REVERSE = 1003;

    /**
     * Column layout of the suggestion cursor: row id, display text (read back as column 1 on
     * click) and a constant intent-data value.
     */
    public static final String[] SUGGESTION_COLUMNS = new String[]{BaseColumns._ID, SearchManager.SUGGEST_COLUMN_TEXT_1, SearchManager.SUGGEST_COLUMN_INTENT_DATA};

    public View progressLayout;
    public GoogleMap googleMap;
    public TextViewPlus errorMessage;
    public SearchViewPlus searchView;
    public CursorAdapter suggestionsAdapter;
    /**
     * Query for the next debounced geocode call; it is cleared when a search result moves the
     * camera or when lookups are given up, which lets later reverse lookups replace it.
     */
    public ArrayMap<String, String> searchParams = new ArrayMap<>();

    /**
     * True while the position came from a coordinate extra; the first search result then centres
     * on those exact coordinates instead of on the geocoded point.
     */
    public boolean hasCoordinates;
    /**
     * Set once the first lookup succeeds or is given up; until then camera-idle events are not
     * reverse-geocoded, and ZERO_RESULTS replies trigger address trimming.
     */
    public boolean addressResolved;
    public boolean pendingCameraMove;
    /**
     * Target of a camera move requested before onMapReady; only meaningful while pendingCameraMove
     * is true.
     */
    public LatLng pendingLatLng;
    public double initialLatitude;
    public double initialLongitude;
    public MasterDataService geocoder;
    public FrameLayout mapContainer;
    public Handler debounceHandler;
    public Runnable searchRunnable;
    /**
     * Kind of the request whose parameters are in searchParams; handleGeocodeSuccess reads it to
     * route the reply.
     */
    public int requestCode;

    public FusedLocationProviderClient locationClient;
    /**
     * Latitude and longitude strings under keys 1 and 2, written by applyResolvedAddress and
     * rewritten from the camera centre on save.
     */
    public HashMap<Long, String> latLngExtras;

    /**
     * Resolved address with its last four comma parts dropped; it is preferred over the search box
     * text when saving.
     */
    public String selectedAddress;
    public View retryButton;
    public AppCompatAutoCompleteTextView searchText;

    public ButtonPlus saveButton;
    
    public HeaderProvider requestHelper;

    /**
     * Extras from args are copied into the intent and later read by loadInitialLocation; the
     * result reaches the caller's onActivityResult under requestCode.
     */
    public static void startForResult(Activity activity, Bundle args, int requestCode) {
        Intent intent = new Intent(activity, LatLngSelectionActivity.class);
        if (args != null) {
            intent.putExtras(args);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Dependencies are injected before super.onCreate, as dagger-android expects for
        // activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_selection);
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // The map is delivered asynchronously to onMapReady; until then every camera move is
        // deferred.
        mapFragment.getMapAsync(this);

        FloatingActionButton fabGpsLocation = findViewById(R.id.fab_gps_location);
        fabGpsLocation.setOnClickListener(this::onGpsClicked);

        searchView = findViewById(R.id.search_map);
        searchView.setQueryHint(getResources().getString(R.string.map_selection_select_location));
        // The SearchView's inner text field is styled directly, and it later receives the
        // shortened address.
        searchText = searchView.findViewById(com.google.android.material.R.id.search_src_text);
        searchText.setTextColor(ContextCompat.getColor(this, R.color.colorSecondary));
        searchText.setHintTextColor(ContextCompat.getColor(this, R.color.colorTextSecondaryInverse));

        geocoder = new MasterDataService(this);
        progressLayout = findViewById(R.id.layout_progress);

        errorMessage = findViewById(R.id.error_message);

        retryButton = findViewById(R.id.button_retry);
        saveButton = findViewById(R.id.toolbar_button);
        // A restored screen keeps its saved address; the launch extras are looked up on a first start.
        if (savedInstanceState == null) {
            loadInitialLocation();
        }
        retryButton.setOnClickListener(this::onRetryClicked);
        findViewById(R.id.search_map_clicker).setOnClickListener(this::onSearchClicked);

        retryButton.setVisibility(View.GONE);

        mapContainer = findViewById(R.id.map);
        // Fetches the last known location straight away, which requests the location permission if
        // it is missing.
        initLocationClient();
        latLngExtras = new HashMap<>();
        // The progress layout covers the map until a lookup or the deferred camera move finishes.
        setLoading(true);

        ActivityExtensionsKt.getToolbarHelper(this)
                .setButtonNoBack(getString(R.string.pick_location), getString(R.string.button_label_save), this::onSaveClicked);
        setupSearchSuggestions();

        // A restored, non-empty address recentres the camera and fills the text with no new
        // search; otherwise the launch extras are geocoded.
        if (savedInstanceState == null || savedInstanceState.getString(ARG_PARAM_ADDRESS, "").isEmpty()) {
            loadInitialLocation();
        } else {
            String address = savedInstanceState.getString(ARG_PARAM_ADDRESS);
            double[] latLng = savedInstanceState.getDoubleArray(ARG_PARAM_LAT_LNG);
            // An address is saved only once resolved, so map moves go on to look up their address.
            addressResolved = true;
            moveCameraToResult(address, new LatLng(latLng[0], latLng[1]));
        }
        // Save stays disabled until the map is ready or a lookup succeeds.
        disableSaveButton();
        AnalyticsTracker.trackEvent("Geo Location",
                "Viewed");
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // State is saved only once an address was resolved and the map is ready
        if (addressResolved && Objects.nonNull(googleMap)) {
            // Stores the camera centre as {lat, lng} and the text shown in the search box, which
            // onCreate reads back.
            LatLng latLng = googleMap.getCameraPosition().target;
            double[] latLngArray = new double[]{latLng.latitude, latLng.longitude};
            outState.putDoubleArray(ARG_PARAM_LAT_LNG, latLngArray);
            outState.putString(ARG_PARAM_ADDRESS, searchText.getText().toString());
            super.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_PICK_LOCATION) {
            KeyboardUtils.hideKeyboardForActivity(this);
            if (resultCode == RESULT_OK) {
                // On success the place's coordinates move the camera, and its address, when
                // present, fills the search box.
                Place place = Autocomplete.getPlaceFromIntent(data);
                if (place == null || place.getLatLng() == null) {
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.map_selection_error_geo_code_api_failure));
                } else {
                    moveCameraToResult(place.getAddress(), place.getLatLng());
                }
            } else if (resultCode == 2) {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.map_selection_error_geo_code_api_failure));
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        googleMap.setOnCameraIdleListener(this);
        // apply a camera move that was requested before the map was ready
        if (pendingCameraMove) {
            applyPendingCameraMove();
        }
        // Save is enabled as soon as there is a camera centre to return.
        enableSaveButton();
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        final LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap == null) {
            deferCameraMove(latLng);
        } else {
            // Every newLatLngZoom call in this class uses zoom level 18.
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            // After moving, the last known location is fetched again, and the camera moves to that
            // fix.
            requestCurrentLocation();
        }
    }

    @Override
    public void onCameraIdle() {
        if (googleMap == null) {
            return;
        }

        LatLng latLng = googleMap.getCameraPosition().target;
        ArrayMap<String, String> params = new ArrayMap<>();
        // Example: a centre at 12.5, 77.25 gives the query value "12.5,77.25".
        params.put(ARG_PARAM_LAT_LNG, latLng.latitude + "," + latLng.longitude);
        
        // Before the first address is resolved, camera settles (from the last known location or
        // the initial move) are not looked up.
        if (addressResolved) {
            scheduleGeocode(params, GEOCODE_REVERSE);
        }
        AnalyticsTracker.trackEvent("Geo Location",
                "Interacted");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked and only the first result is read; a grant goes straight
        // to the GPS-checked, zoomed location fetch.
        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            locateCurrentLocation();
        }
    }

    @SuppressWarnings("all")
    @Override
    public void onResponse(ApiResponse<GeoCode> response) {
        // The reply's status string decides the handling, and statuses not listed here are
        // ignored.
        if (response.success) {
            switch (response.data.status) {
                case "OK":
                    handleGeocodeSuccess(response);
                    break;
                case "ZERO_RESULTS":
                    // A ZERO_RESULTS reply that arrives after the first address resolved, such as
                    // for a reverse lookup, is dropped without a message.
                    if (!addressResolved) {
                        // Address not found. Try trimming address
                        handleZeroResults();
                    }
                    break;
                case "REQUEST_DENIED":
                case "INVALID_REQUEST":
                case "UNKNOWN_ERROR":
                case "OVER_QUERY_LIMIT":
                    // These statuses are logged as a throwable and shown to the user as a lookup
                    // failure.
                    CrashLogger.logThrowable(new IllegalAccessException("Geo code api: " + response.data.status));
                    ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.map_selection_error_geo_code_api_failure));
                default:
            }
        } else if (Objects.nonNull(response.data)) {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.map_selection_error_geo_code_api_failure));
        }

        // Until the first address resolves, the progress layout stays up while handleZeroResults
        // tries a shorter address; it hides it itself when it gives up. A first lookup that failed
        // is given up on the same way, so the map shows and its moves are looked up.
        if (addressResolved) {
            setLoading(false);
        } else if (!response.success || !"ZERO_RESULTS".equals(response.data.status)) {
            addressResolved = true;
            hasCoordinates = false;
            searchParams.clear();
            setLoading(false);
        }
    }

    private void onGpsClicked(View view) {
        locateCurrentLocation();
    }

    private void onRetryClicked(View view) {
        loadInitialLocation();
    }

    private void onSearchClicked(View view) {
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), getString(R.string.gmaps_key));
        }
        List<Place.Field> fields = Arrays.asList(Place.Field.LAT_LNG, Place.Field.ID, Place.Field.NAME);

        Intent intent = new Autocomplete.IntentBuilder(AutocompleteActivityMode.FULLSCREEN, fields).build(this);
        startActivityForResult(intent, REQUEST_PICK_LOCATION);
    }

    private void onSaveClicked(View v) {
        if (googleMap == null) {
            return;
        }

        KeyboardUtils.hideKeyboardForActivity(this);

        final Intent result = getIntent();
        latLngExtras.clear();
        LatLng latLng = googleMap.getCameraPosition().target;
        // key 1: latitude, key 2: longitude
        latLngExtras.put(1L, Double.toString(latLng.latitude));
        latLngExtras.put(2L, Double.toString(latLng.longitude));
        result.putExtra(ARG_PARAM_RESULT_LATLNG, latLngExtras);

        String typedAddress = searchText.getText().toString();
        if (!AndroidUtils.isEmptyString(selectedAddress)) {
            result.putExtra(ARG_PARAM_RESULT_ADDRESS, selectedAddress);
        } else if (!AndroidUtils.isEmptyString(typedAddress)) {
            result.putExtra(ARG_PARAM_RESULT_ADDRESS, typedAddress);
        }
        setResult(RESULT_OK, result);

        finish();
        overridePendingTransition(R.anim.slide_fix, R.anim.slide_out_down);
        AnalyticsTracker.trackEvent("Geo Location",
                "Interacted");
    }

    /**
     * Stores the query and debounces its dispatch. The query map and requestCode are replaced
     * unless a tagged search is still pending and the new request is not a search. Example: a
     * search is scheduled, then within 500 ms the camera settles and a reverse lookup comes in;
     * the search parameters and GEOCODE_SEARCH stay, but the timer restarts, so the search goes
     * out 500 ms after the later call.
     */
    public void scheduleGeocode(ArrayMap<String, String> params, int requestCode) {

        // If search requests are dispatched, don't dispatch geocode requests
        if (searchParams.isEmpty() || requestCode == GEOCODE_SEARCH || !searchParams.containsKey(String.valueOf(
                GEOCODE_SEARCH))) {
            // Copying keeps the tag out of the caller's map; the tag entry is sent to fetchGeoCode
            // together with the query.
            searchParams = new ArrayMap<>(params);
            
            // tag search requests
            if(requestCode == GEOCODE_SEARCH) {
                searchParams.put(String.valueOf(GEOCODE_SEARCH), String.valueOf(GEOCODE_SEARCH));
            }
            
            this.requestCode = requestCode;
            
        }

        // The handler and runnable are created on first use and then reused, so removeCallbacks
        // cancels the previous pending dispatch.
        if (debounceHandler == null) {
            debounceHandler = new Handler();
            searchRunnable = this::runDelayedGeocode;
        } else {
            debounceHandler.removeCallbacks(searchRunnable);
        }
        debounceHandler.postDelayed(searchRunnable, SEARCH_DELAY);
    }

    /**
     * Runs when the debounce fires and sends whatever searchParams holds at that moment.
     */
    public final void runDelayedGeocode() {
        boolean isErrorShown = ActivityExtensionsKt.getActivityHelper(this).isShowing();
        if (NetworkUtils.isConnected(this)) {
            geocoder.fetchGeoCode(searchParams, getString(R.string.gmaps_key), this);
            // When the connection has come back, the inputs disabled by the offline branch are
            // re-enabled; the helper's hide() is called later in handleGeocodeSuccess.
            if (isErrorShown) {
                enableSearchInput();
                enableSaveButton();
            }
        } else if (!isErrorShown) {
            ActivityExtensionsKt.getActivityHelper(this).showError(getString(R.string.no_internet), null, null, true);
            disableSearchInput();
            disableSaveButton();
        }
    }

    @SuppressWarnings("all")
    public final void disableSearchInput(){
        View closeButton = searchView.findViewById(com.google.android.material.R.id.search_close_btn);
        ((ImageView)closeButton).setEnabled(false);
        searchText.setEnabled(false);
    }

    public final void enableSearchInput(){
        View closeButton = searchView.findViewById(com.google.android.material.R.id.search_close_btn);
        ((ImageView)closeButton).setEnabled(true);
        searchText.setEnabled(true);
    }

    public final void loadInitialLocation() {
        // Order of preference: a non-empty lat,lng extra, then a non-empty address extra. With no
        // extras at all, a built-in default address is searched; extras with neither key schedule
        // nothing.
        if (NetworkUtils.isConnected(this)) {
            Bundle args = getIntent().getExtras();
            if (Objects.isNull(args)) {
                searchAddress("JP Nagar,Banglore");
            } else {
                if (Objects.nonNull(args.get(ARG_PARAM_LAT_LNG)) && !args.getString(ARG_PARAM_LAT_LNG).isEmpty()) {
                    loadFromLatLngExtra(args);
                } else if (Objects.nonNull(args.get(ARG_PARAM_ADDRESS)) && !args.getString(ARG_PARAM_ADDRESS).isEmpty()) {
                    searchAddress(args.getString(ARG_PARAM_ADDRESS));
                }
            }
        } else {
            // Offline, the retry layout appears with the no-internet message, and the retry button
            // calls this method again.
            findViewById(R.id.layout_error_retry).setVisibility(View.VISIBLE);
            showError(getString(R.string.no_internet));
        }
    }

    /**
     * Expects "lat,lng", for example "12.5,77.25". The whole string becomes the query value, and
     * its two parts become initialLatitude 12.5 and initialLongitude 77.25, on which the first
     * search result then centres. A part that is not a number is logged, and nothing is scheduled.
     */
    public final void loadFromLatLngExtra(@NonNull Bundle args) {
        ArrayMap<String, String> params = new ArrayMap<>();
        String latLng = args.getString(ARG_PARAM_LAT_LNG);
        params.put(ARG_PARAM_LAT_LNG, latLng);
        String[] latLngArr = latLng.split(",");
        hasCoordinates = true;
        try {
            initialLatitude = Double.parseDouble(latLngArr[0]);
            initialLongitude = Double.parseDouble(latLngArr[1]);
            searchParams = params;
            scheduleGeocode(params, GEOCODE_SEARCH);
            findViewById(R.id.layout_error_retry).setVisibility(View.GONE);
        } catch (NumberFormatException e) {
            CrashLogger.logThrowable(e);
        }
    }

    /**
     * Starts a tagged address search; handleZeroResults also calls it with a shortened address.
     */
    public final void searchAddress(String address) {
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put(ARG_PARAM_ADDRESS, address);
        searchParams = params;
        scheduleGeocode(params, GEOCODE_SEARCH);
        findViewById(R.id.layout_error_retry).setVisibility(View.GONE);
    }

    public final void initLocationClient() {
        locationClient = LocationServices.getFusedLocationProviderClient(this);
        requestCurrentLocation();
    }

    @SuppressWarnings("all")
    public final void requestCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            // getLastLocation can deliver null, and moveCameraToLocation ignores that case.
            locationClient.getLastLocation()
                    .addOnSuccessListener(this, location -> {
                        moveCameraToLocation(location);
                    });
        }
    }

    /**
     * Only the first result feeds the camera and the address; the full result list is used only
     * when building suggestions.
     */
    public final void handleGeocodeSuccess(ApiResponse<GeoCode> data) {
        GeoCode response = data.data;
        final LatLng latLng;

        GeoCode.Result.GeoLocation location = response.results.get(0).geometry.location;
        latLng = new LatLng(location.latitude, location.longitude);

        String address = response.results.get(0).formattedAddress;
        
        if (!addressResolved) {
            addressResolved = true;
        }
        // Routes the reply by the kind stored when the query was scheduled. A search moves the
        // camera, a suggest fills the list, and a reverse lookup only updates the text and stored
        // coordinates; moving the camera there would raise another idle event.
        switch (requestCode) {
            case GEOCODE_SEARCH:
                moveCameraToResult(address, latLng);
                break;
            case GEOCODE_SUGGEST:
                showSuggestions(response);
                break;
            case GEOCODE_REVERSE:
                applyResolvedAddress(address, latLng);
                break;
        }
        ActivityExtensionsKt.getActivityHelper(this).hide();
        setLoading(false);
        enableSaveButton();
    }

    /**
     * Drops the first comma part and searches again while more than two parts remain. For example,
     * "A,B,C" becomes "B,C", and a second ZERO_RESULTS for "B,C" gives up. This is skipped when
     * the query came from coordinates.
     */
    public final void handleZeroResults() {
        boolean flag = true;
        if (!hasCoordinates &&
                searchParams.get(ARG_PARAM_ADDRESS).split(",").length > 2) {
            String trimmed = trimAddress(searchParams.get(ARG_PARAM_ADDRESS), 1, true);
            searchAddress(trimmed);
            flag = false;
        }
        if (flag) {
            setLoading(false);
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.map_selection_error_geo_code_api_failure));
            addressResolved = true;
            hasCoordinates = false;
            // tried all available sub address combinations, or the passed one is simple
            searchParams.clear();
        }
    }

    @SuppressWarnings("all")
    private void moveCameraToLocation(Location location) {
        if (Objects.isNull(location)) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap == null) {
            deferCameraMove(latLng);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
        }
    }

    @SuppressWarnings("all")
    private void moveCameraToLocationZoomed(Location location) {
        if (Objects.isNull(location)) {
            return;
        }
        LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
        if (googleMap == null) {
            deferCameraMove(latLng);
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            // The animated zoomIn adds one level on top of 18.
            googleMap.animateCamera(CameraUpdateFactory.zoomIn());
        }
    }

    /**
     * Fills the text when an address is given, then centres the camera at zoom 18, or parks latLng
     * until the map exists.
     */
    public final void moveCameraToResult(String address, LatLng latLng) {
        if (Objects.nonNull(address) && !address.isEmpty()) {
            applyResolvedAddress(address, latLng);
        }
        // Returning here, before searchParams is cleared, keeps a pending search tag until the
        // deferred move is replayed.
        if (googleMap == null) {
            deferCameraMove(latLng);
            return;
        }
        // Clearing the pending query removes the search tag, so the reverse lookup from the coming
        // camera-idle event can be scheduled.
        searchParams.clear();
        // A coordinate extra wins over the geocoded point once, and then the flag is cleared.
        if (hasCoordinates) {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                    new LatLng(initialLatitude, initialLongitude), 18));
            hasCoordinates = false;
        } else {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latLng.latitude, latLng.longitude), 18));
        }
    }

    public final void deferCameraMove(LatLng latLng) {
        pendingCameraMove = true;
        pendingLatLng = latLng;
    }

    public final void applyPendingCameraMove() {
        // A null address leaves the search box text as it is, and the loading view is hidden
        // afterwards.
        moveCameraToResult(null, pendingLatLng);
        pendingCameraMove = false;
        setLoading(false);
    }

    /**
     * Example with "12 Main St, Area, City, State, Country": the box shows "12 Main St, Area,
     * City", and selectedAddress becomes "12 Main St". Addresses with too few parts are kept whole
     * by trimAddress.
     */
    public final void applyResolvedAddress(String address, LatLng latLng) {
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        searchText.setText(trimAddress(address, 2, false));
        selectedAddress = trimAddress(address, 4, false);
        searchView.clearFocus();
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        // The resolved coordinates are stored here even though onSaveClicked rewrites them from
        // the camera centre.
        latLngExtras.put(1L, Double.toString(latLng.latitude));
        latLngExtras.put(2L, Double.toString(latLng.longitude));
    }

    // Shows the progress layout in place of the map while loading.
    public final void setLoading(boolean loading) {
        // INVISIBLE rather than GONE keeps the map's layout space while it is hidden.
        mapContainer.setVisibility(loading ? View.INVISIBLE : View.VISIBLE);
        progressLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    public final void showError(String message) {
        errorMessage.setText(message);
        retryButton.setVisibility(View.VISIBLE);
    }

    public final void showSuggestions(GeoCode response) {
        // CursorAdapter.changeCursor closes the cursor it replaces, so each new suggestion list
        // releases the previous one.
        MatrixCursor cursor = new MatrixCursor(SUGGESTION_COLUMNS);
        for (int i = 0; i < response.results.size(); i++) {
            // Each row holds its index as id, the address without its last two comma parts, and a
            // constant intent-data string.
            cursor.addRow(new String[]{
                    Integer.toString(i),
                    trimAddress(response.results.get(i).formattedAddress, 2, false),
                    "COLUMN_INTENT_DATA"
            });
        }
        suggestionsAdapter.changeCursor(cursor);
    }

    public final void setupSearchSuggestions() {
        // The search view is expanded and then loses focus, so the field starts unfocused.
        searchView.setIconified(false);
        searchText.setEllipsize(TextUtils.TruncateAt.END);
        searchView.clearFocus();
        suggestionsAdapter = new SimpleCursorAdapter(this, android.R.layout.simple_list_item_1, null,
                new String[]{SearchManager.SUGGEST_COLUMN_TEXT_1},
                new int[]{android.R.id.text1}, 0);
        searchView.setSuggestionsAdapter(suggestionsAdapter);
        searchView.setOnSuggestionListener(new SearchView.OnSuggestionListener() {
            @Override
            public boolean onSuggestionSelect(int position) {
                return false;
            }

            @Override
            public boolean onSuggestionClick(int position) {
                // The clicked row's display text (column 1, already shortened) is both shown in
                // the box and sent as a new address search.
                Cursor cursor = suggestionsAdapter.getCursor();
                cursor.moveToPosition(position);
                ArrayMap<String, String> params = new ArrayMap<>();
                params.put(ARG_PARAM_ADDRESS, cursor.getString(1));
                searchText.setText(cursor.getString(1));
                scheduleGeocode(params, GEOCODE_SEARCH);
                cursor.close();
                return true;
            }
        });
    }

    /**
     * Splits on commas, drops precision parts from the front (fromTop) or from the back, and joins
     * the rest with commas. If nothing remains, or if precision is not positive when trimming from
     * the front, the input is returned unchanged; for example, "A,B" with precision 2 from the
     * back returns "A,B". Spaces after commas are kept, so "A, B, C" trimmed by 1 from the top
     * gives " B, C".
     */
    public final String trimAddress(String address, int precision, boolean fromTop) {
        StringBuilder builder = new StringBuilder();
        String[] splits = address.split(",");
        int length = splits.length;
        if (fromTop) {
            if (length > precision && precision > 0) {
                for (int i = precision; i < length; i++) {
                    builder.append(splits[i]).append(",");
                }
            }
        } else {
            if (length > precision) {
                for (int i = 0; i < length - precision; i++) {
                    builder.append(splits[i]).append(",");
                }
            }
        }
        // Removes the comma appended after the last kept part.
        return builder.length() != 0 ? builder.substring(0, builder.length() - 1) : address;
    }

    @SuppressWarnings("all")
    public final void disableSaveButton(){
        // State and colour change only on a real transition, so repeated calls do nothing.
        if(saveButton.isEnabled()) {
            saveButton.setEnabled(false);
            saveButton.setTextColor(ContextCompat.getColor
                    (this, R.color.colorTextSecondaryInverse));
        }
    }

    @SuppressWarnings("all")
    public final void enableSaveButton(){
        if(!saveButton.isEnabled()) {
            saveButton.setEnabled(true);
            saveButton.setTextColor(ContextCompat.getColor
                    (this, R.color.colorTextPrimaryInverse));
        }
    }

    /**
     * Serves the GPS button and the permission grant; with GPS off it shows the device dialog
     * instead of fetching a location.
     */
    public void locateCurrentLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            PermissionHelper.requestPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
        } else {
            if(DeviceInfo.isGpsEnabled(this)){
                locationClient.getLastLocation()
                        .addOnSuccessListener(this, location -> {
                            moveCameraToLocationZoomed(location);
                        });
            }else {
                DeviceInfo.showGpsDisabledDialog(this);

            }
        }
    }
}
