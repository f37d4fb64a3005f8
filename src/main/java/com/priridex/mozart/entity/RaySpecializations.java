package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The specialization names of the defaults API.
 */
public class RaySpecializations {

    @SerializedName("specializations")
    public ArrayList<String> specializations = new ArrayList<>();
}
