/*
 * Dagger members injector that sets the view model factory of a MedicineDetailFragment.
 * injectMembers throws on a null instance, then takes one value from the provider.
 * injectViewModelFactory assigns a value it is given, without using the provider.
 */
package app.main.core.medicine.view.detail;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.medicine.view.detail.MedicineDetailFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MedicineDetailFragmentMembersInjector implements MembersInjector<MedicineDetailFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public MedicineDetailFragmentMembersInjector(
        Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static void injectViewModelFactory(MedicineDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(MedicineDetailFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.viewModelFactory = viewModelFactoryProvider.get();
  }
}
