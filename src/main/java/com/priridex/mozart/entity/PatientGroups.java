package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The patient groups of a practice, as the patientgroups API lists them.
 */
public class PatientGroups {

    @SerializedName("patient_groups")
    public ArrayList<PatientGroup> patientGroups = new ArrayList<>();

    public static class PatientGroup {
        /**
         * Local row id; Gson skips it.
         */
        public transient int id;
        @SerializedName("id")
        public Integer priridexId;
        @SerializedName("practice_id")
        public Integer practiceId;
        @SerializedName("name")
        public String name;
        @SerializedName("patient_count")
        public Integer patientCount;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("modified_at")
        public String modifiedAt;
        @SerializedName("soft_deleted")
        public Boolean softDeleted;
    }
}
