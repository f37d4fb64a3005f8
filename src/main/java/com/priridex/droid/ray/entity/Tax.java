package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A tax of a practice, as the taxes API returns it and the tax table stores it.
 */
public class Tax {

    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("name")
    public String name;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    /**
     * The tax rate in percent.
     */
    @SerializedName("value")
    public Double value;

    /**
     * The body of the taxes API.
     */
    public static class Taxes {
        @SerializedName("taxes")
        public ArrayList<Tax> taxes = new ArrayList<>();
    }
}
