package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The treatmentplan table of the data provider: treatment plans of a patient.
 */
public class TreatmentPlan {

    public static final String PATH = "treatmentplan";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
