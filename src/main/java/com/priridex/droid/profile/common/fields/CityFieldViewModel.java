/*
 * Holds a single city choice for a doctor profile form as a one-entry id-to-name map plus bound
 * text. setDataAndUi seeds both from a BaseProfile.City and remembers the starting id.
 * onCitySelectionClick opens CitySelectionActivity with the current map under "selection", and
 * handleCityResult keeps the first entry of the map returned under that same key. getData rebuilds
 * a City from the map, and setParams writes the id into a PostDoctor only when it is new or needed
 * for create.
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
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.entity.PostDoctor;

import app.util.AndroidUtils;

import java.util.HashMap;
import java.util.Map;

public class CityFieldViewModel extends ProfileBaseViewModel {

    /**
     * Request code given to CitySelectionActivity.startForResult by onCitySelectionClick.
     */
    public final static int REQUEST_CODE_SELECT_CITY = 7001;

    public final static Parcelable.Creator<CityFieldViewModel> CREATOR
            = new Parcelable.Creator<CityFieldViewModel>() {
        public CityFieldViewModel createFromParcel(Parcel source) {
            return new CityFieldViewModel(source);
        }

        public CityFieldViewModel[] newArray(int size) {
            return new CityFieldViewModel[size];
        }
    };
    private BindableString city = new BindableString();
    private BindableString cityError = new BindableString();
    private HashMap<Long, String> mCityMap;
    /**
     * The city id from setDataAndUi. It stays 0 until a non-zero city is seeded, and setParams
     * compares against it to detect a change.
     */
    private int mInitalCityId;

    public CityFieldViewModel() {
    }

    public BindableString getCity() {
        return city;
    }

    public BindableString getCityError() {
        return cityError;
    }    public BaseProfile.City getData() {
        // Returns null when no city is held. Otherwise it builds a City from the single map entry,
        // narrowing the long key to int.
        BaseProfile.City cityObject = null;

        if (!AndroidUtils.isEmptyMap(mCityMap)) {
            cityObject = new BaseProfile.City();
            cityObject.id = (int)(((Long)mCityMap.keySet().toArray()[0]).longValue());
            cityObject.name = String.valueOf(mCityMap.values().toArray()[0]);
        }

        return cityObject;
    }

    public void handleCityResult(Intent data) {
        if (data != null) {
            // A null Intent or an empty or missing selection leaves the current city untouched.
            // Otherwise only the first returned entry is kept and the error text is cleared.
            HashMap<Long, String> cityMap = (HashMap<Long, String>) data.getSerializableExtra("selection");
            Map.Entry<Long, String> cityMapEntry = null;

            if (!AndroidUtils.isEmptyMap(cityMap)) {
                cityMapEntry = cityMap.entrySet().iterator().next();
            }

            if (cityMapEntry != null) {
                cityError.set("");

                // The map stays null until a city is seeded or picked, so it is created here on
                // first use.
                if (mCityMap == null) {
                    mCityMap = new HashMap<>();
                } else {
                    mCityMap.clear();
                }

                mCityMap.put(cityMapEntry.getKey(), cityMapEntry.getValue());
                city.set(cityMapEntry.getValue());
            }
        }
    }

    public boolean isValid(boolean isUserAction) {
        boolean cityValid = true;

        // Only a user action sets the error text, and a passing check does not clear an earlier
        // error.
        if (AndroidUtils.isEmptyString(city.get())) {
            if (isUserAction) {
                cityError.set(mResources.getString(R.string.edit_doctor_error_city));
            }

            cityValid = false;
        }

        return cityValid;
    }

    public void onCitySelectionClick(View v) {
        Context context = v.getContext();
        Bundle bundle = new Bundle();
        // A map that was never set is put as a null extra.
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

    public void setDataAndUi(BaseProfile.City city) {
        // A null city or id 0 changes nothing, so earlier text and map values remain.
        if(city!= null && city.id != 0) {
            mCityMap = new HashMap<>();
            mCityMap.put((long) city.id, city.name);
            mInitalCityId = city.id;

            this.city.set(city.name);
        }
    }    public void setParams(PostDoctor params, boolean isCreate) {
        // Example: seeded 4 then picked 9 sends 9. Seeded 4 and left unchanged sends 4 on create
        // and nothing on edit. Without a held city, params is left untouched.
        if(!AndroidUtils.isEmptyMap(mCityMap)) {
            if(mInitalCityId != ((long) mCityMap.keySet().toArray()[0])) {
                params.cityId = mCityMap.keySet().iterator().next();
            }else if(mInitalCityId != 0 && isCreate) {
                params.cityId = (long) mInitalCityId;
            }
        }
    }

    /**
     * The write order must match the Parcel constructor. cityError is not written, so a restored
     * instance gets a new one from its initializer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(city, flags);
        dest.writeSerializable(mCityMap);
        dest.writeInt(mInitalCityId);
    }

    public CityFieldViewModel(Parcel in) {
        super(in);
        city = in.readParcelable(BindableString.class.getClassLoader());
        mCityMap = (HashMap<Long, String>) in.readSerializable();
        mInitalCityId = in.readInt();
    }
}
