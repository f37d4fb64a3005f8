package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;

import e.q.j0;

import h.b;

/**
 * Assigns the factory straight to the fragment's viewModelFactory field, replacing any earlier
 * value.
 */
public final class PaidConsultCancelMembersInjector implements b<PaidConsultCancelFragment> {
  public static void injectViewModelFactory(PaidConsultCancelFragment instance,
      j0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
