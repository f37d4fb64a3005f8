/*
 * Fills the viewModelFactory and requestManager fields of a dashboard activity. requestManager
 * receives a dagger.Lazy wrapper rather than the HeaderProvider itself. injectMembers fetches one
 * value from each provider, factory first, and passes each to its static setter.
 */
package app.transactions.injection2;

import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;

import app.session2.HeaderProvider;

import dagger.Lazy;
import dagger.MembersInjector;

import javax.inject.Provider;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members injector to inject dependency in {@link TransactionDashboardActivity}
 */

public final class TransactionDashboardActivityInjector implements MembersInjector<TransactionDashboardActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * The provider yields a Lazy, so injection stores a deferred handle; the HeaderProvider is
     * created only when the activity first calls get on that handle, and Lazy then returns that
     * same object on later calls.
     */
    private final Provider<Lazy<HeaderProvider>> requestManagerProvider;

    public TransactionDashboardActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<Lazy<HeaderProvider>> requestManagerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    @Override
    public void injectMembers(TransactionDashboardActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        // Only the Lazy wrapper is obtained here, so injection does not create the HeaderProvider.
        injectRequestManager(instance, requestManagerProvider.get());
    }

    public static void injectViewModelFactory(
            TransactionDashboardActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectRequestManager(
            TransactionDashboardActivity instance,
            Lazy<HeaderProvider> requestManager) {
        instance.requestManager = requestManager;
    }
}
