/*
 * Holds the practice address field of a profile form: a street text, one-entry id-to-name maps for
 * city and locality, and a two-slot coordinate map. setDataAndUi seeds these from a
 * PracticeProfile. onLocationSelectionClick hands them to PracticeAddressSelectionActivity, and
 * handleLocationResult reads the edited values back under the same four extra keys. Both entry
 * paths rebuild the bound location text that isValid checks. setParams copies into a PostPractice
 * either every present value (on create, or with no profile seeded) or only the values that differ
 * from the seeded profile.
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
import com.priridex.droid.common.model.profile.PracticeProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.selection.address.PracticeAddressSelectionActivity;
import com.priridex.droid.profile.network.entity.PostPractice;

import app.util.AndroidUtils;

import java.util.HashMap;

public class AddressFieldViewModel extends ProfileBaseViewModel {

    /**
     * Request code given to PracticeAddressSelectionActivity.startForResult by
     * onLocationSelectionClick.
     */
    public final static int REQUEST_CODE_LOCATION = 8888;

    public static final Parcelable.Creator<AddressFieldViewModel> CREATOR
            = new Parcelable.Creator<AddressFieldViewModel>() {
        public AddressFieldViewModel createFromParcel(Parcel source) {
            return new AddressFieldViewModel(source);
        }

        public AddressFieldViewModel[] newArray(int size) {
            return new AddressFieldViewModel[size];
        }
    };
    private BindableString locationError = new BindableString();
    private BindableString location = new BindableString();
    /**
     * Coordinates in fixed slots: key 1L holds latitude and 2L longitude, as written by
     * setDataAndUi and read by setParams.
     */
    private HashMap<Long, String> mLatLngMap = new HashMap<>();
    /**
     * Id to name; code that reads it uses only its first key or value, so it is expected to hold
     * one entry.
     */
    private HashMap<Long, String> mCityMap = new HashMap<>();
    private HashMap<Long, String> mLocalityMap = new HashMap<>();
    private String mStreetAddress;
    private PracticeProfile mProfile;

    public AddressFieldViewModel() {

    }

    public BindableString getLocation() {
        return location;
    }

    public BindableString getLocationError() {
        return locationError;
    }

    /**
     * Replaces the maps and street text with what the selection screen returned, then rebuilds the
     * location text. An Intent without extras leaves everything unchanged.
     */
    public void handleLocationResult(Intent data) {
        if (data.getExtras() != null) {
            mCityMap = (HashMap<Long, String>) data.getExtras().getSerializable(
                    "practice_city");
            mLocalityMap = (HashMap<Long, String>) data.getExtras().getSerializable(
                    "practice_locality");
            mLatLngMap = (HashMap<Long, String>) data.getExtras().getSerializable(
                    "practice_latlng");
            mStreetAddress = data.getExtras().getString("bundle_extra_address");

            // If any piece is missing the text is cleared, so isValid then fails. Example: street
            // "A Road", locality {5:"East"}, city {3:"Town"} gives "A Road, East, Town".
            if ((AndroidUtils.isEmptyString(mStreetAddress)) || AndroidUtils.isEmptyMap(mLocalityMap)
                    || AndroidUtils.isEmptyMap(mCityMap) || AndroidUtils.isEmptyMap(mLatLngMap)) {
                location.set("");
            } else {
                location.set(mStreetAddress
                        + ", " + mLocalityMap.values().toArray()[0]
                        + ", " + mCityMap.values().toArray()[0]);
            }
        }
    }

    /**
     * Only a user action sets the error text, and a passing check does not clear an error shown
     * earlier.
     */
    public boolean isValid(boolean isUserAction) {
        boolean locationValid = true;

        if (AndroidUtils.isEmptyString(location.get())) {
            if (isUserAction) {
                locationError.set(mResources.getString(R.string.profile_error_practice_address));
            }

            locationValid = false;
        }

        return locationValid;
    }

    /**
     * Puts the current values under the same keys that handleLocationResult reads. With a fragment
     * tag set, the result is routed to that fragment; otherwise it goes to the activity behind the
     * view's context.
     */
    public void onLocationSelectionClick(View v) {
        Context context = v.getContext();
        Bundle bundle = new Bundle();
        bundle.putSerializable("practice_city", mCityMap);
        bundle.putSerializable("practice_locality", mLocalityMap);
        bundle.putSerializable("practice_latlng", mLatLngMap);
        bundle.putString("bundle_extra_address", mStreetAddress);

        if (!AndroidUtils.isEmptyString(mFragmentTag)) {
            PracticeAddressSelectionActivity.startForResult(
                    AndroidUtils.getFragmentFromContextWrapper(context, mFragmentTag), bundle,
                    REQUEST_CODE_LOCATION);
        } else {
            PracticeAddressSelectionActivity.startForResult(
                    AndroidUtils.getActivityFromContextWrapper(context), bundle, REQUEST_CODE_LOCATION);
        }
    }

    public void setDataAndUi(PracticeProfile profile) {
        mProfile = profile;

        // The coordinate map is rebuilt on each call, but the locality and city maps are added to
        // rather than replaced.
        mLatLngMap = new HashMap<>();
        // After these puts the map holds two entries even when both profile values are null.
        mLatLngMap.put((long) 2, mProfile.longitude);
        mLatLngMap.put((long) 1, mProfile.latitude);

        // A profile without a locality adds nothing to either map, so the text below stays empty
        // unless the maps already held entries.
        if(mProfile.locality!=null) {
            mLocalityMap.put((long) mProfile.locality.id, mProfile.locality.name);

            if(mProfile.locality.city!=null) {
                mCityMap.put((long) mProfile.locality.city.id, mProfile.locality.city.name);
            }
        }

        mStreetAddress = profile.streetAddress;

        if ((AndroidUtils.isEmptyString(mStreetAddress))|| AndroidUtils.isEmptyMap(mLocalityMap)
                || AndroidUtils.isEmptyMap(mCityMap) || AndroidUtils.isEmptyMap(mLatLngMap)) {
            location.set("");
        } else {
            location.set(mStreetAddress
                    + ", " + mLocalityMap.values().toArray()[0]
                    + ", " + mCityMap.values().toArray()[0]);
        }
    }

    /**
     * Params fields that are not written here keep whatever the caller had already put in them.
     */
    public void setParams(PostPractice params, boolean isCreate) {
        if ((mProfile == null) || isCreate) {
            if (!AndroidUtils.isEmptyMap(mLocalityMap)) {
                params.localityId = (long)mLocalityMap.keySet().iterator().next();
            }

            if (!AndroidUtils.isEmptyMap(mCityMap)) {
                params.cityId = mCityMap.keySet().iterator().next();
            }

            if (!AndroidUtils.isEmptyString(mStreetAddress)) {
                params.streetAddress = mStreetAddress;
            }

            if (!AndroidUtils.isEmptyMap(mLatLngMap)) {
                params.latitude = mLatLngMap.get(1L);
                params.longitude = mLatLngMap.get(2L);
            }
        } else {
            // The locality counts as changed when the profile had none or its int id differs from
            // the first map key. For example, id 5 against key 5L compares equal, so nothing is
            // sent.
            if (!AndroidUtils.isEmptyMap(mLocalityMap)
                    && ((mProfile.locality == null) || (mProfile.locality.id != mLocalityMap.keySet().iterator().next()))) {

                params.localityId = (long)mLocalityMap.keySet().iterator().next();
            }

            if (!AndroidUtils.isEmptyMap(mCityMap)
                    && ((mProfile.locality == null)
                    || (mProfile.locality.city == null) || (mProfile.locality.city.id != mCityMap.keySet().iterator().next()))) {

                params.cityId = mCityMap.keySet().iterator().next();
            }

            // The comparison ignores case, so a street change that only alters letter case is not
            // sent.
            if (!AndroidUtils.isEmptyString(mStreetAddress)
                    && !mStreetAddress.equalsIgnoreCase(mProfile.streetAddress)) {

                params.streetAddress = mStreetAddress;
            }

            if (!AndroidUtils.isEmptyMap(mLatLngMap)) {
                String latitude = mLatLngMap.get(1L);
                String longitude = mLatLngMap.get(2L);

                // Both coordinates are sent together when either one differs (ignoring case). If
                // either one is null, neither is sent.
                if ((latitude != null) && (longitude != null)
                        && (!(longitude.equalsIgnoreCase(mProfile.longitude))
                        || !(latitude.equalsIgnoreCase(mProfile.latitude)))) {

                    params.latitude = latitude;
                    params.longitude = longitude;
                }
            }
        }
    }

    /**
     * The write order must match the Parcel constructor: coordinate, city and locality maps, then
     * location text, street, profile. locationError is not written, so a restored instance gets a
     * new one from its initializer.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeMap(mLatLngMap);
        dest.writeMap(mCityMap);
        dest.writeMap(mLocalityMap);
        dest.writeParcelable(location, flags);
        dest.writeString(mStreetAddress);
        dest.writeParcelable(mProfile, flags);
    }

    /**
     * super(in) must run first so the base class consumes its own part of the parcel before these
     * reads.
     */
    public AddressFieldViewModel(Parcel in) {
        super(in);
        mLatLngMap = in.readHashMap(mLatLngMap.getClass().getClassLoader());
        mCityMap = in.readHashMap(mLatLngMap.getClass().getClassLoader());
        mLocalityMap = in.readHashMap(mLatLngMap.getClass().getClassLoader());
        location = in.readParcelable(BindableString.class.getClassLoader());
        mStreetAddress = in.readString();
        mProfile = in.readParcelable(PracticeProfile.class.getClassLoader());
    }
}
