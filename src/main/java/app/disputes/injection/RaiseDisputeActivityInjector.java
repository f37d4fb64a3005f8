/*
 * Sets the single viewModelFactory field of a dispute-raising activity, either through
 * injectMembers, which takes the value from the stored provider, or by calling the static setter
 * with a ready factory.
 */
package app.disputes.injection;

import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector to inject dependency in {@link RaiseDisputeActivity}
 */

public final class RaiseDisputeActivityInjector implements MembersInjector<RaiseDisputeActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public RaiseDisputeActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    @Override
    public void injectMembers(RaiseDisputeActivity instance) {
        // The provider is asked at injection time, not at construction, so each injected activity
        // gets whatever the provider returns at that moment.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    public static void injectViewModelFactory(
            RaiseDisputeActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
