package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Body of a practice profile claim: the profiles claimed, and the name, city and locality the
 * claimant gave for the practice reserved for them.
 */
public class PostPracticeClaim {

    @SerializedName("reserved_practice")
    public ReservedPractice reservedPractice = new ReservedPractice();

    @SerializedName("claimed_practice_ids")
    public ArrayList<Long> claimedPracticeIds = new ArrayList<>();

    public static class ReservedPractice {
        @SerializedName("name")
        public String name;

        @SerializedName("city_id")
        public long cityId;

        @SerializedName("locality_id")
        public long localityId;
    }
}
