/*
 * Builds ReachWidgetViewModel instances from providers of NetworkUtils, Resources, ReachRepository
 * and BaseViewManagerImpl. create stores the four providers. get resolves each one in that order
 * and passes the values to newInstance, which calls the view model constructor with them. Every
 * get returns a new view model, since nothing here keeps the result.
 */
package app.reach.ui.widget;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;

import app.reach.repository.ReachRepository;
import app.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WidgetPresenterFactory implements Factory<ReachWidgetViewModel> {
  public final Provider<NetworkUtils> connectionUtilsProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<ReachRepository> reachRepositoryProvider;

  public final Provider<BaseViewManagerImpl> viewManagerProvider;

  public WidgetPresenterFactory(Provider<NetworkUtils> connectionUtilsProvider,
      Provider<Resources> resourcesProvider, Provider<ReachRepository> reachRepositoryProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.resourcesProvider = resourcesProvider;
    this.reachRepositoryProvider = reachRepositoryProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public ReachWidgetViewModel get() {
    // Resolution happens per call, so a provider that yields a new object each time gives each
    // view model its own instance.
    return newInstance(connectionUtilsProvider.get(), resourcesProvider.get(), reachRepositoryProvider.get(), viewManagerProvider.get());
  }

  public static WidgetPresenterFactory create(Provider<NetworkUtils> connectionUtilsProvider,
      Provider<Resources> resourcesProvider, Provider<ReachRepository> reachRepositoryProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    return new WidgetPresenterFactory(connectionUtilsProvider, resourcesProvider, reachRepositoryProvider, viewManagerProvider);
  }

  /**
   * Usable without providers, for example to build the view model from values already at hand.
   */
  public static ReachWidgetViewModel newInstance(NetworkUtils connectionUtils, Resources resources,
      ReachRepository reachRepository, BaseViewManagerImpl viewManager) {
    return new ReachWidgetViewModel(connectionUtils, resources, reachRepository, viewManager);
  }
}
