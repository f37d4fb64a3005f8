/*
 * Builds a LeadDisputeViewModel from Android Resources and a DisputeStatusMapper. get reads both
 * providers and passes the values to newInstance, which is the only place the constructor is
 * called. create is a static shorthand for the constructor, so callers never need to call new on
 * this class.
 */
package app.appointments.injection;

import android.content.res.Resources;

import app.transactions.factory.DisputeStatusMapper;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * {@link Factory} class to instantiate {@link LeadDisputeViewModel}
 */

public final class AppointmentResourcesFactory implements Factory<LeadDisputeViewModel> {
    public final Provider<Resources> resourcesProvider;
    public final Provider<DisputeStatusMapper> helperProvider;

    public AppointmentResourcesFactory(
            Provider<Resources> resourcesProvider,
            Provider<DisputeStatusMapper> helperProvider) {
        this.resourcesProvider = resourcesProvider;
        this.helperProvider = helperProvider;
    }

    @Override
    public LeadDisputeViewModel get() {
        // newInstance always calls new, so every get returns a separate view model even when the
        // two providers hand back shared inputs.
        return newInstance(resourcesProvider.get(), helperProvider.get());
    }

    public static AppointmentResourcesFactory create(
            Provider<Resources> resourcesProvider,
            Provider<DisputeStatusMapper> helperProvider) {
        return new AppointmentResourcesFactory(resourcesProvider, helperProvider);
    }

    public static LeadDisputeViewModel newInstance(
            Resources resources,
            DisputeStatusMapper helper) {
        return new LeadDisputeViewModel(resources, helper);
    }
}
