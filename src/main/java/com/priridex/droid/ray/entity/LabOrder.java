package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The lab_order table of the data provider: lab orders written for a patient.
 */
public class LabOrder {

    public static final String PATH = "lab_order";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
