/*
 * Sets the view-model factory and the note-updater fields of an appointment detail activity.
 * injectMembers takes one value from each of the two providers and passes it to a static setter
 * for that field. Those setters can also be called directly with ready values, which skips the
 * providers entirely.
 */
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
    private final Provider<LeadNoteUpdater> noteViewModelProvider;

    public AppointmentDetailActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider, Provider<LeadNoteUpdater> noteViewModelProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
        this.noteViewModelProvider = noteViewModelProvider;
    }

    @Override
    public void injectMembers(AppointmentDetailActivity instance) {
        // Each call asks the provider again, so whether the activity gets a shared or a fresh
        // instance depends on how that provider is bound.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
        injectNoteViewModel(instance, noteViewModelProvider.get());
    }

    public static void injectViewModelFactory(
            AppointmentDetailActivity instance,
            ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    public static void injectNoteViewModel(
            AppointmentDetailActivity instance,
            LeadNoteUpdater noteViewModel) {
        instance.noteViewModel = noteViewModel;
    }
}
