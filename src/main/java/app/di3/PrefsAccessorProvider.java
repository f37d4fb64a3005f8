/*
 * Dagger factory with no dependencies that returns the PrefsAccessor made by
 * ObjectFactory.createHolder, throwing NullPointerException if that result is null.
 */
package app.di3;

import app.util.PrefsAccessor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PrefsAccessorProvider implements Factory<PrefsAccessor> {
    @Override
    public PrefsAccessor get() {
        return providePrefsAccessor();
    }

    public static PrefsAccessor providePrefsAccessor() {
        PrefsAccessor prefsAccessor = ObjectFactory.createHolder();
        Preconditions.checkNotNullFromProvides(prefsAccessor);
        return prefsAccessor;
    }
}
