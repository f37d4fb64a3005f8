package app.consult.repository;

import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Each get() builds a new MetaDataRepositoryImpl from the ConsultApi current at that moment.
 */
public final class ChatDetailHelper_Factory implements Factory<MetaDataRepositoryImpl> {
  private final Provider<ConsultApi> dataProvider;

  public ChatDetailHelper_Factory(Provider<ConsultApi> dataProvider) {
    this.dataProvider = dataProvider;
  }

  @Override
  public MetaDataRepositoryImpl get() {
    return newInstance(dataProvider.get());
  }

  public static ChatDetailHelper_Factory create(Provider<ConsultApi> dataProvider) {
    return new ChatDetailHelper_Factory(dataProvider);
  }

  /**
   * Direct construction for callers that already hold a ConsultApi.
   */
  public static MetaDataRepositoryImpl newInstance(ConsultApi appDataManager) {
    return new MetaDataRepositoryImpl(appDataManager);
  }
}
