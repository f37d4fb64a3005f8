package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A module (feature set) of the practice software, as the modules API lists it.
 */
public class Module {

    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("name")
    public String name;

    /**
     * The body of the modules API.
     */
    public static class Modules {
        @SerializedName("modules")
        public ArrayList<Module> modules = new ArrayList<>();
    }
}
