/*
 * Builds a DisputeStatusMapper from Android Resources. get reads the provider and passes the value
 * to newInstance, which calls the constructor. create is a static wrapper around the constructor.
 */
package app.transactions.factory;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class which instantiate the {@link DisputeStatusMapper}
 */

public final class ResourceHelperFactory implements Factory<DisputeStatusMapper> {

    public final Provider<Resources> resourcesProvider;

    public ResourceHelperFactory(Provider<Resources> resourcesProvider) {
        this.resourcesProvider = resourcesProvider;
    }

    public static ResourceHelperFactory create(Provider<Resources> resourcesProvider) {
        return new ResourceHelperFactory(resourcesProvider);
    }

    public static DisputeStatusMapper newInstance(Resources resources) {
        return new DisputeStatusMapper(resources);
    }

    @Override
    public DisputeStatusMapper get() {
        // A new mapper is built on every call.
        return newInstance(resourcesProvider.get());
    }
}
