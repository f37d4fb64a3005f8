package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The self-renewal page of a practice's subscription, as the store answers it: a link without
 * its scheme.
 */
public class RenewUrl {

    @SerializedName("short_url")
    public String shortUrl;
}
