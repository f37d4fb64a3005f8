package com.priridex.droid.ray.common;

import android.content.Context;

import app.analytics.events.PrefsUtils;

/**
 * The practice's own words for its people ("current_patient_label", "current_doctor_label"), as the
 * practice sync stores them in the preferences.
 */
public final class LabelUtils {

    private LabelUtils() {
    }

    /** The stored label, or "" when the practice has none yet. */
    public static String getLabel(Context context, String key) {
        return PrefsUtils.getStringWithDefault(context, key, "");
    }
}
