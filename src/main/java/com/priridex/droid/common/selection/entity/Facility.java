package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One practice facility (service) of the master list.
 */
public class Facility {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
