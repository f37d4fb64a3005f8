/*
 * Carries a catalogue drug from the query API's JSON into a Parcel and back. The Parcel
 * constructor and writeToParcel keep one field order, and CREATOR lets Android rebuild the object.
 */
package com.priridex.mozart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

/**
 * A drug of the global catalogue, as the catalogue's query API returns it. It travels in intents.
 */
public class GlobalDrug extends BaseEntity implements Parcelable {

    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("name")
    public String name;
    @SerializedName("manufacturer")
    public String manufacturer;
    @SerializedName("drug_type")
    public String drugType;
    @SerializedName("salt1_name")
    public String salt1Name;
    @SerializedName("salt1_strength")
    public String salt1Strength;
    @SerializedName("salt1_strength_unit")
    public String salt1StrengthUnit;

    public GlobalDrug() {
    }

    /**
     * Must read the id and then the six strings in writeToParcel's order; a mismatch shifts every
     * later field.
     */
    protected GlobalDrug(Parcel in) {
        // readValue returns null when a null id was written.
        priridexId = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        manufacturer = in.readString();
        drugType = in.readString();
        salt1Name = in.readString();
        salt1Strength = in.readString();
        salt1StrengthUnit = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags the type, so a null id survives the round trip.
        dest.writeValue(priridexId);
        dest.writeString(name);
        dest.writeString(manufacturer);
        dest.writeString(drugType);
        dest.writeString(salt1Name);
        dest.writeString(salt1Strength);
        dest.writeString(salt1StrengthUnit);
    }

    @Override
    public int describeContents() {
        // Nothing here holds file descriptors.
        return 0;
    }

    public static final Creator<GlobalDrug> CREATOR = new Creator<GlobalDrug>() {
        @Override
        public GlobalDrug createFromParcel(Parcel in) {
            return new GlobalDrug(in);
        }

        @Override
        public GlobalDrug[] newArray(int size) {
            // Every slot starts null.
            return new GlobalDrug[size];
        }
    };

    /**
     * The body of the catalogue's query API.
     */
    public static class GlobalDrugs {
        /**
         * Stays an empty list when the JSON has no "data" key.
         */
        @SerializedName("data")
        public ArrayList<GlobalDrug> data = new ArrayList<>();
    }
}
