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
}
