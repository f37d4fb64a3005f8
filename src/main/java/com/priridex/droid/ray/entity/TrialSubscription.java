package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body of the trial subscription request: the role (user in practice) it is for, where it
 * comes from, and whether the practice subscribes at once.
 */
public class TrialSubscription {

    @SerializedName("role_id")
    public String roleId;
    @SerializedName("source")
    public String source;
    @SerializedName("subscribe")
    public boolean subscribe;
}
