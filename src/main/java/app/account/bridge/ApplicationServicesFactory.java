/*
 * Builds RayBridge objects from four providers. get() takes two Applications, a PrefStore and a
 * HeaderProvider and passes them in that order to newInstance, which calls the RayBridge
 * constructor. The two Application sources are separate fields, and nothing here requires them to
 * return the same object.
 */
package app.account.bridge;

import android.app.Application;

import app.session2.HeaderProvider;
import app.session2.PrefStore;

import javax.inject.Provider;

public final class ApplicationServicesFactory implements dagger.internal.Factory<RayBridge> {
    public final Provider<Application> applicationProvider;

    /**
     * Second Application source, whose value goes to the applicationContext parameter. Both
     * Application providers have the same type, so swapping them would swap the first two
     * constructor arguments without any type error.
     */
    public final Provider<Application> applicationContextProvider;

    public final Provider<PrefStore> prefStoreProvider;

    public final Provider<HeaderProvider> settingsProvider;

    public ApplicationServicesFactory(Provider<Application> applicationProvider,
            Provider<Application> applicationContextProvider,
            Provider<PrefStore> prefStoreProvider,
            Provider<HeaderProvider> settingsProvider) {
        this.applicationProvider = applicationProvider;
        this.applicationContextProvider = applicationContextProvider;
        this.prefStoreProvider = prefStoreProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ApplicationServicesFactory create(Provider<Application> applicationProvider,
            Provider<Application> applicationContextProvider,
            Provider<PrefStore> prefStoreProvider,
            Provider<HeaderProvider> settingsProvider) {
        return new ApplicationServicesFactory(applicationProvider, applicationContextProvider,
                prefStoreProvider, settingsProvider);
    }

    public static RayBridge newInstance(Application application, Application applicationContext,
            PrefStore prefStore, HeaderProvider settings) {
        return new RayBridge(application, applicationContext, prefStore, settings);
    }

    @Override
    public RayBridge get() {
        // Each call constructs a fresh RayBridge.
        return newInstance(applicationProvider.get(), applicationContextProvider.get(),
                prefStoreProvider.get(), settingsProvider.get());
    }
}
