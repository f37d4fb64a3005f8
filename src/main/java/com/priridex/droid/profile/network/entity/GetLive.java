package com.priridex.droid.profile.network.entity;

import com.google.gson.annotations.SerializedName;

/**
 * Whether a profile is live (published) on the public site.
 */
public class GetLive {

    @SerializedName("is_live")
    public boolean isLive;
}
