package app.di3;

import android.os.Bundle;

/**
 * This holds no state; each call obtains a new value from ObjectFactory.
 */
public final class BundleProvider implements h.d.d<Bundle> {
    public static Bundle provideBundle() {
        Bundle bundle = ObjectFactory.createBundle();
        h.d.h_2.e(bundle);
        return bundle;
    }
}
