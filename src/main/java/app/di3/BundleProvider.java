/*
 * Dagger factory that returns a Bundle from ObjectFactory.createBundle on every get, throwing
 * NullPointerException if that result is null.
 */
package app.di3;

import android.os.Bundle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BundleProvider implements Factory<Bundle> {
    @Override
    public Bundle get() {
        return provideBundle();
    }

    public static Bundle provideBundle() {
        Bundle bundle = ObjectFactory.createBundle();
        Preconditions.checkNotNullFromProvides(bundle);
        return bundle;
    }
}
