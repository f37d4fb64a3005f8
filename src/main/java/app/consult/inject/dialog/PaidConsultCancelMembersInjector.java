package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

/**
 * Assigns the factory straight to the fragment's viewModelFactory field, replacing any earlier
 * value.
 */
public final class PaidConsultCancelMembersInjector implements MembersInjector<PaidConsultCancelFragment> {
  public static void injectViewModelFactory(PaidConsultCancelFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
