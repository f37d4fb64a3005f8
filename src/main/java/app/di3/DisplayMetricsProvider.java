package app.di3;

import android.util.DisplayMetrics;

/**
 * This holds no state; each call obtains a value from ObjectFactory.
 */
public final class DisplayMetricsProvider implements h.d.d<DisplayMetrics> {
    public static DisplayMetrics provideDisplayMetrics() {
        DisplayMetrics metrics = ObjectFactory.createDisplayMetrics();
        h.d.h_2.e(metrics);
        return metrics;
    }
}
