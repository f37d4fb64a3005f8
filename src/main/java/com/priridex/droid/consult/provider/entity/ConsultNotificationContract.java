/*
 * Constants for reaching the consult_notification table through the data provider: CONTENT_URI is
 * the provider's content URI with PATH appended, and CONTENT_TYPE is the table's directory MIME
 * type.
 */
package com.priridex.droid.consult.provider.entity;

import android.net.Uri;

/**
 * The consult_notification table of the data provider.
 */
public final class ConsultNotificationContract {

    public static final String PATH = "consult_notification";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;

    private ConsultNotificationContract() {
    }
}
