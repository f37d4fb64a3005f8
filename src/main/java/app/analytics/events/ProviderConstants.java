/*
 * Holds the content-provider base URI and joins column names into a comma-separated list.
 */
package app.analytics.events;

import android.net.Uri;

public final class ProviderConstants {

    public final static Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data");
    /**
     * Points to the same Uri object as CONTENT_URI.
     */
    public final static Uri BASE_CONTENT_URI = CONTENT_URI;

    public static String joinColumns(String[] columns) {
        if (columns == null) {
            return "";
        }
        if (columns.length == 0) {
            return "";
        }
        // Null or empty input returns "" before this point. Otherwise the result is the names
        // separated by ", ", so {"a", "b", "c"} gives "a, b, c". The capacity is only a starting
        // size.
        final StringBuilder builder = new StringBuilder(columns.length * 7);
        builder.append(columns[0]);
        final int length = columns.length;
        // Appending for other columns starts with ", "
        for (int index = 1; index < length; index++) {
            builder.append(", ").append(columns[index]);
        }
        return builder.toString();
    }
}
