package com.priridex.droid.ray.sync.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A practice's subscription as the sync reads it from the server: the subscription syncer stores
 * it in the practice row, and the sync engine and the home screen check its status, end date and
 * trial flag.
 */
public class Subscription {

    @SerializedName("id")
    public int id;
    @SerializedName("practice_id")
    public int practiceId;
    @SerializedName("status")
    public String status;
    @SerializedName("plan")
    public String plan;
    @SerializedName("start_date")
    public String startDate;
    @SerializedName("end_date")
    public String endDate;
    @SerializedName("trial")
    public boolean trial;
    @SerializedName("expired")
    public boolean expired;
}
