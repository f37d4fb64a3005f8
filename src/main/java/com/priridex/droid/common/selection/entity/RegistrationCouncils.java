/*
 * Gson model whose "registration_councils" array becomes a list of entries, each holding an id and
 * a name; the list starts out empty.
 */
package com.priridex.droid.common.selection.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The master list of medical registration councils.
 */
public class RegistrationCouncils {
    @SerializedName("registration_councils")
    public ArrayList<RegistrationCouncil> registrationCouncils = new ArrayList<>();

    public static class RegistrationCouncil {
        @SerializedName("id")
        public int id;
        @SerializedName("name")
        public String name;
    }
}
