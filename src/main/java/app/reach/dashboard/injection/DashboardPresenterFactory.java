/*
 * Builds SubscriptionsViewModel instances for the dependency graph from three providers: a
 * NetworkUtils, a ReachRepository and a BaseViewManagerImpl. The graph gets the factory through
 * create. Each get call then pulls a value from every provider and passes them, in that order, to
 * newInstance, which calls the view model constructor.
 */
package app.reach.dashboard.injection;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;

import app.util.NetworkUtils;
import app.reach.repository.ReachRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DashboardPresenterFactory implements Factory<SubscriptionsViewModel> {
  /**
   * Supplies the NetworkUtils that goes first to the view model constructor.
   */
  public final Provider<NetworkUtils> presenterProvider;

  public final Provider<ReachRepository> trackerProvider;

  public final Provider<BaseViewManagerImpl> viewManagerProvider;

  public DashboardPresenterFactory(Provider<NetworkUtils> presenterProvider,
      Provider<ReachRepository> trackerProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.trackerProvider = trackerProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public SubscriptionsViewModel get() {
    // The providers are queried on every call, so each get builds a new view model, and nothing
    // here caches it.
    return newInstance(presenterProvider.get(), trackerProvider.get(), viewManagerProvider.get());
  }

  public static DashboardPresenterFactory create(Provider<NetworkUtils> presenterProvider,
      Provider<ReachRepository> trackerProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    return new DashboardPresenterFactory(presenterProvider, trackerProvider, viewManagerProvider);
  }

  public static SubscriptionsViewModel newInstance(NetworkUtils presenter,
      ReachRepository tracker, BaseViewManagerImpl viewManager) {
    return new SubscriptionsViewModel(presenter, tracker, viewManager);
  }
}
