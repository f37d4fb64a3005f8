/*
 * Dagger factory that produces a ChatTransactionListViewModel from a network helper, the consult
 * repository and a view manager. get reads each provider once per call and passes the values to
 * newInstance. create wraps the three providers in a new factory.
 */
package app.consult.presenter.factory;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.consult.data.ConsultRepository;

import app.util.NetworkUtils;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class DeleteConsultPresenterFactory implements Factory<ChatTransactionListViewModel> {
  public final Provider<NetworkUtils> connectionUtilsProvider;

  public final Provider<ConsultRepository> consultRepositoryProvider;

  public final Provider<BaseViewManagerImpl> baseViewManagerProvider;

  public DeleteConsultPresenterFactory(Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ConsultRepository> consultRepositoryProvider,
      Provider<BaseViewManagerImpl> baseViewManagerProvider) {
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.consultRepositoryProvider = consultRepositoryProvider;
    this.baseViewManagerProvider = baseViewManagerProvider;
  }

  @Override
  public ChatTransactionListViewModel get() {
    // A new view model is built on every call. Whether the helper, repository and view manager are
    // reused across calls depends only on how their providers are scoped.
    return newInstance(connectionUtilsProvider.get(), consultRepositoryProvider.get(), baseViewManagerProvider.get());
  }

  public static DeleteConsultPresenterFactory create(
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ConsultRepository> consultRepositoryProvider,
      Provider<BaseViewManagerImpl> baseViewManagerProvider) {
    return new DeleteConsultPresenterFactory(connectionUtilsProvider, consultRepositoryProvider, baseViewManagerProvider);
  }

  public static ChatTransactionListViewModel newInstance(NetworkUtils connectionUtils,
      ConsultRepository consultRepository, BaseViewManagerImpl baseViewManager) {
    // Static, so code that already holds the three values can build the view model without any
    // providers or factory instance.
    return new ChatTransactionListViewModel(connectionUtils, consultRepository, baseViewManager);
  }
}
