package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One practice speciality of the master list.
 */
public class PracticeSpeciality {
    @SerializedName("id")
    public int id;
    @SerializedName("name")
    public String name;
}
