/*
 * Fills three fields of an export-report fragment: a view-model factory, a SessionManager and a
 * NetworkUtils kept as connectionUtils. injectMembers fetches one value from each provider in that
 * order and sends each through the static setter for its field. The setters write the fields
 * directly and can also be called with ready values.
 */
package app.reports.injection2;

import com.priridex.droid.transactions.view.report.ExportReportFragment;

import androidx.lifecycle.ViewModelProvider;

import app.session2.SessionManager;
import app.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector implementation to inject dependencies in {@link ExportReportFragment}
 */

public final class ExportReportFragmentInjector implements MembersInjector<ExportReportFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    /**
     * Supplies the NetworkUtils value stored in the fragment's connectionUtils field.
     */
    private final Provider<NetworkUtils> connectionUtilsProvider;

    public ExportReportFragmentInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<NetworkUtils> connectionUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.sessionManagerProvider = sessionManagerProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
    }

    @Override
    public void injectMembers(ExportReportFragment instance) {
        // Until these three setters run, the fragment's fields hold whatever value the fragment
        // gave them, so injection has to finish before the fragment uses them.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectSessionManager(instance, sessionManagerProvider.get());
        injectConnectionUtils(instance, connectionUtilsProvider.get());
    }

    public static void injectViewModelFactory(
            ExportReportFragment instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectSessionManager(
            ExportReportFragment instance,
            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * Writing the field from this package requires it to be public on the fragment.
     */
    public static void injectConnectionUtils(
            ExportReportFragment instance,
            NetworkUtils connectionUtils) {
        instance.connectionUtils = connectionUtils;
    }
}
