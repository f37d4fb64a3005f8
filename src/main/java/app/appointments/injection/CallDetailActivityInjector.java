package app.appointments.injection;

import com.priridex.droid.transactions.view.details.CallDetailActivity;

import e.q.j0;

import app.session2.HeaderProvider;
import app.util.NetworkUtils;

import h.b;

/**
 * Members injector to inject dependency in {@link CallDetailActivity}
 */
public final class CallDetailActivityInjector implements b<CallDetailActivity> {

    /**
     * Each method writes one public field of CallDetailActivity, which lives in another package.
     * None checks for null.
     */
    public static void injectViewModelFactory(
            CallDetailActivity instance,
            j0.b viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The LeadNoteUpdater is stored in noteViewModel.
     */
    public static void injectDetailDependency(
            CallDetailActivity instance,
            LeadNoteUpdater leadNoteUpdater) {
        instance.noteViewModel = leadNoteUpdater;
    }

    /**
     * HeaderProvider is stored directly here, not behind Lazy, so it already exists when injected.
     */
    public static void injectSessionHolder(
            CallDetailActivity instance,
            HeaderProvider requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectSettings(
            CallDetailActivity instance,
            NetworkUtils connectionUtils) {
        instance.connectionUtils = connectionUtils;
    }
}
