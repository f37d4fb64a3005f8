/*
 * Supplies the Context as the Application taken from the stored provider, after first passing that
 * Application to the module's getContext.
 */
package app.di2;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextModule implements Factory<Context> {
    /**
     * Module instance held for every get(); provideContext calls it before returning.
     */
    public final AppContextModule module;

    public final Provider<Application> applicationProvider;

    public ContextModule(AppContextModule module, Provider<Application> applicationProvider) {
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    public static ContextModule create(AppContextModule module,
            Provider<Application> applicationProvider) {
        return new ContextModule(module, applicationProvider);
    }

    public static Context provideContext(AppContextModule instance, Application application) {
        // The module is consulted, but the application itself serves as the context.
        instance.getContext(application);
        // This checks the application rather than anything getContext returned, so a null
        // Application from the provider ends in a NullPointerException.
        Preconditions.checkNotNullFromProvides(application);
        return application;
    }

    @Override
    public Context get() {
        return provideContext(module, applicationProvider.get());
    }
}
