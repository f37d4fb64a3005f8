package com.priridex.droid.ray.sync.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A calendar event of a doctor at a practice: a blocked or available slot.
 */
public class Event {

    @SerializedName("practice_profile_id")
    public Integer practiceProfileId;
    @SerializedName("practice_doctor_profile_id")
    public Integer practiceDoctorProfileId;
    @SerializedName("title")
    public String title;
    @SerializedName("scheduled_at")
    public String scheduledAt;
    @SerializedName("scheduled_till")
    public String scheduledTill;
    @SerializedName("all_day")
    public Boolean allDay;
    @SerializedName("duration")
    public Long duration;
    @SerializedName("available")
    public Boolean available;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("created_by_user_id")
    public Integer createdByUserId;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("modified_by_user_id")
    public Integer modifiedByUserId;
    @SerializedName("id")
    public Long priridexId;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("slot_type")
    public String slotType;
    /** Whether the patients of the blocked slot are told; not a column. */
    @SerializedName("block_calendar_notification")
    public Boolean blockCalendarNotification;
    /** The local row id; not sent. */
    public transient Integer id;

    /** A page of events, as the events list returns it. */
    public static class Events {
        @SerializedName("events")
        public java.util.ArrayList<Event> events = new java.util.ArrayList<>();
    }
}
