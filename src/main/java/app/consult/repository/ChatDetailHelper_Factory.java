/*
 * Dagger factory for MetaDataRepositoryImpl. Each get fetches a ConsultApi from the provider and
 * constructs a new repository. The static newInstance does the same construction from a ConsultApi
 * passed in directly, and create only wraps a provider.
 */
package app.consult.repository;

import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatDetailHelper_Factory implements Factory<MetaDataRepositoryImpl> {
  private final Provider<ConsultApi> consultApiProvider;

  public ChatDetailHelper_Factory(Provider<ConsultApi> consultApiProvider) {
    this.consultApiProvider = consultApiProvider;
  }

  @Override
  public MetaDataRepositoryImpl get() {
    return newInstance(consultApiProvider.get());
  }

  public static ChatDetailHelper_Factory create(Provider<ConsultApi> consultApiProvider) {
    return new ChatDetailHelper_Factory(consultApiProvider);
  }

  public static MetaDataRepositoryImpl newInstance(ConsultApi consultApi) {
    return new MetaDataRepositoryImpl(consultApi);
  }
}
