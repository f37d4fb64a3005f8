package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;
import com.priridex.droid.common.provider.entity.BaseEntity;

import java.util.ArrayList;

/**
 * A drug of the practice's own list, as the drugs API returns it and the drug table stores it.
 */
public class Drug extends BaseEntity {

    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("id")
    public Integer priridexId;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("visible")
    public Boolean visible;
    @SerializedName("name")
    public String name;
    @SerializedName("prefix")
    public String prefix;
    @SerializedName("default_dosage")
    public String defaultDosage;
    @SerializedName("default_dosage_unit")
    public String defaultDosageUnit;
    @SerializedName("default_instruction")
    public String defaultInstruction;
    @SerializedName("display_string")
    public String displayString;
    @SerializedName("is_global_drug")
    public Boolean isGlobalDrug;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("usage_frequency")
    public Integer usageFrequency;

    /**
     * One page of the drugs API.
     */
    public static class Drugs {
        @SerializedName("drugs")
        public ArrayList<Drug> drugs = new ArrayList<>();
    }
}
