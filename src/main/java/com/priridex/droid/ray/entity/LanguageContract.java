package com.priridex.droid.ray.entity;

import android.net.Uri;

/**
 * The languages table of the data provider: the names of the languages a practice uses
 * (columns name and practice_id).
 */
public final class LanguageContract {

    public static final String PATH = "languages";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;

    private LanguageContract() {
    }
}
