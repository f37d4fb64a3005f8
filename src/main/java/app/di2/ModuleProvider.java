/*
 * Supplies DeviceInfo by passing the Application from the stored provider to
 * AccountModule.provideAppStorage. get() goes through the static provideValue.
 */
package app.di2;

import android.app.Application;

import app.util.DeviceInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModuleProvider implements Factory<DeviceInfo> {
    public final Provider<Application> applicationProvider;

    public ModuleProvider(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ModuleProvider create(Provider<Application> applicationProvider) {
        return new ModuleProvider(applicationProvider);
    }

    /**
     * Callers that already have an Application can use this directly and skip the provider.
     */
    public static DeviceInfo provideValue(Application context) {
        DeviceInfo deviceInfo = AccountModule.provideAppStorage(context);
        // Turns a null result from AccountModule into a NullPointerException.
        Preconditions.checkNotNullFromProvides(deviceInfo);
        return deviceInfo;
    }

    @Override
    public DeviceInfo get() {
        return provideValue(applicationProvider.get());
    }
}
