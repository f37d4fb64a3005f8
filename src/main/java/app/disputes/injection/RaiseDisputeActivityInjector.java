package app.disputes.injection;

import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import e.q.j0;

import h.b;

/**
 * Members injector to inject dependency in {@link RaiseDisputeActivity}
 */

public final class RaiseDisputeActivityInjector implements b<RaiseDisputeActivity> {

    /**
     * Only the view model factory is injected. A later call overwrites the public field.
     */
    public static void injectViewModelFactory(
            RaiseDisputeActivity instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
