package com.priridex.droid.common.support.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The support server's answer to a ticket upload.
 */
public class Support {
    @SerializedName("success")
    public boolean success;
}
