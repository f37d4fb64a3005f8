package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to an instant-appointment notification update: the appointment it concerns
 * and the statuses now held, which InstantAppointmentUpdater broadcasts under the column names of
 * InstantAppointments (appointment_id, notification_status, appointment_status).
 */
public class InstantNotification {
    @SerializedName("appointment_id")
    public String appointmentId;
    @SerializedName("notification_status")
    public String notificationStatus;
    @SerializedName("appointment_status")
    public String appointmentStatus;
}
