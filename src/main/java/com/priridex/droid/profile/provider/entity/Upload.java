package com.priridex.droid.profile.provider.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An uploaded photo: where it is stored.
 */
public class Upload {

    @SerializedName("header")
    public Header header;

    public static class Header {
        @SerializedName("url")
        public String url;
    }
}
