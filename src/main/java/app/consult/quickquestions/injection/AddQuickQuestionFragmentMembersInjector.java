/*
 * Dagger members injector that fills the viewModelFactory field of an AddQuickQuestionFragment.
 * injectMembers reads the provider on every call. The static injectViewModelFactory assigns a
 * given factory directly.
 */
package app.consult.quickquestions.injection;

import com.priridex.droid.consult.quickquestions.view.AddQuickQuestionFragment;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddQuickQuestionFragmentMembersInjector implements MembersInjector<AddQuickQuestionFragment> {
  private final Provider<MapViewModelFactory> viewModelFactoryProvider;

  public AddQuickQuestionFragmentMembersInjector(
      Provider<MapViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(AddQuickQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(AddQuickQuestionFragment instance,
      MapViewModelFactory viewModelFactory) {
    // Assigned from another package, so the fragment's field has to stay public.
    instance.viewModelFactory = viewModelFactory;
  }
}
