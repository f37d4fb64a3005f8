package com.priridex.droid.common.model.ray;

import android.net.Uri;

import com.google.gson.annotations.SerializedName;

/**
 * A practice's subscription, as the trial-creation API returns it and as the subscription table of
 * the data provider stores it.
 */
public class Subscription {

    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/subscription");

    @SerializedName("id")
    public int id;
    @SerializedName("status")
    public String status;
    @SerializedName("plan")
    public String plan;
    @SerializedName("start_date")
    public String start_date;
    @SerializedName("end_date")
    public String end_date;
    @SerializedName("trial")
    public boolean trial;
    /**
     * The end date as read back from the practice row.
     */
    public transient String endDate;
}
