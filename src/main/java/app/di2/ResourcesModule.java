package app.di2;

import android.app.Application;
import android.content.res.Resources;

import javax.inject.Provider;

public final class ResourcesModule implements h.d.d<Resources> {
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

    /**
     * Unlike provideContext, this returns the result of the module's getResources call, so the
     * module decides which Resources object comes back.
     */
    public static Resources provideResources(AppContextModule instance, Application application) {
        Resources resources = instance.getResources(application);
        h.d.h_2.e(resources);
        return resources;
    }

    @Override
    public Resources get() {
        return provideResources(module, applicationProvider.get());
    }
}
