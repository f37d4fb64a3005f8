package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The message of an appointment or event push: which entity of which practice changed, how, and
 * when.
 */
public class RayPushMessage {

    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("practice_id")
    public String practiceId;
    @SerializedName("change_type")
    public String changeType;
    @SerializedName("entity_id")
    public String entityId;
}
