package app.appointments.injection;

import com.priridex.droid.transactions.view.details.CallDetailActivity;

import androidx.lifecycle.ViewModelProvider;

import app.session2.HeaderProvider;
import app.util.NetworkUtils;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector to inject dependency in {@link CallDetailActivity}
 */
public final class CallDetailActivityInjector implements MembersInjector<CallDetailActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<LeadNoteUpdater> leadNoteUpdaterProvider;
    private final Provider<HeaderProvider> requestManagerProvider;
    private final Provider<NetworkUtils> connectionUtilsProvider;

    public CallDetailActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LeadNoteUpdater> leadNoteUpdaterProvider, Provider<HeaderProvider> requestManagerProvider, Provider<NetworkUtils> connectionUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.leadNoteUpdaterProvider = leadNoteUpdaterProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
    }

    @Override
    public void injectMembers(CallDetailActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectDetailDependency(instance, leadNoteUpdaterProvider.get());
        injectSessionHolder(instance, requestManagerProvider.get());
        injectSettings(instance, connectionUtilsProvider.get());
    }

    /**
     * Each method writes one public field of CallDetailActivity, which lives in another package.
     * None checks for null.
     */
    public static void injectViewModelFactory(
            CallDetailActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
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
