package app.appointments.injection;

import com.priridex.droid.transactions.view.details.AppointmentDetailActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Members injector to inject dependency in {@link AppointmentDetailActivity}
 */
public final class AppointmentDetailActivityInjector implements MembersInjector<AppointmentDetailActivity> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
    private final Provider<LeadNoteUpdater> mLeadNoteUpdaterProvider;

    public AppointmentDetailActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LeadNoteUpdater> mLeadNoteUpdaterProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.mLeadNoteUpdaterProvider = mLeadNoteUpdaterProvider;
    }

    @Override
    public void injectMembers(AppointmentDetailActivity instance) {
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectDetailDependency(instance, mLeadNoteUpdaterProvider.get());
    }

    /**
     * Fields are written directly, so they must stay public while the activity sits in another
     * package.
     */
    public static void injectViewModelFactory(
            AppointmentDetailActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The LeadNoteUpdater is stored in the field named noteViewModel.
     */
    public static void injectDetailDependency(
            AppointmentDetailActivity instance,
            LeadNoteUpdater mLeadNoteUpdater) {
        instance.noteViewModel = mLeadNoteUpdater;
    }
}
