package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

/**
 * An appointment category of a practice, with the colour the calendar shows it in.
 */
public class AppointmentCategory {

    /**
     * The server id, stored as priridex_id.
     */
    @SerializedName("id")
    public Integer id;
    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("name")
    public String name;
    @SerializedName("color_in_calendar")
    public String colorInCalendar;
    @SerializedName("visible")
    public Boolean visible;
    @SerializedName("modified_at")
    public String modifiedAt;
}
