/*
 * Decides when to show the in-app rating prompt, keeping all its state as keys in the
 * account_preferences store. Usage events set per-source trigger flags and the can-ask flag;
 * trackRatingEvent and handlePendingRequest then call shouldAskForRating, which also needs a
 * remote-config switch, no prompt yet in this version, a version older than 7 days and last-prompt
 * and last-login stamps older than 30 days. showRatingDialog shows the prompt and resets counters,
 * flags and the last-asked time, so conditions must build up again. initRatingVersion seeds the
 * stamps on first run.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.common.DrawableIds;
import app.common.StringRes;
import app.common.ui.AlertDialogHelper;

import java.util.Date;

public final class RateAppHelper {

    // Request code whose completion may trigger the rating prompt; -1 once handled
    public static int pendingRequestCode;

    public static void setShowOnHomeScreen(Context context, boolean showOnHomeScreen) {
        RateAppHelper.getPreferences(context).set("ar_show_on_home_screen", showOnHomeScreen);
    }

    /**
     * Read only by trackRatingEvent, and only for the home_screen screen.
     */
    public static boolean isShowOnHomeScreen(Context context) {
        return RateAppHelper.getPreferences(context).getBooleanPrefs("ar_show_on_home_screen");
    }

    /**
     * The home_screen match ignores case and stops early when the home-screen switch is off; other
     * screens skip that gate. The version is updated before the check, so a newly installed
     * version first clears the asked flag and restarts its 7-day window.
     */
    public static void trackRatingEvent(final Context context, String screen, int newApplicationVersion) {
        if ("home_screen".equalsIgnoreCase(screen)) {
            boolean showOnHomeScreen = isShowOnHomeScreen(context);
            if (!showOnHomeScreen)
                return;
        }
        final PreferenceStore preferences = RateAppHelper.getPreferences(context);
        long currentTimeInMillis = new Date().getTime();
        RateAppHelper.updateStoredVersion(preferences, currentTimeInMillis, newApplicationVersion);
        if (RateAppHelper.shouldAskForRating(preferences, currentTimeInMillis)) {
            RateAppHelper.showRatingDialog(context, screen);
        }
    }

    /**
     * Acts only when requestCode equals the saved one; the field starts at 0, so a code of 0
     * matches before anything is saved. Can-ask is forced true for the check and restored if no
     * prompt follows, but ar_profiles stays set and appears among a later prompt's triggers.
     */
    public static void handlePendingRequest(Context context, int requestCode) {
        if (requestCode == pendingRequestCode) {
            final PreferenceStore preferences = RateAppHelper.getPreferences(context);
            boolean canAskRating = canAskRating(preferences);
            setCanAskRating(preferences, true);
            setPreferenceTrue(preferences, "ar_profiles");
            long currentTimeInMillis = new Date().getTime();
            if(shouldAskForRating(preferences, currentTimeInMillis)){
                showRatingDialog(context, "profiles");
            } else {
                setCanAskRating(preferences, canAskRating);
            }
            // Clearing to -1 keeps a repeated result with the same code from running this again.
            pendingRequestCode = -1;
        }
    }

    /**
     * Example: stored 41, new 42 gives version 42 saved, its start time set to now and the asked
     * flag cleared; a second call with 42 changes nothing. A stored 0 counts as unset.
     */
    public static void updateStoredVersion(PreferenceStore preferences, long currentTimeInMillis, int newApplicationVersion) {
        if ((getStoredApplicationVersion(preferences) == 0)  || (RateAppHelper.getStoredApplicationVersion(preferences) != newApplicationVersion)) {
            setStoredApplicationVersion(preferences, newApplicationVersion);
            setCurrentVersionSinceMillis(preferences, currentTimeInMillis);
            setAskedRatingInCurrentVersion(preferences, false);
        }
    }

    public static void setPreferenceTrue(PreferenceStore preferences, String preferenceKey) {
        preferences.set(preferenceKey, Boolean.TRUE);
    }

    /**
     * Unknown event types are ignored. With a launch count of 9, the tenth launch stores 10 and
     * sets the flags; each later launch keeps counting and sets them again until showRatingDialog
     * zeroes the counter.
     */
    public static void incrementEventCount(int eventType, Context context) {
        PreferenceStore preferences = RateAppHelper.getPreferences(context);
        switch (eventType) {
            case 0: // app launch
                int count = RateAppHelper.getLaunchCountSinceRateAppShown(preferences);
                RateAppHelper.setLaunchCountSinceRateAppShown(preferences, ++count);
                if (count >= 10) {
                    RateAppHelper.setPreferenceTrue(preferences, "ar_app_launch");
                    RateAppHelper.setCanAskRating(preferences, true);
                }
                break;
            case 1: // appointment added
                int appointmentCount = RateAppHelper.getAppointmentsAddedSinceRateAppShown(preferences);
                RateAppHelper.setAppointmentsAddedSinceRateAppShown(preferences, ++appointmentCount);
                if (appointmentCount >= 10) {
                    RateAppHelper.setPreferenceTrue(preferences, "ar_calendar");
                    RateAppHelper.setCanAskRating(preferences, true);
                }
                break;
            case 2: // consulted a doctor
                RateAppHelper.setPreferenceTrue(preferences, "ar_consult");
                RateAppHelper.setCanAskRating(preferences, true);
                break;
            // Types 3 and 4 share the ar_dorreza flag, so the trigger list cannot tell them apart.
            case 3: // took a health action
            case 4: // added a reminder
                RateAppHelper.setPreferenceTrue(preferences, "ar_dorreza");
                RateAppHelper.setCanAskRating(preferences, true);
                break;
        }
    }

    /**
     * All six conditions must hold, tested in order with short-circuiting, so the remote-config
     * value is read first. The day checks are strict, so exactly 7 or 30 days is not enough.
     */
    public static boolean shouldAskForRating(PreferenceStore preferences, long currentTimeInMillis) {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_rate_app_playstore_enabled") &&
                !hasAskedRatingInCurrentVersion(preferences) &&
                isLastLoggedInOldEnough(preferences, currentTimeInMillis) &&
                isCurrentVersionOldEnough(preferences, currentTimeInMillis) &&
                isRateAppAskedOldEnough(preferences, currentTimeInMillis) &&
                canAskRating(preferences);
    }

    public static void setCanAskRating(PreferenceStore preferences, boolean canAskRating) {
        preferences.set("ar_can_ask_rating", canAskRating);
    }

    public static boolean canAskRating(PreferenceStore preferences) {
        // Defaults to false, so no prompt can appear before some event has set it.
        return preferences.getBooleanPrefs("ar_can_ask_rating", Boolean.FALSE);
    }

    public static void setStoredApplicationVersion(PreferenceStore preferences, int storedApplicationVersion) {
        preferences.set("ar_stored_application_version", storedApplicationVersion);
    }

    public static void setAskedRatingInCurrentVersion(PreferenceStore preferences, boolean hasAskedRating) {
        preferences.set("ar_has_asked_rating_in_current_version", hasAskedRating);
    }

    /**
     * Timestamps go back to 0 while the stored version and its start time are kept; a later
     * initRatingVersion sees the zero last-asked time and reseeds both stamps to now.
     */
    public static void resetRatingState(Context context) {
        PreferenceStore preferences = RateAppHelper.getPreferences(context);
        setLaunchCountSinceRateAppShown(preferences, 0);
        setAppointmentsAddedSinceRateAppShown(preferences, 0);
        setCanAskRating(preferences, false);
        setLastLoggedInMillis(preferences, 0);
        setRateAppLastAskedMillis(preferences, 0);
        setAskedRatingInCurrentVersion(preferences, false);
        resetRatingFlags(preferences);
    }

    /**
     * Exactly the five flags getTriggerNames reads; a new trigger source needs adding in both
     * places.
     */
    public static void resetRatingFlags(PreferenceStore preferences) {
        preferences.set("ar_app_launch", Boolean.FALSE);
        preferences.set("ar_dorreza", Boolean.FALSE);
        preferences.set("ar_profiles", Boolean.FALSE);
        preferences.set("ar_consult", Boolean.FALSE);
        preferences.set("ar_calendar", Boolean.FALSE);
    }

    /**
     * context must be an Activity, because the feedback button casts it.
     */
    public static void showRatingDialog(final Context context, String screen) {
        final PreferenceStore preferences = RateAppHelper.getPreferences(context);
        SimpleArrayMap<String, String> params = new ArrayMap<>();
        params.put("trigger", RateAppHelper.getTriggerNames(preferences));
        params.put("screen", screen);
        AlertDialogHelper.DialogCallback dialogCallback = new AlertDialogHelper.DialogCallback() {
            @Override
            public void onButtonOneClick(DialogInterface dialog) {
                dialog.dismiss();
                RateAppHelper.openPlayStore(context);
            }

            @Override
            public void onButtonTwoClick(DialogInterface dialog) {
                dialog.dismiss();
                context.startActivity(DeepLinks.supportIntent((Activity) context));
            }

            @Override
            public void onButtonThreeClick(DialogInterface dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismissListener(DialogInterface dialog) {
            }
        };
        // The title is this greeting text followed directly by the stored name value.
        int title = StringRes.app_rating_hello_doctor;
        String message = context.getString(StringRes.app_rating_dialog_message);
        String okButton = context.getString(StringRes.app_rating_rate_now);
        String cancelButton = context.getString(StringRes.app_rating_give_feedback);
        int imageDrawable = DrawableIds.vc_rate_app_image;
        String neutralButton = context.getString(StringRes.button_label_dismiss);
        AlertDialogHelper.showDialogWithExtras(context,
                context.getString(title) + RateAppHelper.getPreferences(context).getStringPrefs("name"),
                message, okButton, cancelButton, dialogCallback, true,
                imageDrawable, neutralButton);

        // Runs right after the dialog is shown, before any button is pressed, so even a dismiss
        // counts as this version's prompt and starts a new 30-day wait.
        RateAppHelper.setLaunchCountSinceRateAppShown(preferences, 0);
        RateAppHelper.setAppointmentsAddedSinceRateAppShown(preferences, 0);
        RateAppHelper.setCanAskRating(preferences, false);
        RateAppHelper.setRateAppLastAskedMillis(preferences, new Date().getTime());
        RateAppHelper.setAskedRatingInCurrentVersion(preferences, true);
        RateAppHelper.resetRatingFlags(preferences);
    }

    public static long getCurrentVersionSinceMillis(PreferenceStore preferences) {
        return preferences.getLongPrefs("ar_current_version_since_millis", 0L);
    }

    public static void setCurrentVersionSinceMillis(PreferenceStore preferences, long value) {
        preferences.set("ar_current_version_since_millis", value);
    }

    public static void setRateAppLastAskedMillis(PreferenceStore preferences, long value) {
        preferences.set("ar_rate_app_last_asked_millis", value);
    }

    public static void setLastLoggedInMillis(PreferenceStore preferences, long value) {
        preferences.set("ar_last_logged_in_millis", value);
    }

    public static void setLaunchCountSinceRateAppShown(PreferenceStore preferences, int value) {
        preferences.set("ar_launch_count_since_rate_app_shown", value);
    }

    public static void setPendingRequestCode(int requestCode) {
        pendingRequestCode = requestCode;
    }

    public static void setAppointmentsAddedSinceRateAppShown(PreferenceStore preferences, int value) {
        preferences.set("ar_appointments_added_since_rate_app_shown", value);
    }

    public static int getLaunchCountSinceRateAppShown(PreferenceStore preferences) {
        return preferences.getIntegerPrefs("ar_launch_count_since_rate_app_shown", 0);
    }

    public static int getAppointmentsAddedSinceRateAppShown(PreferenceStore preferences) {
        return preferences.getIntegerPrefs("ar_appointments_added_since_rate_app_shown", 0);
    }

    public static int getStoredApplicationVersion(PreferenceStore preferences) {
        return preferences.getIntegerPrefs("ar_stored_application_version", 0);
    }

    public static boolean hasAskedRatingInCurrentVersion(PreferenceStore preferences) {
        return preferences.getBooleanPrefs("ar_has_asked_rating_in_current_version", Boolean.FALSE);
    }

    public static boolean isCurrentVersionOldEnough(PreferenceStore preferences, long currentTimeInMillis) {
        // Arguments are now, then the stored start time.
        return DateHelper.differenceInDays(currentTimeInMillis, getCurrentVersionSinceMillis(preferences)) > 7L;
    }

    public static boolean isRateAppAskedOldEnough(PreferenceStore preferences, long currentTimeInMillis) {
        return DateHelper.differenceInDays(currentTimeInMillis, getRateAppLastAskedMillis(preferences)) > 30L;
    }

    public static boolean isLastLoggedInOldEnough(PreferenceStore preferences, long currentTimeInMillis) {
        return DateHelper.differenceInDays(currentTimeInMillis, getLastLoggedInMillis(preferences)) > 30L;
    }

    public static long getRateAppLastAskedMillis(PreferenceStore preferences) {
        return preferences.getLongPrefs("ar_rate_app_last_asked_millis", 0L);
    }

    public static long getLastLoggedInMillis(PreferenceStore preferences) {
        return preferences.getLongPrefs("ar_last_logged_in_millis", 0L);
    }

    /**
     * Only when last-asked is still 0 are last-asked and last-login both set to now, so a fresh
     * install waits over 30 days for its first prompt; later calls only keep the stored version
     * current.
     */
    public static void initRatingVersion(Context context, int appVersion) {
        final PreferenceStore preferences = RateAppHelper.getPreferences(context);
        long currentTimeInMillis = new Date().getTime();

        if (RateAppHelper.getRateAppLastAskedMillis(preferences) == 0) {
            setRateAppLastAskedMillis(preferences, currentTimeInMillis);
            setLastLoggedInMillis(preferences, currentTimeInMillis);
        }
        updateStoredVersion(preferences, currentTimeInMillis, appVersion);
    }

    /**
     * Every key in this class lives in this one store, which also supplies the name in the dialog
     * title.
     */
    public static PreferenceStore getPreferences(Context context) {
        return PreferenceStore.newInstance(context, "account_preferences");
    }

    public static void openPlayStore(Context context) {
        AndroidUtils.launchPlayStore(context);
    }

    /**
     * Joins the set flags with a trailing separator, e.g. launch and consult set give
     * "ar_app_launch, ar_consult, "; no flags give an empty string.
     */
    public static String getTriggerNames(PreferenceStore preferences) {
        String triggers = "";
        if (preferences.getBooleanPrefs("ar_app_launch")) {
            triggers = triggers.concat("ar_app_launch").concat(", ");
        }
        if (preferences.getBooleanPrefs("ar_dorreza", Boolean.FALSE)) {
            triggers = triggers.concat("ar_dorreza").concat(", ");
        }
        if (preferences.getBooleanPrefs("ar_profiles", Boolean.FALSE)) {
            triggers = triggers.concat("ar_profiles").concat(", ");
        }
        if (preferences.getBooleanPrefs("ar_consult", Boolean.FALSE)) {
            triggers = triggers.concat("ar_consult").concat(", ");
        }
        if (preferences.getBooleanPrefs("ar_calendar", Boolean.FALSE)) {
            triggers = triggers.concat("ar_calendar").concat(", ");
        }
        return triggers;
    }
}
