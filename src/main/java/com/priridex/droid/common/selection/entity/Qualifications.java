/*
 * Gson model whose "qualifications" array becomes a list of entries, each holding an id and a
 * name; the list starts out empty.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of doctor qualifications (degrees).
 */
public class Qualifications {
    @SerializedName("qualifications")
    public ArrayList<Qualification> qualifications = new ArrayList<>();

    public static class Qualification {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
