/*
 * Gathers the constants for reaching notifications through the content provider: the table path,
 * the content URI and the directory MIME type. The private constructor prevents instances.
 */
package com.priridex.droid.notification.provider.entity;

import android.net.Uri;

import app.util.SqlUtils;

/**
 * The notifications table of the ray data provider.
 */
public final class NotificationContract {

    public static final String PATH = "notifications";
    public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", PATH);
    public static final String CONTENT_TYPE = SqlUtils.cursorDirType(PATH);

    private NotificationContract() {
    }
}
