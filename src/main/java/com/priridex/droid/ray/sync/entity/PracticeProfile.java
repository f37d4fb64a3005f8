/*
 * Gson fills these public fields by their serialized names, and any key missing from the response
 * leaves its field null. The country sits two levels down, under city and then country, so a
 * reader must null-check both city and city.country before reading the country's name or code.
 */
package com.priridex.droid.ray.sync.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The practice profile the sync copies into the practice row: name, timings, logo, weekly
 * holidays, subscription and country.
 */
public class PracticeProfile {

    @SerializedName("name")
    public String name;
    @SerializedName("opening_time")
    public String openingTime;
    @SerializedName("closing_time")
    public String closingTime;
    @SerializedName("logo_id")
    public Integer logoId;
    @SerializedName("weekly_holidays")
    public ArrayList<String> weeklyHolidays;
    @SerializedName("subscription")
    public Subscription subscription;
    @SerializedName("city")
    public City city;

    public static class City {
        @SerializedName("country")
        public Country country;
    }

    public static class Country {
        @SerializedName("name")
        public String name;
        @SerializedName("code")
        public String code;
    }
}
