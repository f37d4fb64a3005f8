package com.priridex.droid.settings.network;

import android.content.Context;

import androidx.collection.ArrayMap;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.settings.SettingsPreferenceUtils;
import com.priridex.droid.settings.entity.NotificationSettings;

import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.session2.ActionListener;

import org.json.JSONObject;

/**
 * The doctor's notification settings on the server, mirrored into SettingsPreferenceUtils.
 */
public class SettingsRequestHelper {

    private static final String NOTIFICATION_SETTINGS_URL = "https://api.example/notifications/settings";

    private final Context context;

    public SettingsRequestHelper(Context context) {
        this.context = context;
    }

    /**
     * Fetches the settings of this device's player id and stores them; runs synchronously, off the
     * main thread. Returns whether the fetch succeeded (the stored values stay as they were if not).
     */
    public boolean getNotificationSettings() {
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("playerId", accountUtils.getOneSignalPlayerId());
        ApiResponse<NotificationSettings> response = new ApiClient<NotificationSettings>(context)
                .getSync(NOTIFICATION_SETTINGS_URL, params, accountUtils.getApiRequestHeader(),
                        NotificationSettings.class);
        if (!response.success || response.data == null) {
            return false;
        }
        new SettingsPreferenceUtils(context).updateNotificationSettingsPreference(response.data);
        return true;
    }

    /**
     * Sends the settings ({"notification": {product: "true"|"false", ..., "playerId": ...}}) and keeps
     * what the server stored; the practice's alarms are set again when its notifications are on and
     * stopped when they are off.
     */
    public boolean saveNotificationSettings(JSONObject settings, ActionListener notificationAlarmManager) {
        if (!postNotificationSettings(settings)) {
            return false;
        }
        if (new SettingsPreferenceUtils(context).getBooleanPrefs(SettingsPreferenceUtils.NOTIFICATION_SETTINGS_RAY, true)) {
            notificationAlarmManager.onStart();
        } else {
            notificationAlarmManager.onStop();
        }
        return true;
    }

    /** Sends the settings and keeps what the server stored, without touching the alarms. */
    public boolean postNotificationSettings(JSONObject settings) {
        AccountUtils accountUtils = AccountUtils.newInstance(context);
        ApiResponse<NotificationSettings> response = new ApiClient<NotificationSettings>(context)
                .postSyncWithPath(NOTIFICATION_SETTINGS_URL, settings.toString(),
                        accountUtils.getApiRequestHeader(), NotificationSettings.class);
        if (!response.success || response.data == null) {
            return false;
        }
        new SettingsPreferenceUtils(context).updateNotificationSettingsPreference(response.data);
        return true;
    }
}
