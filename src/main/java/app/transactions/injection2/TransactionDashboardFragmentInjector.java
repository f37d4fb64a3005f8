/*
 * Provides only static setters for the viewModelFactory and sessionManager fields of a dashboard
 * fragment. There is no injectMembers, so a caller must invoke both setters, with ready values,
 * before the fragment reads either field.
 */
package app.transactions.injection2;

import com.priridex.droid.transactions.view.dashboard.TransactionDashboardFragment;

import app.session2.SessionManager;

import androidx.lifecycle.ViewModelProvider;

/**
 * Members injector implementation to inject dependencies in {@link TransactionDashboardFragment}
 */

public final class TransactionDashboardFragmentInjector {

    /**
     * Assigns the field directly, so a null argument is stored as is.
     */
    public static void injectViewModelFactory(
            TransactionDashboardFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSessionManager(
            TransactionDashboardFragment instance,
            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }
}
