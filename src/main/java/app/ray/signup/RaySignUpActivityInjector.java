/*
 * Dagger members injector for RaySignUpActivity. injectMembers takes one PrefStore and one
 * HeaderProvider from its providers and assigns them to the activity's configuration and
 * practiceSource fields.
 */
package app.ray.signup;

import com.priridex.droid.ray.signup.RaySignUpActivity;

import app.session2.HeaderProvider;
import app.session2.PrefStore;

import dagger.MembersInjector;

public final class RaySignUpActivityInjector implements MembersInjector<RaySignUpActivity> {
    private final javax.inject.Provider<PrefStore> prefStoreProvider;
    private final javax.inject.Provider<HeaderProvider> headerProviderProvider;

    public RaySignUpActivityInjector(javax.inject.Provider<PrefStore> prefStoreProvider, javax.inject.Provider<HeaderProvider> headerProviderProvider) {
        this.prefStoreProvider = prefStoreProvider;
        this.headerProviderProvider = headerProviderProvider;
    }

    @Override
    public void injectMembers(RaySignUpActivity instance) {
        // The providers are asked on every call. Whether the activity receives a shared instance
        // or a new one depends on how the providers are bound.
        injectTracker(instance, prefStoreProvider.get());
        injectRepository(instance, headerProviderProvider.get());
    }



    public static void injectTracker(RaySignUpActivity activity, PrefStore prefStore) {
        activity.configuration = prefStore;
    }

    public static void injectRepository(RaySignUpActivity activity, HeaderProvider headerProvider) {
        activity.practiceSource = headerProvider;
    }
}
