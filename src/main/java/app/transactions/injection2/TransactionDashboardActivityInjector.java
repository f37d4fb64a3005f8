package app.transactions.injection2;

import com.priridex.droid.transactions.view.dashboard.TransactionDashboardActivity;

import app.session2.HeaderProvider;

import dagger.Lazy;
import h.b;

import e.q.j0;

/**
 * Members injector to inject dependency in {@link TransactionDashboardActivity}
 */

public final class TransactionDashboardActivityInjector implements b<TransactionDashboardActivity> {

    /**
     * Writes the field directly, so it must stay public because the activity lives in another
     * package. A null instance throws NullPointerException.
     */
    public static void injectViewModelFactory(
            TransactionDashboardActivity instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * Keeping the Lazy wrapper defers creating HeaderProvider until the activity first calls
     * get().
     */
    public static void injectRequestManager(
            TransactionDashboardActivity instance,
            Lazy<HeaderProvider> requestManager) {
        instance.requestManager = requestManager;
    }
}
