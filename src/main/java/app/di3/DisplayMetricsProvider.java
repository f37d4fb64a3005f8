/*
 * Dagger factory with no dependencies that returns ObjectFactory.createDisplayMetrics on each get
 * and throws NullPointerException if that result is null.
 */
package app.di3;

import android.util.DisplayMetrics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DisplayMetricsProvider implements Factory<DisplayMetrics> {
    @Override
    public DisplayMetrics get() {
        return provideDisplayMetrics();
    }

    public static DisplayMetrics provideDisplayMetrics() {
        DisplayMetrics metrics = ObjectFactory.createDisplayMetrics();
        Preconditions.checkNotNullFromProvides(metrics);
        return metrics;
    }
}
