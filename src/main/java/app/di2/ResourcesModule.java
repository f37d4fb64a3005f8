/*
 * Supplies Resources by asking the stored module's getResources for the Application taken from the
 * provider. get() goes through the static provideResources.
 */
package app.di2;

import android.app.Application;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ResourcesModule implements Factory<Resources> {
    /**
     * Module instance fixed at construction and reused on every call.
     */
    public final AppContextModule module;

    public final Provider<Application> applicationProvider;

    public ResourcesModule(AppContextModule module,
            Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ResourcesModule create(AppContextModule module,
            Provider<Application> applicationProvider) {
        return new ResourcesModule(module, applicationProvider);
    }

    public static Resources provideResources(AppContextModule instance, Application application) {
        Resources resources = instance.getResources(application);
        // A null Resources from the module becomes a NullPointerException here.
        Preconditions.checkNotNullFromProvides(resources);
        return resources;
    }

    @Override
    public Resources get() {
        // The provider is queried each time.
        return provideResources(module, applicationProvider.get());
    }
}
