/*
 * Gson model of a geocoding response: a status plus a list of results, each with a formatted
 * address and a point nested under geometry.location.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A geocoding answer: its status ("OK", "ZERO_RESULTS", ...) and the matching places.
 */
public class GeoCode {
    @SerializedName("status")
    public String status;
    @SerializedName("results")
    public ArrayList<Result> results = new ArrayList<>();

    public static class Result {
        @SerializedName("formatted_address")
        public String formattedAddress;
        @SerializedName("geometry")
        public Geometry geometry;

        public static class Geometry {
            @SerializedName("location")
            public GeoLocation location;
        }

        public static class GeoLocation {
            /**
             * The lat and lng values map to primitive doubles, so a missing coordinate reads as
             * 0.0 rather than null.
             */
            @SerializedName("lat")
            public double latitude;
            @SerializedName("lng")
            public double longitude;
        }
    }
}
