/*
 * Dagger factory that builds a ChatTransactionViewModel from three providers: a network helper,
 * the consult repository and a view manager. get pulls one value from each provider and hands them
 * to newInstance. The static create and newInstance let callers build the factory or the view
 * model directly.
 */
package app.consult.presenter.factory;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.consult.data.ConsultRepository;

import app.util.NetworkUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class ConsultPresenterFactory implements Factory<ChatTransactionViewModel> {
  public final Provider<NetworkUtils> connectionUtilsProvider;

  public final Provider<ConsultRepository> consultRepositoryProvider;

  public final Provider<BaseViewManagerImpl> baseViewManagerProvider;

  public ConsultPresenterFactory(Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ConsultRepository> consultRepositoryProvider,
      Provider<BaseViewManagerImpl> baseViewManagerProvider) {
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.consultRepositoryProvider = consultRepositoryProvider;
    this.baseViewManagerProvider = baseViewManagerProvider;
  }

  @Override
  public ChatTransactionViewModel get() {
    // Each call asks every provider again, so the providers' scoping decides whether dependencies
    // are shared or fresh. The view model itself is new on every call.
    return newInstance(connectionUtilsProvider.get(), consultRepositoryProvider.get(), baseViewManagerProvider.get());
  }

  public static ConsultPresenterFactory create(Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ConsultRepository> consultRepositoryProvider,
      Provider<BaseViewManagerImpl> baseViewManagerProvider) {
    return new ConsultPresenterFactory(connectionUtilsProvider, consultRepositoryProvider, baseViewManagerProvider);
  }

  public static ChatTransactionViewModel newInstance(NetworkUtils connectionUtils,
      ConsultRepository consultRepository, BaseViewManagerImpl baseViewManager) {
    // Argument order must match the constructor: network helper, then repository, then view
    // manager.
    return new ChatTransactionViewModel(connectionUtils, consultRepository, baseViewManager);
  }
}
