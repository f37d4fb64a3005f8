/*
 * Holds clinic claim search results as parsed by Gson. Each result is a PracticeProfile plus its
 * public URL, and stays Parcelable so the list can go into a Bundle as "search_results".
 */
package com.priridex.droid.profile.search.entity;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.PracticeProfile;

import java.util.ArrayList;

/**
 * Practice profiles found for a clinic claim search.
 */
public class ClinicSearchModel {

    @SerializedName("results")
    public ArrayList<ClinicResults> mResults = new ArrayList<>();

    /**
     * One practice found, with the address of its public web profile.
     */
    public static class ClinicResults extends PracticeProfile {
        @SerializedName("public_url")
        public String publicUrl;

        public ClinicResults() {
        }

        /**
         * publicUrl is read after the parent's fields, matching writeToParcel, which writes it
         * after calling super.
         */
        protected ClinicResults(Parcel in) {
            super(in);
            publicUrl = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(publicUrl);
        }

        public static final Creator<ClinicResults> CREATOR = new Creator<ClinicResults>() {
            @Override
            public ClinicResults createFromParcel(Parcel source) {
                return new ClinicResults(source);
            }

            @Override
            public ClinicResults[] newArray(int size) {
                return new ClinicResults[size];
            }
        };
    }
}
