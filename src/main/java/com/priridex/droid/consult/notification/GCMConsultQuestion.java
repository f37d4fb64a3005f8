package com.priridex.droid.consult.notification;

import com.google.gson.annotations.SerializedName;

/**
 * The message of a consult push (the payload's "message", read with Gson): the question or chat it
 * is about, its kind, and what the notification shows.
 */
public class GCMConsultQuestion {

    @SerializedName("question_id")
    public int questionId;

    @SerializedName("notification_id")
    public int notificationId;

    @SerializedName("consult_type")
    public String consultType;

    @SerializedName("consult_subtype")
    public String consultSubtype;

    public String title;

    public String text;

    public String description;

    @SerializedName("unanswered_count")
    public int unansweredCount;

    @SerializedName("expires_at")
    public String expiresAt;

    @SerializedName("ring_duration")
    public int ringDuration;

    @SerializedName("basic_details")
    public BasicDetails basicDetails;

    /** The patient who asked. */
    public static class BasicDetails {
        public String name;

        @SerializedName("image_url")
        public String imageUrl;
    }
}
