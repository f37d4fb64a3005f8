package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of cities, as the cities endpoint answers it.
 */
public class Cities {
    @SerializedName("cities")
    public ArrayList<City> cities = new ArrayList<>();

    public static class City {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
