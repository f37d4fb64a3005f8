// Stand-in for the legacy Google Places SDK's autocomplete screen (not served in this API era): the
// user types an address, the platform Geocoder lists matches, and the chosen one is returned as a
// Place (RESULT_OK). Back gives RESULT_CANCELED; a failing geocoder gives RESULT_ERROR.
package com.google.android.libraries.places.widget;

import android.app.Activity;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.libraries.places.api.model.Place;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AutocompleteActivity extends Activity {

    public static final int RESULT_ERROR = 2;

    private final List<Address> matches = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the library, the mode and fields put in the intent by Autocomplete.IntentBuilder
        // are never read, so every request gets the same screen and place fields.
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        final EditText query = new EditText(this);
        query.setHint(android.R.string.search_go);
        query.setSingleLine(true);
        query.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        query.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                search(query.getText().toString());
                return true;
            }
            return false;
        });
        ListView list = new ListView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<>());
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> choose(matches.get(position)));
        root.addView(query, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        setContentView(root);
    }

    /** Lists the addresses the platform geocoder finds for the text. */
    void search(String text) {
        matches.clear();
        adapter.clear();
        if (text.trim().isEmpty()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(this).getFromLocationName(text, 5);
            if (found != null) {
                for (Address address : found) {
                    if (address.hasLatitude() && address.hasLongitude()) {
                        matches.add(address);
                        adapter.add(describe(address));
                    }
                }
            }
        } catch (IOException | IllegalArgumentException e) {
            // No Status is attached to this result, whereas the library's error results carry one
            // for Autocomplete.getStatusFromIntent.
            setResult(RESULT_ERROR);
            finish();
        }
    }

    private static String describe(Address address) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
            if (text.length() > 0) {
                text.append(", ");
            }
            text.append(address.getAddressLine(i));
        }
        return text.length() > 0 ? text.toString() : address.getFeatureName();
    }

    private void choose(Address address) {
        String description = describe(address);
        // The place ID is always null here, unlike places returned by the library.
        Place place = new Place(null, address.getFeatureName() != null ? address.getFeatureName() : description,
                description, new LatLng(address.getLatitude(), address.getLongitude()));
        setResult(RESULT_OK, new Intent().putExtra(Autocomplete.EXTRA_PLACE, place));
        finish();
    }
}
