/*
 * Fills the viewModelFactory and schedulerProvider fields of an onboarding activity. injectMembers
 * takes one value from each stored provider, factory first, and passes it to the static setter for
 * that field. Callers that already hold the values can use the setters directly.
 */
package app.onboarding.injection;

import com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity;

import androidx.lifecycle.ViewModelProvider;

import app.concurrent.SchedulerProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link TransactionOnBoardingActivity}
 */

public final class TransactionOnBoardingActivityInjector implements MembersInjector<TransactionOnBoardingActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    /**
     * This is a provider of a SchedulerProvider; injectMembers calls get on it once per injection,
     * and the resulting object is what the activity's schedulerProvider field holds.
     */
    private final Provider<SchedulerProvider> schedulerProvider;

    public TransactionOnBoardingActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
            Provider<SchedulerProvider> schedulerProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public void injectMembers(TransactionOnBoardingActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectSchedulerProvider(instance, schedulerProvider.get());
    }

    public static void injectViewModelFactory(
            TransactionOnBoardingActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSchedulerProvider(
            TransactionOnBoardingActivity instance,
            SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
