package app.appointments.injection;

import com.priridex.droid.transactions.view.details.AppointmentDetailActivity;

import e.q.j0;

import h.b;

/**
 * Members injector to inject dependency in {@link AppointmentDetailActivity}
 */
public final class AppointmentDetailActivityInjector implements b<AppointmentDetailActivity> {

    /**
     * Fields are written directly, so they must stay public while the activity sits in another
     * package.
     */
    public static void injectViewModelFactory(
            AppointmentDetailActivity instance,
            j0.b viewModelFactory) {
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
