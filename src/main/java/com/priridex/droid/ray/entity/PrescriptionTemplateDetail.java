package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The prescription_template_detail table of the data provider: the drug rows of a prescription template.
 */
public class PrescriptionTemplateDetail {

    public static final String PATH = "prescription_template_detail";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
