package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The practices a doctor is attached to, each with its id, name and locality name.
 */
public class GetDoctorRelations {

    @SerializedName("results")
    public ArrayList<PracticeResults> mResults = new ArrayList<>();

    public static class PracticeResults {
        @SerializedName("id")
        public int id;

        @SerializedName("name")
        public String name;

        @SerializedName("locality")
        public String locality;
    }
}
