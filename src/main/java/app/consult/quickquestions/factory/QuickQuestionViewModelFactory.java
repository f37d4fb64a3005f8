/*
 * Dagger factory for QuickMessageViewModel. get draws the consult repository, a BaseViewModel and
 * Resources from their providers and passes them to newInstance, which calls the view model
 * constructor.
 */
package app.consult.quickquestions.factory;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.consult.data.ConsultRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class QuickQuestionViewModelFactory implements Factory<QuickMessageViewModel> {
  public final Provider<ConsultRepository> repositoryProvider;

  public final Provider<BaseViewModel> modelProvider;

  public final Provider<Resources> resourcesProvider;

  public QuickQuestionViewModelFactory(Provider<ConsultRepository> repositoryProvider,
      Provider<BaseViewModel> modelProvider, Provider<Resources> resourcesProvider) {
    this.repositoryProvider = repositoryProvider;
    this.modelProvider = modelProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public QuickMessageViewModel get() {
    // Here the model comes before resources, matching this view model's constructor. This is the
    // reverse of the order used by the delete factory.
    return newInstance(repositoryProvider.get(), modelProvider.get(), resourcesProvider.get());
  }

  public static QuickQuestionViewModelFactory create(Provider<ConsultRepository> repositoryProvider,
      Provider<BaseViewModel> modelProvider, Provider<Resources> resourcesProvider) {
    return new QuickQuestionViewModelFactory(repositoryProvider, modelProvider, resourcesProvider);
  }

  public static QuickMessageViewModel newInstance(ConsultRepository repository,
      BaseViewModel model, Resources resources) {
    // Nothing is cached, so each call yields a separate view model.
    return new QuickMessageViewModel(repository, model, resources);
  }
}
