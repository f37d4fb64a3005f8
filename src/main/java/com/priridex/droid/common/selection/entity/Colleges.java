/*
 * Gson model of one colleges response: the array under "colleges", with each entry holding an id
 * and a name read from "college_name".
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of doctor colleges, as the colleges endpoint answers it.
 */
public class Colleges {
    @SerializedName("colleges")
    public ArrayList<College> college = new ArrayList<>();

    public ArrayList<College> getCollege() {
        return college;
    }

    public static class College {
        /**
         * The id is a boxed Long, so it stays null when an entry has no "id".
         */
        @SerializedName("id")
        public Long id;
        @SerializedName("college_name")
        public String collegeName;

        public Long getId() {
            return id;
        }

        public String getCollegeName() {
            return collegeName;
        }
    }
}
