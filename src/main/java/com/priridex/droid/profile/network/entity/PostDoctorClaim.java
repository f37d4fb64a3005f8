package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a doctor profile claim: the profiles claimed, and the name, city and specialization the
 * claimant gave for the profile reserved for them.
 */
public class PostDoctorClaim {

    @SerializedName("reserved_doctor")
    public ReservedDoctor reservedDoctor = new ReservedDoctor();

    @SerializedName("claimed_doctor_ids")
    public ArrayList<Long> claimedDoctorIds = new ArrayList<>();

    public static class ReservedDoctor {
        @SerializedName("name")
        public String name;

        @SerializedName("city_id")
        public long cityId;

        @SerializedName("specialisation_id")
        public long specialisationId;
    }
}
