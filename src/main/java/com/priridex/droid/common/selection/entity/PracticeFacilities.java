/*
 * Gson model whose "practice_facilities" array becomes a list of Facility; the list starts empty.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of practice facilities.
 */
public class PracticeFacilities {
    @SerializedName("practice_facilities")
    public ArrayList<Facility> practiceFacilities = new ArrayList<>();
}
