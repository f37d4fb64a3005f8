/*
 * Dagger factory that builds a DeleteQuickMessageViewModel from the consult repository, Android
 * Resources and a BaseViewModel, each drawn from its provider when get runs. The static create and
 * newInstance mirror the instance path for callers holding providers or plain values.
 */
package app.consult.quickquestions.factory;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.consult.data.ConsultRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteQuickQuestionViewModelFactory implements Factory<DeleteQuickMessageViewModel> {
  public final Provider<ConsultRepository> repositoryProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<BaseViewModel> modelProvider;

  public DeleteQuickQuestionViewModelFactory(Provider<ConsultRepository> repositoryProvider,
      Provider<Resources> resourcesProvider, Provider<BaseViewModel> modelProvider) {
    this.repositoryProvider = repositoryProvider;
    this.resourcesProvider = resourcesProvider;
    this.modelProvider = modelProvider;
  }

  @Override
  public DeleteQuickMessageViewModel get() {
    // Providers are read in the order repository, resources, model. This must match the parameter
    // order of newInstance and of the view model constructor.
    return newInstance(repositoryProvider.get(), resourcesProvider.get(), modelProvider.get());
  }

  public static DeleteQuickQuestionViewModelFactory create(
      Provider<ConsultRepository> repositoryProvider, Provider<Resources> resourcesProvider,
      Provider<BaseViewModel> modelProvider) {
    return new DeleteQuickQuestionViewModelFactory(repositoryProvider, resourcesProvider, modelProvider);
  }

  public static DeleteQuickMessageViewModel newInstance(ConsultRepository repository,
      Resources resources, BaseViewModel model) {
    return new DeleteQuickMessageViewModel(repository, resources, model);
  }
}
