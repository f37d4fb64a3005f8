/*
 * Holds int codes for a default level and three notification types.
 */
package app.base;

public class NotificationConstants {

    public static final int LEVEL_DEFAULT = 0;

    public static final int TYPE_BANNER = 8;

    public static final int TYPE_CUSTOM = 13;

    public static final int TYPE_UPGRADE = 122;
}
