package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The junction_panel_test table of the data provider: which lab tests a lab panel holds.
 */
public class JunctionPanelTest {

    public static final String PATH = "junction_panel_test";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;
}
