package app.service.injection;

import com.priridex.droid.common.service.BootService;

import app.session2.Initializer;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for BootService: injectMembers takes one Initializer from the provider
 * and stores it in the service's bootHandler field.
 */
public final class BootServiceInjector implements MembersInjector<BootService> {
    private final Provider<Initializer> initializerProvider;

    public BootServiceInjector(Provider<Initializer> initializerProvider) {
        this.initializerProvider = initializerProvider;
    }

    @Override
    public void injectMembers(BootService instance) {
        injectBootHandler(instance, initializerProvider.get());
    }

    /**
     * Static, so bootHandler can be set directly without building an injector or provider.
     */
    public static void injectBootHandler(BootService bootService, Initializer initializer) {
        bootService.bootHandler = initializer;
    }
}
