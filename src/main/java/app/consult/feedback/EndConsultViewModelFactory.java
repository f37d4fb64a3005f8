/*
 * Builds a ConsumerFeedbackViewModel from a consult repository. get asks the stored Provider for a
 * repository and hands it to newInstance, so every get constructs a new view model. Callers that
 * already hold a repository can call newInstance directly.
 */
package app.consult.feedback;

import com.priridex.droid.consult.data.ConsultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndConsultViewModelFactory implements Factory<ConsumerFeedbackViewModel> {
  public final Provider<ConsultRepository> repositoryProvider;

  public EndConsultViewModelFactory(Provider<ConsultRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static EndConsultViewModelFactory create(
      Provider<ConsultRepository> repositoryProvider) {
    return new EndConsultViewModelFactory(repositoryProvider);
  }

  public static ConsumerFeedbackViewModel newInstance(ConsultRepository repository) {
    return new ConsumerFeedbackViewModel(repository);
  }

  @Override
  public ConsumerFeedbackViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
