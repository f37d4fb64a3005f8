/*
 * Gson-only record of a treatment category, with its fields mapped to API keys by @SerializedName.
 * taxes starts as an empty list, so a response without a taxes key still gives a list to iterate.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A treatment category of a practice's settings, with the taxes that apply to it.
 */
public class TreatmentCategory {

    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("visible")
    public Boolean visible;
    @SerializedName("name")
    public String name;
    @SerializedName("default_cost")
    public Double defaultCost;
    @SerializedName("cost_multiplied")
    public Boolean costMultiplied;
    @SerializedName("parent_id")
    public Integer parentId;
    @SerializedName("frequency")
    public Integer frequency;
    /**
     * An explicit null in the JSON replaces the empty default with null.
     */
    @SerializedName("taxes")
    public ArrayList<Tax> taxes = new ArrayList<>();
}
