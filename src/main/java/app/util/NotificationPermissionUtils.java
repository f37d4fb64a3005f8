package app.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * The notification permission that Android 13 (API 33) and later ask the user for.
 */
public final class NotificationPermissionUtils {

    public static final int REQUEST_CODE_NOTIFICATION_PERMISSION = 1001;

    private NotificationPermissionUtils() {
    }

    /**
     * True on API 33 and later while POST_NOTIFICATIONS is not granted.
     */
    public static boolean isPermissionRequired(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                && ContextCompat.checkSelfPermission(context, Manifest.permission.POST_NOTIFICATIONS)
                != PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for the permission; only an activity can ask, so other contexts do nothing.
     */
    public static void requestPermission(Context context) {
        if (context instanceof Activity && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions((Activity) context,
                    new String[]{Manifest.permission.POST_NOTIFICATIONS}, REQUEST_CODE_NOTIFICATION_PERMISSION);
        }
    }

    /**
     * Whether the user lets the app post notifications at all.
     */
    public static boolean isNotificationPermitted(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
