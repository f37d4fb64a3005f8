package com.priridex.droid.account.provider.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a 410: the lowest app version the server still serves.
 */
public class ForceUpgrade {

    @SerializedName("errors")
    public Errors errors;

    public static class Errors {
        @SerializedName("min_version")
        public int minVersion;
    }
}
