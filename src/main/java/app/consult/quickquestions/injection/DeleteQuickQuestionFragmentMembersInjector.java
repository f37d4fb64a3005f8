/*
 * Dagger members injector that gives a DeleteQuickQuestionFragment its MapViewModelFactory.
 * injectMembers takes a fresh value from the provider each time. The static method assigns a
 * supplied factory without a provider.
 */
package app.consult.quickquestions.injection;

import com.priridex.droid.consult.quickquestions.view.DeleteQuickQuestionFragment;

import app.viewmodel.factory.MapViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeleteQuickQuestionFragmentMembersInjector implements MembersInjector<DeleteQuickQuestionFragment> {
  private final Provider<MapViewModelFactory> viewModelFactoryProvider;

  public DeleteQuickQuestionFragmentMembersInjector(
      Provider<MapViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(DeleteQuickQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(DeleteQuickQuestionFragment instance,
      MapViewModelFactory viewModelFactory) {
    // Direct field access across packages requires the fragment's viewModelFactory to stay public.
    instance.viewModelFactory = viewModelFactory;
  }
}
