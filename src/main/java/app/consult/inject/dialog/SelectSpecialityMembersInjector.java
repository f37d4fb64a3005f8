/*
 * Gives a speciality-selection fragment deferred access to its view-model factory. injectMembers
 * wraps the stored Provider in a Lazy and hands that Lazy to the static setter.
 */
package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.SelectSpecialityFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SelectSpecialityMembersInjector implements MembersInjector<SelectSpecialityFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SelectSpecialityMembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static SelectSpecialityMembersInjector create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SelectSpecialityMembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SelectSpecialityFragment instance) {
    // DoubleCheck.lazy makes the fragment's first get on the field call the Provider, and later
    // gets return that same factory. No factory is requested during injection itself.
    injectViewModelFactory(instance, DoubleCheck.lazy(viewModelFactoryProvider));
  }

  /**
   * Unlike the other injectors, the field receives the Lazy<ViewModelProvider.Factory> itself rather than a ViewModelProvider.Factory.
   */
  public static void injectViewModelFactory(SelectSpecialityFragment instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
