/*
 * Wraps Android runtime-permission checks, permission requests and the settings screens a user is
 * sent to after a refusal. Checks compare ContextCompat.checkSelfPermission with
 * PERMISSION_GRANTED or, for drawing over other apps, ask Settings.canDrawOverlays. Request
 * methods return true when nothing had to be asked and false once a request, dialog or settings
 * screen was started. In that case the outcome arrives later in the caller's
 * onRequestPermissionsResult or onActivityResult under the code used here: 2, 4 to 7 or 10 to 12
 * from getPermissionRequestCode, 3 for app settings, 8 for the overlay screen and 13 for call
 * permissions.
 */
package app.util;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.snackbar.Snackbar;

import app.common.ui.AlertDialogHelper;

public class PermissionHelper {

    public static boolean isPermissionGranted(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Only WRITE_EXTERNAL_STORAGE gets its own text; the listed permissions and any unlisted one,
     * such as RECORD_AUDIO, all fall back to permission_declined.
     */
    public static int getDeniedMessageId(String permission) {
        switch (permission) {
            case Manifest.permission.READ_CALL_LOG:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.READ_CONTACTS:
            case Manifest.permission.CAMERA:
            case Manifest.permission.CALL_PHONE:
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return StringResources.permission_declined;
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return StringResources.permission_denied_external_storage;
        }
        return StringResources.permission_declined;
    }

    /**
     * Maps a permission to the request code that comes back in onRequestPermissionsResult;
     * anything unlisted, such as WRITE_EXTERNAL_STORAGE, gets 2. Codes 3, 8 and 13 are used by
     * other methods here, so new entries should keep clear of them.
     */
    public static int getPermissionRequestCode(String permission) {
        switch (permission) {
            case Manifest.permission.CALL_PHONE:
                return 4;
            case Manifest.permission.READ_CALL_LOG:
                return 5;
            case Manifest.permission.READ_PHONE_STATE:
                return 6;
            case Manifest.permission.SYSTEM_ALERT_WINDOW:
                return 7;
            case Manifest.permission.READ_CONTACTS:
                return 10;
            case Manifest.permission.CAMERA:
                return 11;
            case Manifest.permission.RECORD_AUDIO:
                return 12;
        }
        return 2;
    }

    /**
     * Below Android 10 this reports true without asking the system; from Android 10 it follows
     * Settings.canDrawOverlays. hasOverlayPermission uses the Marshmallow threshold instead, so on
     * Android 6 to 9 the two can give different answers.
     */
    public static boolean isOverlayAllowed(Context context) {
        if (!DeviceInfo.isAtLeastAndroid10())
            return true;

        return (DeviceInfo.isAtLeastAndroid10() && Settings.canDrawOverlays(context));
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasOverlayPermission(Context context) {
        return (!DeviceInfo.isAtLeastMarshmallow() || (DeviceInfo.isAtLeastMarshmallow() && Settings.canDrawOverlays(context)));
    }

    public static boolean hasRecordAudioPermission(Activity context) {
        return ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Activity context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadCallLogPermission(Activity context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasReadPhoneStatePermission(Activity context) {
        return ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * False on any device below Marshmallow, whatever the grant state.
     */
    public static boolean hasReadPhoneStateSdkPermission(Activity activity) {
        return DeviceInfo.isAtLeastMarshmallow() && hasReadPhoneStatePermission(activity);
    }

    /**
     * True only on Marshmallow or later with call log, phone state and overlay all granted.
     */
    public static boolean hasAllPermissions(Activity activity) {
        return DeviceInfo.isAtLeastMarshmallow()
                && hasReadCallLogPermission(activity)
                && hasReadPhoneStatePermission(activity)
                && hasOverlayPermission(activity);
    }

    /**
     * Request code 3 routes the return from the app details screen to this activity's
     * onActivityResult.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        activity.startActivityForResult(intent, 3);
    }

    public static void openAppSettingsFromContext(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        // The context need not be an activity, so the screen starts in a new task and no result
        // comes back.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Advances one step per call: both call permissions in one dialog when both are missing,
     * otherwise the single missing one, all under code 13. The overlay dialog comes only after
     * both are granted. Calling this again from each permission result moves on to the next step
     * until it returns true.
     */
    public static boolean requestCallPermissionsIfNeeded(Activity activity) {
        if (!hasReadCallLogPermission(activity) && !hasReadPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_PHONE_STATE}, 13);
            return false;
        }
        if (!hasReadCallLogPermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{android.Manifest.permission.READ_CALL_LOG}, 13);
            return false;
        }
        if (!hasReadPhoneStatePermission(activity)) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_PHONE_STATE}, 13);
            return false;
        }
        // The overlay dialog needs the activity itself to be a DialogInterface.OnClickListener to
        // receive the decline; an activity that isn't one gets true here even without overlay
        // permission.
        if (!hasOverlayPermission(activity) && activity instanceof DialogInterface.OnClickListener) {
            PermissionHelper.showOverlayPermissionDialog(activity, (DialogInterface.OnClickListener) activity, activity.getString(StringResources.enable_overlay_permissions));
            return false;
        }
        return true;
    }

    /**
     * Same overlay step as in requestCallPermissionsIfNeeded, with the consult wording and no
     * call-log or phone-state checks.
     */
    public static boolean checkOverlayPermissionWithConsult(Activity activity) {
        if (!hasOverlayPermission(activity) && activity instanceof DialogInterface.OnClickListener) {
            PermissionHelper.showOverlayPermissionDialog(activity, (DialogInterface.OnClickListener) activity, activity.getString(StringResources.enable_overlay_permissions_consult));
            return false;
        }
        return true;
    }

    /**
     * True means already granted; false means a system dialog was started under the code from
     * getPermissionRequestCode, e.g. 11 for CAMERA.
     */
    public static boolean requestPermission(Activity activity, String permission) {
        if (isPermissionGranted(activity, permission)) {
            return true;
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{permission}, getPermissionRequestCode(permission));
            return false;
        }
    }

    /**
     * The grant is checked through the host activity, but the request goes through the fragment so
     * its own onRequestPermissionsResult receives the result.
     */
    public static boolean requestFragmentPermission(Fragment fragment, String permission) {
        if (isPermissionGranted(fragment.getActivity(), permission)) {
            return true;
        } else {
            fragment.requestPermissions(new String[]{permission}, getPermissionRequestCode(permission));
            return false;
        }
    }

    /**
     * Untitled dialog: allow opens the system overlay screen for this package with code 8, whose
     * outcome reaches onActivityResult; don't-allow passes BUTTON_NEGATIVE to the listener. The
     * third button and dismiss do nothing.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static void showOverlayPermissionDialog(final Activity activity, final DialogInterface.OnClickListener listener, String msg) {
        AlertDialogHelper.showCancelableDialog(activity, "", msg,
                activity.getString(StringResources.button_label_allow),
                activity.getString(StringResources.dont_allow),
                new AlertDialogHelper.DialogCallback() {
                    @Override
                    public void onButtonOneClick(DialogInterface dialog) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + activity.getPackageName()));
                        activity.startActivityForResult(intent, 8);
                    }

                    @Override
                    public void onButtonTwoClick(DialogInterface dialog) {
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                    @Override
                    public void onButtonThreeClick(DialogInterface dialog) {
                    }

                    @Override
                    public void onDismissListener(DialogInterface dialog) {
                    }

                }, false);
    }

    /**
     * Long snackbar on the activity's root content view; its settings action opens the app details
     * screen with code 3. Returned so the caller can dismiss it.
     */
    public static Snackbar showPermissionSnackbar(final Activity activity, String permission) {
        Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), getDeniedMessageId(permission), Snackbar.LENGTH_LONG);
        snackbar.setAction(StringResources.button_settings, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PermissionHelper.openAppSettings(activity);
            }
        });
        snackbar.setActionTextColor(ContextCompat.getColor(activity, ColorIds.colorAccent));
        snackbar.show();
        return snackbar;
    }

    /**
     * Started as a new task from any context, so the outcome is not reported back.
     */
    public static void openOverlaySettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * requireContext throws if the fragment is detached; code 8 returns to the fragment's
     * onActivityResult.
     */
    public static void openOverlaySettingsFromFragment(Fragment fragment) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + fragment.requireContext().getPackageName()));
        fragment.startActivityForResult(intent, 8);
    }
}
