package com.priridex.droid.common.support.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A one-time value from the support server, signed into an unauthenticated ticket upload.
 */
public class Nonce {
    @SerializedName("nonce")
    public String nonce;
}
