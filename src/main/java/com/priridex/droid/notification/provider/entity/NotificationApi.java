/*
 * Gson fills this class from the notifications API JSON. Each field takes the key named in its
 * SerializedName annotation, and the nested notification_data object becomes a NotificationData.
 * Keys that are absent leave the Java defaults: 0 for ints, false for booleans, and null for
 * strings and for the nested object.
 */
package com.priridex.droid.notification.provider.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One notification as the notifications API sends it. status true means it was already read or
 * dismissed.
 */
public class NotificationApi {

    @SerializedName("message_id")
    public int messageId;

    @SerializedName("source")
    public String source;

    @SerializedName("type")
    public String type;

    /**
     * A JSON boolean here, whereas the local Notification row keeps its own int status.
     */
    @SerializedName("status")
    public boolean status;

    @SerializedName("created_at")
    public String createdAt;

    @SerializedName("updated_at")
    public String updatedAt;

    /**
     * Null when the key is missing, so read its fields only after a null check.
     */
    @SerializedName("notification_data")
    public NotificationData notificationData;

    /**
     * The payload; which fields are set depends on the source (consult, dorreZa, instant).
     */
    public static class NotificationData {

        @SerializedName("title")
        public String title;

        @SerializedName("notification_text")
        public String notificationText;

        /**
         * postId and questionId read 0 when the source sends no such key.
         */
        @SerializedName("post_id")
        public int postId;

        @SerializedName("subject")
        public String subject;

        @SerializedName("text")
        public String text;

        @SerializedName("question_id")
        public int questionId;

        @SerializedName("consult_type")
        public String consultType;

        @SerializedName("consult_subtype")
        public String consultSubtype;

        @SerializedName("block")
        public boolean block;

        @SerializedName("is_private")
        public boolean isPrivate;

        @SerializedName("unanswered_count")
        public int unansweredCount;

        /**
         * Unlike messageId, which is an int, this id arrives as a string.
         */
        @SerializedName("notification_id")
        public String notificationId;

        @SerializedName("notification_status")
        public String notificationStatus;

        @SerializedName("appointment_id")
        public String appointmentId;

        @SerializedName("appointment_status")
        public String appointmentStatus;

        @SerializedName("instant_status")
        public String instantStatus;

        @SerializedName("doctor_name")
        public String doctorName;

        @SerializedName("patient_name")
        public String patientName;

        @SerializedName("patient_phone_number")
        public String patientPhoneNumber;

        @SerializedName("practice_name")
        public String practiceName;

        @SerializedName("ray_appointment_id")
        public String rayAppointmentId;

        @SerializedName("ray_practice_id")
        public String rayPracticeId;

        @SerializedName("scheduled_at")
        public String scheduledAt;

        @SerializedName("scheduled_reminder")
        public String scheduledReminder;

        @SerializedName("expiry_time")
        public String expiryTime;
    }
}
