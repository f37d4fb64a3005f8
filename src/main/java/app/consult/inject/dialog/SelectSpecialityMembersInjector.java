package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.SelectSpecialityFragment;

import e.q.j0;

import h.a;
import h.b;

public final class SelectSpecialityMembersInjector implements b<SelectSpecialityFragment> {
  /**
   * Unlike the other injectors, the field receives the a<j0.b> itself rather than a j0.b.
   */
  public static void injectViewModelFactory(SelectSpecialityFragment instance,
      a<j0.b> viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
