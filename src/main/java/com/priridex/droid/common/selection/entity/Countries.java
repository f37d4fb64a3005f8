package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of countries with their ISD (calling) codes.
 */
public class Countries {
    @SerializedName("countries")
    public ArrayList<Country> countries = new ArrayList<>();

    public static class Country {
        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        @SerializedName("isd_code")
        public String isd_code;
        @SerializedName("published")
        public boolean published;

        public Country(String isdCode, String name, boolean published) {
            this.isd_code = isdCode;
            this.name = name;
            this.published = published;
            changeIdToIsd();
        }

        public void setIsdCode(String isdCode) {
            this.isd_code = isdCode;
        }

        /** Writes the code in the "+91" form: a missing leading plus is added. */
        public void validateIsdCode() {
            if (!isd_code.startsWith("+")) {
                isd_code = "+" + isd_code;
            }
        }

        /** Makes the calling code the id, so one code stands for one row, e.g. "+91" gives 91. */
        public void changeIdToIsd() {
            id = Long.parseLong(isd_code.replace("+", "").trim());
        }
    }
}
