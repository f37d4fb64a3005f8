/*
 * Each field maps to its JSON key through SerializedName, so fabricId goes out as "id". The
 * scalars are boxed so an unset value stays null instead of a default. Each nested section is null
 * until assigned. Once created, its lists start empty and are sent as empty arrays. Specialization
 * items carry only an int id. Qualification and registration items carry string ids and details.
 * Proofs reuse BaseProfile.PhotoProof and have no soft_deleted list.
 */
package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.model.profile.BaseProfile;

import java.util.ArrayList;

/**
 * Body of a doctor profile create or update: only the fields that are set are sent (Gson leaves
 * nulls out); list sections carry what was added, updated and deleted.
 */
public class PostDoctor {

    /**
     * Sent under "id" as a String, unlike the int ids of specialization items.
     */
    @SerializedName("id")
    public String fabricId;

    @SerializedName("name")
    public String name;

    @SerializedName("primary_contact_number")
    public String primaryContactNumber;

    @SerializedName("primary_email_address")
    public String primaryEmailAddress;

    /**
     * With a primitive int, a 0 would be sent even when the field was never set.
     */
    @SerializedName("experience_years")
    public Integer experienceYears;

    @SerializedName("gender")
    public String gender;

    /**
     * Boxed for the same reason: a null city is left out instead of being sent as 0.
     */
    @SerializedName("city_id")
    public Long cityId;

    @SerializedName("specializations")
    public Specialization specializations;

    @SerializedName("qualifications")
    public Qualifications qualifications;

    @SerializedName("registrations")
    public Registrations registrations;

    @SerializedName("proofs")
    public PhotoProofs proofs;

    /**
     * Three lists keyed "added", "update" (singular) and "soft_deleted"; once this section is set,
     * all three are sent, empty ones as [].
     */
    public static class Specialization {
        @SerializedName("added")
        public ArrayList<SpecializationItem> added = new ArrayList<>();

        @SerializedName("update")
        public ArrayList<SpecializationItem> update = new ArrayList<>();

        @SerializedName("soft_deleted")
        public ArrayList<SpecializationDeletedItem> softDeleted = new ArrayList<>();

        public static class SpecializationItem {
            @SerializedName("id")
            public int id;
        }

        /**
         * Same shape as SpecializationItem, kept as a separate type for the soft_deleted list.
         */
        public static class SpecializationDeletedItem {
            @SerializedName("id")
            public int id;
        }
    }

    public static class Qualifications {
        @SerializedName("added")
        public ArrayList<QualificationItem> added = new ArrayList<>();

        @SerializedName("update")
        public ArrayList<QualificationItem> update = new ArrayList<>();

        @SerializedName("soft_deleted")
        public ArrayList<QualificationItem> softDeleted = new ArrayList<>();

        /**
         * Every value is a String, including the year; null values inside an item are left out
         * like the top-level ones.
         */
        public static class QualificationItem {
            @SerializedName("id")
            public String id;

            @SerializedName("college")
            public String college;

            @SerializedName("qualification")
            public String qualification;

            @SerializedName("completion_year")
            public String completionYear;
        }
    }

    public static class Registrations {
        @SerializedName("added")
        public ArrayList<RegistrationItem> added = new ArrayList<>();

        @SerializedName("update")
        public ArrayList<RegistrationItem> update = new ArrayList<>();

        @SerializedName("soft_deleted")
        public ArrayList<RegistrationItem> softDeleted = new ArrayList<>();

        /**
         * The council is referenced by id as a String; the number and year are Strings too.
         */
        public static class RegistrationItem {
            @SerializedName("id")
            public String id;

            @SerializedName("registration_number")
            public String registrationNumber;

            @SerializedName("registration_council_id")
            public String registrationCouncilId;

            @SerializedName("registration_year")
            public String registrationYear;
        }
    }

    /**
     * Only "added" and "update" are sent for proofs; there is no soft-delete list here.
     */
    public static class PhotoProofs {
        @SerializedName("added")
        public ArrayList<BaseProfile.PhotoProof> added = new ArrayList<>();

        @SerializedName("update")
        public ArrayList<BaseProfile.PhotoProof> update = new ArrayList<>();
    }
}
