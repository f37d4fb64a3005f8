/*
 * Gson model of a two-level list: each specialization carries its own sub-specializations, which
 * are read from the "subspecialities" key.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of specializations, each with its sub-specialities.
 */
public class Specializations {
    @SerializedName("specializations")
    public ArrayList<Specialization> specializations = new ArrayList<>();

    public static class Specialization {
        @SerializedName("id")
        public int id;
        @SerializedName("specialization")
        public String specialization;
        /**
         * The list starts empty, so a specialization without sub-specialities has an empty list
         * rather than null.
         */
        @SerializedName("subspecialities")
        public ArrayList<SubSpecialization> subSpecialities = new ArrayList<>();
    }

    public static class SubSpecialization {
        @SerializedName("id")
        public int id;
        @SerializedName("subspecialization")
        public String subSpecialization;
        /**
         * This is a primitive boolean, so it reads false when the key is absent.
         */
        @SerializedName("registration_required")
        public boolean registrationRequired;
    }
}
