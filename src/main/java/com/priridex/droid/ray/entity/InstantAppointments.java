package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The instant_appointments table of the data provider: appointment requests that came in as instant bookings.
 */
public class InstantAppointments {

    public static final String PATH = "instant_appointments";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
    /** The table's rows and every column of them (RayTables' instant_appointments). */
    public static final class Appointments {
        public static final Uri CONTENT_URI = InstantAppointments.CONTENT_URI;
        public static final String[] FULL_PROJECTION = {"_id", "appointment_id", "notification_id",
                "message_id", "doctor_name", "patient_name", "patient_phone_number", "practice_name",
                "scheduled_at", "scheduled_reminder", "expiry_time", "appointment_status",
                "notification_status", "instant_status", "notification_type", "ray_appointment_id",
                "ray_practice_id"};

        private Appointments() {
        }
    }
}
