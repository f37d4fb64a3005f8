package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The treatment_category_tax table of the data provider: which taxes apply to a treatment category.
 */
public class TreatmentCategoryTax {

    public static final String PATH = "treatment_category_tax";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
