package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The localities of one city, as the localities endpoint answers it.
 */
public class Localities {
    @SerializedName("localities")
    public ArrayList<Locality> localities = new ArrayList<>();

    public static class Locality {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
