// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which has no served package.
// An in-memory store seeded by setDefaultsAsync; there is no server, so a fetch brings no new values
// and the getters answer from the defaults (false, 0 or "" for unknown keys, as the real SDK does).
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig sInstance;

    private final Map<String, String> mDefaults = new HashMap<>();
    private FirebaseRemoteConfigSettings mSettings = new FirebaseRemoteConfigSettings.Builder().build();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (sInstance == null) {
            sInstance = new FirebaseRemoteConfig();
        }
        return sInstance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        synchronized (this) {
            mSettings = settings;
        }
        return Tasks.forResult(null);
    }

    public synchronized FirebaseRemoteConfigSettings getConfigSettings() {
        return mSettings;
    }

    /** Replaces the defaults; each value is kept as its string form. */
    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        synchronized (this) {
            mDefaults.clear();
            for (Map.Entry<String, Object> entry : defaults.entrySet()) {
                Object value = entry.getValue();
                mDefaults.put(entry.getKey(), value instanceof byte[] ? new String((byte[]) value) : String.valueOf(value));
            }
        }
        return Tasks.forResult(null);
    }

    /** No server answers, so nothing new is fetched or activated: the result is false. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    private synchronized String value(String key) {
        return mDefaults.get(key);
    }

    public String getString(String key) {
        String value = value(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = value(key);
        return value != null && TRUE.matcher(value).matches();
    }

    public long getLong(String key) {
        String value = value(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
