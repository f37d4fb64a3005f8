package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The junction_appointment_plan_details table of the data provider: which treatment plan details an appointment covers.
 */
public class JunctionAppointmentPlanDetail {

    public static final String PATH = "junction_appointment_plan_details";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
