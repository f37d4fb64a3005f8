/*
 * Holds a linked city and locality choice for a doctor profile form, each as a one-entry
 * id-to-name map with bound text and error text. A city must be picked first:
 * onLocalitySelectionClick shows a city error while the city text is empty, and otherwise passes
 * the chosen city id to LocalitySelectionActivity. handleCityResult clears any locality when a new
 * city arrives, and handleLocalityResult stores the picked locality. The getters read the first
 * map entries, and setParams puts only the city id into a PostDoctor.
 */
package com.priridex.droid.profile.common.fields;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.selection.CitySelectionActivity;
import com.priridex.droid.common.selection.LocalitySelectionActivity;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.entity.PostDoctor;

import app.util.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class LocalityFieldViewModel extends ProfileBaseViewModel {

    /**
     * Request codes given to the city and locality selection screens by the two click handlers.
     */
    private final static int REQUEST_CODE_SELECT_CITY = 7001;
    private final static int REQUEST_CODE_SELECT_LOCALITY = 7003;

    public final static Parcelable.Creator<LocalityFieldViewModel> CREATOR
            = new Parcelable.Creator<LocalityFieldViewModel>() {
        public LocalityFieldViewModel createFromParcel(Parcel source) {
            return new LocalityFieldViewModel(source);
        }

        public LocalityFieldViewModel[] newArray(int size) {
            return new LocalityFieldViewModel[size];
        }
    };

    private BindableString city = new BindableString();
    private BindableString cityError = new BindableString();
    /**
     * Both maps stay null until setDataAndUi or handleCityResult creates them, and the id getters
     * and getData expect entries to be present.
     */
    private HashMap<Long, String> mCityMap;
    private HashMap<Long, String> mLocalityMap;

    private BindableString locality = new BindableString();
    private BindableString localityError = new BindableString();

    public LocalityFieldViewModel() {
    }

    public BindableString getCity() {
        return city;
    }

    public BindableString getCityError() {
        return cityError;
    }

    public int getCityId() {
        // Precondition: a city entry is held. Its Long key is narrowed to int.
        return (int)(((Long)mCityMap.keySet().toArray()[0]).longValue());
    }

    public BaseProfile.Locality getData() {
        // Needs an entry in both maps. It also writes into locality.city, so that object must
        // already exist after construction.
        BaseProfile.Locality locality = new BaseProfile.Locality();
        locality.id = (int)(((Long)mLocalityMap.keySet().toArray()[0]).longValue());
        locality.name = String.valueOf(mLocalityMap.values().toArray()[0]);

        locality.city.id = (int)(((Long)mCityMap.keySet().toArray()[0]).longValue());
        locality.city.name = String.valueOf(mCityMap.values().toArray()[0]);

        return locality;
    }

    public BindableString getLocality() {
        return locality;
    }

    public BindableString getLocalityError() {
        return localityError;
    }

    public int getLocalityId() {
        // Precondition: a locality entry is held. Its Long key is narrowed to int.
        return (int)(((Long)mLocalityMap.keySet().toArray()[0]).longValue());
    }

    public void handleCityResult(Intent data) {
        if (data != null) {
            // A null Intent or an empty selection keeps everything as it is. A new city empties
            // the locality map and text, so a locality from the previous city cannot remain.
            HashMap<Long, String> cityMap = (HashMap<Long, String>) data.getSerializableExtra("selection");
            Map.Entry<Long, String> cityMapEntry = null;

            if (!AndroidUtils.isEmptyMap(cityMap)) {
                cityMapEntry = cityMap.entrySet().iterator().next();
            }

            if (cityMapEntry != null) {
                cityError.set("");

                // The two maps are created together here and in setDataAndUi, which is why the
                // else branch can clear mLocalityMap without a null check.
                if (mCityMap == null) {
                    mCityMap = new HashMap<>();
                    mLocalityMap = new HashMap<>();
                } else {
                    mCityMap.clear();
                    mLocalityMap.clear();
                }

                mCityMap.put(cityMapEntry.getKey(), cityMapEntry.getValue());
                city.set(cityMapEntry.getValue());
                locality.set("");
            }
        }
    }

    public void handleLocalityResult(Intent data) {
        if (data != null) {
            // Keeps the first returned entry as the only locality and clears its error. The city
            // is left as it is.
            HashMap<Long, String> localityMap1 = (HashMap<Long, String>) data.getSerializableExtra("selection");
            Map.Entry<Long, String> localityMapEntry = null;

            if (!AndroidUtils.isEmptyMap(localityMap1)) {
                localityMapEntry = localityMap1.entrySet().iterator().next();
            }

            if (localityMapEntry != null) {
                localityError.set("");

                if (mLocalityMap == null) {
                    mLocalityMap = new HashMap<>();
                } else {
                    mLocalityMap.clear();
                }

                mLocalityMap.put(localityMapEntry.getKey(), localityMapEntry.getValue());
                locality.set(localityMapEntry.getValue());
            }
        }
    }

    /**
     * Both texts are checked, so both error messages can appear in one pass. The result is true
     * only when both texts are non-empty.
     */
    public boolean isValid(boolean fromUser) {
        boolean localityValid = true;
        boolean cityValid = true;

        if (AndroidUtils.isEmptyString(city.get())) {
            if (fromUser) {
                cityError.set(mResources.getString(R.string.edit_doctor_error_city));
            }

            cityValid = false;
        }

        if (AndroidUtils.isEmptyString(locality.get())) {
            if (fromUser) {
                localityError.set(mResources.getString(R.string.edit_doctor_error_locality));
            }

            localityValid = false;
        }

        return (cityValid && localityValid);
    }

    public void onCitySelectionClick(View v) {
        Context context = v.getContext();
        Bundle bundle = new Bundle();
        bundle.putSerializable("selection",
                mCityMap);

        if (!AndroidUtils.isEmptyString(mFragmentTag)) {
            CitySelectionActivity.startForResult(
                    AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag), bundle,
                    REQUEST_CODE_SELECT_CITY);
        } else {
            CitySelectionActivity.startForResult(
                    AndroidUtils.getActivityFromContextWrapper(context), bundle, REQUEST_CODE_SELECT_CITY);
        }
    }

    public void onLocalitySelectionClick(View v) {
        Context context = v.getContext();

        // This uses a different error string from isValid for the same empty city.
        if (AndroidUtils.isEmptyString(city.get())) {
            cityError.set(mResources.getString(R.string.profile_error_practice_city));
        } else {
            Bundle bundle = new Bundle();
            // Example: city {3:"Town"} sends city_id "3" along with the current locality map under
            // "selection".
            bundle.putSerializable("selection",
                    mLocalityMap);
            bundle.putString("city_id",
                    String.valueOf(mCityMap.keySet().toArray()[0]));

            if (!AndroidUtils.isEmptyString(mFragmentTag)) {
                LocalitySelectionActivity.startForResult(
                        AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag), bundle,
                        REQUEST_CODE_SELECT_LOCALITY);
            } else {
                LocalitySelectionActivity.startForResult(
                        AndroidUtils.getActivityFromContextWrapper(context), bundle, REQUEST_CODE_SELECT_LOCALITY);
            }
        }
    }

    /**
     * Replaces both maps. Id 0 leaves them empty and the bound texts untouched; otherwise the
     * texts are set as well. A non-zero id needs locality.city to be set.
     */
    public void setDataAndUi(BaseProfile.Locality locality) {
        mCityMap = new HashMap<>();
        mLocalityMap = new HashMap<>();

        if(locality.id != 0) {
            mLocalityMap.put((long) locality.id, locality.name);
            mCityMap.put((long) locality.city.id, locality.city.name);
            this.locality.set(locality.name);
            city.set(locality.city.name);
        }
    }

    /**
     * Needs a held city entry. Unlike CityFieldViewModel.setParams, it sends the city id every
     * time and sends no locality id.
     */
    public void setParams(PostDoctor params) {
        params.cityId = mCityMap.keySet().iterator().next();
    }

    /**
     * The Parcel constructor reads in this same order: locality text, locality map, city text,
     * city map. Neither side handles a base-class part, and the error texts are not parcelled.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.locality, flags);
        dest.writeSerializable(this.mLocalityMap);
        dest.writeParcelable(this.city, flags);
        dest.writeSerializable(this.mCityMap);
    }

    public LocalityFieldViewModel(Parcel in) {
        this.locality = in.readParcelable(BindableString.class.getClassLoader());
        this.mLocalityMap = (HashMap<Long, String>) in.readSerializable();
        this.city = in.readParcelable(BindableString.class.getClassLoader());
        this.mCityMap = (HashMap<Long, String>) in.readSerializable();
    }
}
