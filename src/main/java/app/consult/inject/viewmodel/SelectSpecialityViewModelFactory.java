/*
 * Builds a SelectSpecialityViewModel around a consult repository. Each call to get fetches a
 * repository from the stored Provider and constructs a new view model through newInstance. create
 * and the constructor are two equivalent ways to obtain the factory.
 */
package app.consult.inject.viewmodel;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.viewmodel.SelectSpecialityViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SelectSpecialityViewModelFactory implements Factory<SelectSpecialityViewModel> {
  public final Provider<ConsultRepository> repositoryProvider;

  public SelectSpecialityViewModelFactory(Provider<ConsultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static SelectSpecialityViewModelFactory create(
      Provider<ConsultRepository> repositoryProvider) {
    return new SelectSpecialityViewModelFactory(repositoryProvider);
  }

  public static SelectSpecialityViewModel newInstance(ConsultRepository repository) {
    return new SelectSpecialityViewModel(repository);
  }

  @Override
  public SelectSpecialityViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
