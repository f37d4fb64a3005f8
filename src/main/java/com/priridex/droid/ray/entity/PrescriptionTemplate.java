package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The prescription_template table of the data provider: saved prescriptions a doctor reuses.
 */
public class PrescriptionTemplate {

    public static final String PATH = "prescription_template";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
