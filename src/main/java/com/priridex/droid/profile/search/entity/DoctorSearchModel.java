/*
 * Holds doctor claim search results as parsed by Gson. Each result is also Parcelable, so a list
 * of them can go into a Bundle. DoctorResults writes its six fields in a fixed order that its
 * parcel constructor reads back in the same order. The two join helpers turn the string lists into
 * display text.
 */
package com.priridex.droid.profile.search.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Doctor profiles found for a doctor claim search.
 */
public class DoctorSearchModel {

    @SerializedName("results")
    public ArrayList<DoctorResults> mResults = new ArrayList<>();

    /**
     * One found doctor: id, name, photo, public profile address, specializations and practices.
     */
    public static class DoctorResults implements Parcelable {

        public static final Parcelable.Creator<DoctorResults> CREATOR = new Parcelable.Creator<DoctorResults>() {
            @Override
            public DoctorResults createFromParcel(Parcel source) {
                return new DoctorResults(source);
            }

            @Override
            public DoctorResults[] newArray(int size) {
                return new DoctorResults[size];
            }
        };

        @SerializedName("id")
        public long id;

        @SerializedName("name")
        public String name;

        @SerializedName("photo_url")
        public String photoUrl;

        @SerializedName("public_url")
        public String publicUrl;

        /**
         * The initializers give an empty list when the JSON lacks the key; an explicit JSON null
         * sets the field to null instead. The join helpers handle both.
         */
        @SerializedName("specializations")
        public ArrayList<String> specializations = new ArrayList<>();

        @SerializedName("practices")
        public ArrayList<String> practices = new ArrayList<>();

        public DoctorResults() {
        }

        protected DoctorResults(Parcel in) {
            id = in.readLong();
            name = in.readString();
            photoUrl = in.readString();
            publicUrl = in.readString();
            // createStringArrayList returns null when a null list was written, so these fields can
            // come back null.
            specializations = in.createStringArrayList();
            practices = in.createStringArrayList();
        }

        public String getCommaSeparatedSpecializations() {
            // For ["Cardiology", "ENT"] this gives "Cardiology, ENT"; an empty or null list gives
            // "".
            return specializations == null ? "" : TextUtils.join(", ", specializations);
        }

        public String getCommaSeparatedPractices() {
            return practices == null ? "" : TextUtils.join(", ", practices);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(id);
            dest.writeString(name);
            dest.writeString(photoUrl);
            dest.writeString(publicUrl);
            dest.writeStringList(specializations);
            dest.writeStringList(practices);
        }

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
