package app.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.WindowManager;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Checks that Google Play Services is present and usable before dependent features run.
 */
public final class PlayServicesChecker {

    /**
     * Version code that the installed Google Play Services must exceed.
     */
    private static final int MINIMUM_VERSION_CODE = 10200000;

    /**
     * Result code representing the fact that Google Play Services are missing on a device.
     */
    private static final int STATUS_MISSING = ConnectionResult.SERVICE_MISSING;

    /**
     * Result code representing the fact that the installed Google Play Services need an update.
     */
    private static final int STATUS_UPDATING = ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED;

    /**
     * Result code representing the fact that the installed Google Play Services are invalid.
     */
    private static final int STATUS_INVALID = ConnectionResult.SERVICE_INVALID;

    /**
     * Result code representing the fact that Google Play Services are disabled on a device.
     */
    private static final int STATUS_DISABLED = ConnectionResult.SERVICE_DISABLED;

    /**
     * Checks whether or not Google Play Services are available on this device.
     *
     * @return {@code true} if Google Play Services are available
     * @see GoogleApiAvailability#isGooglePlayServicesAvailable(android.content.Context)
     */
    public static boolean checkPlayServices(final Activity activity, final int requestCode) {
        // Every result other than SUCCESS counts as unavailable. Missing, invalid and disabled are
        // only logged. Only the update-required case shows Google's resolution dialog.
        final GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        final int result = googleApiAvailability.isGooglePlayServicesAvailable(activity);
        boolean available;
        switch (result) {
            case STATUS_MISSING:
                CrashLogger.logThrowable(new Exception("Play services missing"));
                available = false;
                break;
            case STATUS_UPDATING:
                CrashLogger.logThrowable(new Exception("Play services not updated"));
                try {
                    // The dialog cannot be cancelled, so the user cannot skip the update. Its
                    // result returns to the activity under requestCode. BadTokenException is
                    // caught because the window can go away between the alive check and show().
                    final Dialog dialog = googleApiAvailability.getErrorDialog(activity, result, requestCode);
                    if (AndroidUtils.isActivityAlive(activity)) {
                        //noinspection ConstantConditions
                        dialog.setCancelable(false);
                        dialog.show();
                    }
                } catch (WindowManager.BadTokenException e) {
                    CrashLogger.logThrowable(e);
                }
                available = false;
                break;
            case STATUS_INVALID:
                CrashLogger.logThrowable(new Exception("Play services invalid"));
                available = false;
                break;
            case STATUS_DISABLED:
                CrashLogger.logThrowable(new Exception("Play services disabled"));
                available = false;
                break;
            case ConnectionResult.SUCCESS:
                available = true;
                break;
            default:
                available = false;
                break;
        }
        return available;
    }

    /**
     * Checks whether the installed Google Play Services version code is above
     * {@link #MINIMUM_VERSION_CODE}.
     *
     * @return {@code true} if the version is recent enough
     */
    public static boolean isPlayServicesUpToDate(final Context context) {
        // getApkVersion reads the version of the Play Services package installed on the device
        // (0 when it is missing).
        return GoogleApiAvailability.getInstance().getApkVersion(context) > MINIMUM_VERSION_CODE;
    }
}
