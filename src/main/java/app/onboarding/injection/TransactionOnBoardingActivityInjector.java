package app.onboarding.injection;

import com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity;

import e.q.j0;

import app.concurrent.SchedulerProvider;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link TransactionOnBoardingActivity}
 */

public final class TransactionOnBoardingActivityInjector implements b<TransactionOnBoardingActivity> {

    /**
     * Writes the public field directly, so the activity must keep it visible across packages.
     */
    public static void injectViewModelFactory(
            TransactionOnBoardingActivity instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The method named injectHelper sets the activity's schedulerProvider field, storing the value
     * as given.
     */
    public static void injectHelper(
            TransactionOnBoardingActivity instance,
            SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }
}
