package app.di3;

import app.util.PrefsAccessor;

/**
 * This holds no state; the accessor comes from ObjectFactory.createHolder on every call.
 */
public final class PrefsAccessorProvider implements h.d.d<PrefsAccessor> {
    public static PrefsAccessor providePrefsAccessor() {
        PrefsAccessor prefsAccessor = ObjectFactory.createHolder();
        h.d.h_2.e(prefsAccessor);
        return prefsAccessor;
    }
}
