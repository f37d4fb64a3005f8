/*
 * Builds a DisputeDetailsViewModel from Android Resources and a DisputeStatusMapper. get pulls one
 * value from each provider and hands both to newInstance, the single point where the constructor
 * runs. create wraps the constructor so that callers can obtain the factory through a static call.
 */
package app.appointments.injection;

import android.content.res.Resources;

import app.transactions.factory.DisputeStatusMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link DisputeDetailsViewModel}
 */

public final class CallReportResourcesFactory implements Factory<DisputeDetailsViewModel> {
    public final Provider<Resources> resourcesProvider;
    public final Provider<DisputeStatusMapper> helperProvider;

    public CallReportResourcesFactory(
            Provider<Resources> resourcesProvider,
            Provider<DisputeStatusMapper> helperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public DisputeDetailsViewModel get() {
        // Both providers are read on every call, and newInstance always constructs anew, so no two
        // calls return the same view model.
        return newInstance(resourcesProvider.get(), helperProvider.get());
    }

    public static CallReportResourcesFactory create(
            Provider<Resources> resourcesProvider,
            Provider<DisputeStatusMapper> helperProvider) {
        return new CallReportResourcesFactory(resourcesProvider, helperProvider);
    }

    public static DisputeDetailsViewModel newInstance(
            Resources resources,
            DisputeStatusMapper helper) {
        return new DisputeDetailsViewModel(resources, helper);
    }
}
