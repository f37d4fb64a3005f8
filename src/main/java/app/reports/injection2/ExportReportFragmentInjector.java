package app.reports.injection2;

import com.priridex.droid.transactions.view.report.ExportReportFragment;

import e.q.j0;

import app.session2.SessionManager;
import app.util.NetworkUtils;

import h.b;

/**
 * Members injector implementation to inject dependencies in {@link ExportReportFragment}
 */

public final class ExportReportFragmentInjector implements b<ExportReportFragment> {

    public static void injectViewModelFactory(
            ExportReportFragment instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The method named injectAnalytics stores a SessionManager in sessionManager.
     */
    public static void injectAnalytics(
            ExportReportFragment instance,
            SessionManager sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * NetworkUtils is kept in connectionUtils. Each method here sets one public field and skips
     * null checks.
     */
    public static void injectSettings(
            ExportReportFragment instance,
            NetworkUtils connectionUtils) {
        instance.connectionUtils = connectionUtils;
    }
}
