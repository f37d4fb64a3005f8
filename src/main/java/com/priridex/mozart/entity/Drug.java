/*
 * Maps one drug between the drugs API's JSON, using the serialized names below, and an Android
 * Parcel. The Parcel constructor reads the fields back in exactly the order that writeToParcel
 * writes them. CREATOR hands that constructor to Android when it rebuilds a Drug, for example from
 * an intent.
 */
package com.priridex.mozart.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

/**
 * A drug of the practice's own list, as the drugs API returns it and the drug table stores it.
 * It travels in intents.
 */
public class Drug extends BaseEntity implements Parcelable {

    @SerializedName("practice_id")
    public Integer practiceId;
    /**
     * The JSON "id" is kept in priridexId.
     */
    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("visible")
    public Boolean visible;
    @SerializedName("name")
    public String name;
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("default_dosage")
    public String defaultDosage;
    @SerializedName("default_dosage_unit")
    public String defaultDosageUnit;
    @SerializedName("default_instruction")
    public String defaultInstruction;
    @SerializedName("display_string")
    public String displayString;
    @SerializedName("is_global_drug")
    public Boolean isGlobalDrug;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("usage_frequency")
    public Integer usageFrequency;

    public Drug() {
    }

    /**
     * Reads in the same order that writeToParcel writes. Adding, removing or moving a field on one
     * side only would shift every later value.
     */
    protected Drug(Parcel in) {
        // readValue pairs with writeValue, which stores a type tag, so a null Integer or Boolean
        // comes back as null instead of 0 or false.
        practiceId = (Integer) in.readValue(Integer.class.getClassLoader());
        priridexId = (Integer) in.readValue(Integer.class.getClassLoader());
        softDeleted = (Boolean) in.readValue(Boolean.class.getClassLoader());
        visible = (Boolean) in.readValue(Boolean.class.getClassLoader());
        name = in.readString();
        prefix = in.readString();
        defaultDosage = in.readString();
        defaultDosageUnit = in.readString();
        defaultInstruction = in.readString();
        displayString = in.readString();
        isGlobalDrug = (Boolean) in.readValue(Boolean.class.getClassLoader());
        createdAt = in.readString();
        modifiedAt = in.readString();
        usageFrequency = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Boxed fields use writeValue and strings use writeString, so nulls survive the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(practiceId);
        dest.writeValue(priridexId);
        dest.writeValue(softDeleted);
        dest.writeValue(visible);
        dest.writeString(name);
        dest.writeString(prefix);
        dest.writeString(defaultDosage);
        dest.writeString(defaultDosageUnit);
        dest.writeString(defaultInstruction);
        dest.writeString(displayString);
        dest.writeValue(isGlobalDrug);
        dest.writeString(createdAt);
        dest.writeString(modifiedAt);
        dest.writeValue(usageFrequency);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so this returns 0.
        return 0;
    }

    public static final Creator<Drug> CREATOR = new Creator<Drug>() {
        @Override
        public Drug createFromParcel(Parcel in) {
            return new Drug(in);
        }

        @Override
        public Drug[] newArray(int size) {
            // Every slot of the new array is null.
            return new Drug[size];
        }
    };

    /**
     * One page of the drugs API.
     */
    public static class Drugs {
        /**
         * Gson keeps this empty list when the key is absent, since the class has a no-argument
         * constructor.
         */
        @SerializedName("drugs")
        public ArrayList<Drug> drugs = new ArrayList<>();
        /** All drugs the query matches, over every page. */
        @SerializedName("count")
        public int count;
    }
}
