/*
 * Reads and writes the settings-screen preferences through PreferenceStore in a store named
 * "settings_preference". The public key constants are shared with other code. SettingsActivity
 * uses the animation key and the Ray notification key. updateNotificationSettingsPreference copies
 * each flag of a NotificationSettings entity into its own key, one set call per flag.
 */
package com.priridex.droid.settings;

import android.content.Context;

import com.priridex.droid.settings.entity.NotificationSettings;

import app.util.PreferenceStore;

/**
 * This utils handles setting preferences
 */
public class SettingsPreferenceUtils extends PreferenceStore {

    /**
     * Name of the preference store handed to PreferenceStore. Every key below is read and written
     * in that one store.
     */
    private static final String PREFERENCE_FILE_NAME = "settings_preference";

    public static final String ANIMATIONS_ENABLED = "animations_enabled";
    /**
     * Read by SettingsActivity together with the separate show_ray_notification flag; the Ray
     * toggle starts checked only when both are true.
     */
    public static final String NOTIFICATION_SETTINGS_RAY = "notification_settings_ray";
    public static final String NOTIFICATION_SETTINGS_CONSULT = "notification_settings_consult";
    public static final String NOTIFICATION_SETTINGS_PROFILE = "notification_settings_profile";
    public static final String NOTIFICATION_SETTINGS_REACH = "notification_settings_reach";
    public static final String NOTIFICATION_SETTINGS_PRIME = "notification_settings_prime";
    public static final String NOTIFICATION_SETTINGS_HEALTH_FEED = "notification_settings_health";
    public static final String SETTINGS_CALLER_ID_FLAG = "settings_caller_id_flag";

    /**
     * Every instance made with any Context points at the same named store, so values written
     * through one instance are visible through another.
     */
    public SettingsPreferenceUtils(Context context) {
        super(context, PREFERENCE_FILE_NAME);
    }

    /**
     * Method to update value of each notification settings preference
     *
     * @param notificationSettings notification settings entity.
     */
    public void updateNotificationSettingsPreference(NotificationSettings notificationSettings) {
        set(NOTIFICATION_SETTINGS_CONSULT, notificationSettings.isConsult());
        set(NOTIFICATION_SETTINGS_PROFILE, notificationSettings.isProfile());
        set(NOTIFICATION_SETTINGS_RAY, notificationSettings.isRay());
        set(NOTIFICATION_SETTINGS_REACH, notificationSettings.isReach());
        set(NOTIFICATION_SETTINGS_PRIME, notificationSettings.isPrime());
        set(NOTIFICATION_SETTINGS_HEALTH_FEED, notificationSettings.isDorreZa());
    }
}
