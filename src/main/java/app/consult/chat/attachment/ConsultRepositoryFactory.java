/*
 * Dagger factory that creates a ConsultViewModel from a ConsultRepository provider; every get()
 * call asks the provider again and returns a new view model, nothing is cached.
 */
package app.consult.chat.attachment;

import com.priridex.droid.consult.data.ConsultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultRepositoryFactory implements Factory<ConsultViewModel> {
  public final Provider<ConsultRepository> consultRepositoryProvider;

  public ConsultRepositoryFactory(Provider<ConsultRepository> consultRepositoryProvider) {
    this.consultRepositoryProvider = consultRepositoryProvider;
  }

  @Override
  public ConsultViewModel get() {
    return newInstance(consultRepositoryProvider.get());
  }

  public static ConsultRepositoryFactory create(Provider<ConsultRepository> consultRepositoryProvider) {
    return new ConsultRepositoryFactory(consultRepositoryProvider);
  }

  /**
   * Builds the view model straight from a given repository, without a provider.
   */
  public static ConsultViewModel newInstance(ConsultRepository repository) {
    return new ConsultViewModel(repository);
  }
}
