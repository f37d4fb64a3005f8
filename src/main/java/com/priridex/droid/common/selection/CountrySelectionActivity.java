/*
 * Lets the user pick a country from a list built from the directory service's countries plus the
 * regions known to libphonenumber. loadItems requests the countries. onResponse then normalizes
 * them, fills in missing calling codes from the country names, and appends library regions whose
 * English name is not already present. If the request fails, the list comes from the library
 * alone. The search box filters the loaded list inside the adapter once loading has finished.
 */
package com.priridex.droid.common.selection;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import androidx.collection.ArrayMap;

import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.priridex.droid.common.selection.base.BaseSelectionActivity;
import com.priridex.droid.common.selection.entity.Countries;
import com.priridex.droid.common.ui.ButtonPlus;

import app.common.resource.ApiResponse;
import app.res.StringResources;
import app.common.ui.ViewIds;
import app.selection.adapter.CountryAdapter;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import selection.SingleSelectionTracker;
import app.util.NetworkUtils;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class CountrySelectionActivity extends BaseSelectionActivity<Countries> {

    public CountryAdapter adapter;
    public SingleSelectionTracker progress;

    @Override
    public HashMap<Long, String> getSelectedItems() {
        return adapter.getIdToNameMap();
    }

    @Override
    public void onSearchQueryChanged(String query) {
        // Until loading finishes the query is not applied, and the user is asked to wait.
        if (isLoaded) {
            adapter.filter(query);
        } else {
            ActivityExtensionsKt.getActivityHelper(this)
                    .showMessage(getString(StringResources.wait_till_loading_completes));
        }
    }

    @Override
    public void logSelection() {

    }

    @Override
    public void loadItems() {
        if (NetworkUtils.isConnected(this)) {
            ArrayMap<String, String> params = new ArrayMap<>();
            // No parameters are sent; the reply arrives in onResponse, and no request is made when
            // offline.
            apiClient.fetchCountries("https://directory.example", params, headerProvider.getHeaders(), this);
            setLoading(true);
        } else {
            showError(getString(StringResources.no_internet));
        }
    }

    @Override
    public void initSelectionMode() {
        progress = new SingleSelectionTracker();
        progress.setCanDeselect(true);
    }

    @Override
    public void showEmptyState(String searchQuery) {
        if (TextUtils.isEmpty(searchQuery)) {
            emptyText.setText(getString(StringResources.selection_error_no_countries));
        } else {
            String text = String.format(getString(StringResources.selection_error_search), searchQuery);
            emptyText.setText(text);
        }
    }

    @Override
    public void setSearchHint() {
        searchView.setHint(getString(StringResources.sel_search_country));
    }

    @Override
    public void initTitle() {
        title = getString(StringResources.sel_country);
    }

    @Override
    public void setActionBarTitle() {
        ActivityExtensionsKt.getToolbarHelper(this)
                .setToolbarTitle(getString(StringResources.sel_select_country));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        // The adapter starts without items; onResponse supplies them on both success and failure.
        adapter = new CountryAdapter(null, progress, this, selectedIds);
        recyclerView.setAdapter(adapter);
        ((ButtonPlus) findViewById(ViewIds.toolbar_button)).setVisibility(View.GONE);
        loadItems();
    }

    /**
     * Builds one country per calling code known to the library. Each supported region's calling
     * code becomes a SparseArray key, and the value is the library's main region for that code.
     * Regions that share a code therefore collapse into one entry: every region with code 1 yields
     * a single "+1" entry named after that code's main region. Entries whose English name is in
     * excludeCountries are left out, and a null list excludes nothing.
     */
    public ArrayList<Countries.Country> getCountriesFromPhoneLib(ArrayList<String> excludeCountries)
    {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Set<String> regions = phoneUtil.getSupportedRegions();
        String[] regionCodes = regions.toArray(new String[regions.size()]);
        SparseArray<String> arrayCountryCode = new SparseArray<>();
        for (int i = 0; i < regions.size(); i++) {
            arrayCountryCode.put(phoneUtil.getCountryCodeForRegion(regionCodes[i]),
                    phoneUtil.getRegionCodeForCountryCode(
                            phoneUtil.getCountryCodeForRegion(regionCodes[i])));
        }
        ArrayList<Countries.Country> countries = new ArrayList<>();

        // SparseArray iterates keys in ascending order, so the result is ordered by calling code.
        for(int i = 0; i < arrayCountryCode.size(); i++) {
            int codeKey = arrayCountryCode.keyAt(i);
            String regionKey = arrayCountryCode.valueAt(i);
            // The "en" locale gives English names regardless of the device language, and the
            // exclusion check compares these names with the server names.
            Locale countryLocale = new Locale("en", regionKey);
            if(excludeCountries == null || !excludeCountries.contains(countryLocale.getDisplayCountry()))
                countries.add(new Countries.Country("+"+codeKey,countryLocale.getDisplayCountry(),false));
        }

        return countries;
    }

    public ArrayList<Countries.Country> normalizeCountries(ArrayList<Countries.Country> countries) {

        ArrayList<Countries.Country> validCountries = new ArrayList<>();
        com.google.i18n.phonenumbers.PhoneNumberUtil phoneUtil
                = com.google.i18n.phonenumbers.PhoneNumberUtil.getInstance();
        Map<String, String> countriesMap = new HashMap<>();

        // The map is keyed by lowercase display names in the device's default language, so a
        // server name finds its region only when it matches that language's name.
        String[] isoCountries = Locale.getISOCountries();
        for (String country:isoCountries) {
            Locale locale = new Locale("", country);
            countriesMap.put(locale.getDisplayCountry().toLowerCase(), country);
        }

        for (int i = 0;i<countries.size();i++) {

            Countries.Country country = countries.get(i);
            // When a country has no calling code, the code is looked up through its name; a name
            // missing from the map gives a null region, for which the library returns 0.
            if (country.isd_code == null)
                country.setIsdCode(String.valueOf(
                        phoneUtil.getCountryCodeForRegion(
                                countriesMap.get(
                                        country.name.toLowerCase()))));

            // Countries whose code is "0" are dropped. The rest go through validateIsdCode and
            // changeIdToIsd, are marked published, and are kept.
            if (!country.isd_code.equals(String.valueOf(0))) {
                country.validateIsdCode();
                country.changeIdToIsd();
                country.published = true;
                validCountries.add(country);
            }
        }

        return validCountries;
    }

    @Override
    public void onResponse(ApiResponse<Countries> response) {
        super.onResponse(response);
        if (response.success) {
            ArrayList<Countries.Country> countries = response.data.countries;
            ArrayList<String> countriesList = new ArrayList<>();
            // Normalization runs before the names are collected, so a country dropped for a zero
            // code does not exclude the library entry with the same name.
            countries = normalizeCountries(countries);


            for (int i = 0; i < countries.size(); i++) {
                countriesList.add(countries.get(i).name);
            }

            ArrayList<Countries.Country> libCountries = getCountriesFromPhoneLib(countriesList);
            // Library regions are placed after the server countries.
            countries.addAll(libCountries);

            adapter.setItems(countries);
        } else {
            // If the request fails, get Countries from libPhone
            ArrayList<Countries.Country> libCountries = getCountriesFromPhoneLib(null);
            adapter.setItems(libCountries);
        }
        // The list is shown in both cases, because the failure path still supplies the library
        // countries.
        showList(true);
        setLoading(false);
    }
}
