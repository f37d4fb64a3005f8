package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.SelectSpecialityFragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;

public final class SelectSpecialityMembersInjector implements MembersInjector<SelectSpecialityFragment> {
  /**
   * Unlike the other injectors, the field receives the Lazy<ViewModelProvider.Factory> itself rather than a ViewModelProvider.Factory.
   */
  public static void injectViewModelFactory(SelectSpecialityFragment instance,
      Lazy<ViewModelProvider.Factory> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
