/*
 * Fills four fields of a call detail activity: a view-model factory, a note updater, a
 * HeaderProvider kept as requestManager, and a NetworkUtils kept as connectionUtils. injectMembers
 * fetches one value from each provider in that order and sends each value through the static
 * setter for its field. The setters can also be called directly with ready values, without going
 * through the providers.
 */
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
    private final Provider<LeadNoteUpdater> noteViewModelProvider;
    /**
     * Supplies the HeaderProvider object that ends up in the activity's requestManager field.
     */
    private final Provider<HeaderProvider> requestManagerProvider;
    private final Provider<NetworkUtils> connectionUtilsProvider;

    public CallDetailActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LeadNoteUpdater> noteViewModelProvider, Provider<HeaderProvider> requestManagerProvider, Provider<NetworkUtils> connectionUtilsProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.noteViewModelProvider = noteViewModelProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.connectionUtilsProvider = connectionUtilsProvider;
    }

    @Override
    public void injectMembers(CallDetailActivity instance) {
        // Until these four assignments run, the fields keep whatever value the activity gave them,
        // so injection must finish before the activity reads any of them.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectNoteViewModel(instance, noteViewModelProvider.get());
        injectRequestManager(instance, requestManagerProvider.get());
        injectConnectionUtils(instance, connectionUtilsProvider.get());
    }

    public static void injectViewModelFactory(
            CallDetailActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNoteViewModel(
            CallDetailActivity instance,
            LeadNoteUpdater noteViewModel) {
        instance.noteViewModel = noteViewModel;
    }

    /**
     * Writes straight into the field from another package, so the activity must declare that field
     * public.
     */
    public static void injectRequestManager(
            CallDetailActivity instance,
            HeaderProvider requestManager) {
        instance.requestManager = requestManager;
    }

    public static void injectConnectionUtils(
            CallDetailActivity instance,
            NetworkUtils connectionUtils) {
        instance.connectionUtils = connectionUtils;
    }
}
