package com.priridex.droid.account.provider.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The body of a 401: the code says why the session ended (expired, password changed, password
 * requested).
 */
public class ForceLogout {

    @SerializedName("code")
    public int code;
}
