/*
 * Sets the ViewModelProvider.Factory field of a paid-consult cancel fragment. injectMembers
 * fetches the factory from the stored Provider when injection happens and passes it to the static
 * setter, which does the plain field assignment.
 */
package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PaidConsultCancelMembersInjector implements MembersInjector<PaidConsultCancelFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public PaidConsultCancelMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static PaidConsultCancelMembersInjector create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new PaidConsultCancelMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PaidConsultCancelFragment instance) {
    // The Provider is read on each injectMembers call rather than once at construction, so
    // injecting two fragments asks for the factory twice.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(PaidConsultCancelFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
