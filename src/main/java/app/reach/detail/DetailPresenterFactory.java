/*
 * Builds ReachPerformanceViewModel instances from five providers: Locale, NetworkUtils, Resources,
 * ReachRepository and BaseViewManagerImpl. create wraps the providers in a factory. Each get
 * resolves all five in that order and passes them to newInstance, which forwards them unchanged to
 * the view model constructor. newInstance can also be called directly with values already in hand,
 * bypassing the providers.
 */
package app.reach.detail;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;

import app.reach.repository.ReachRepository;
import app.util.NetworkUtils;

import dagger.internal.Factory;

import java.util.Locale;

import javax.inject.Provider;

public final class DetailPresenterFactory implements Factory<ReachPerformanceViewModel> {
  public final Provider<Locale> localeProvider;

  public final Provider<NetworkUtils> connectionUtilsProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<ReachRepository> reachRepositoryProvider;

  public final Provider<BaseViewManagerImpl> viewManagerProvider;

  public DetailPresenterFactory(Provider<Locale> localeProvider,
      Provider<NetworkUtils> connectionUtilsProvider, Provider<Resources> resourcesProvider,
      Provider<ReachRepository> reachRepositoryProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    this.localeProvider = localeProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.resourcesProvider = resourcesProvider;
    this.reachRepositoryProvider = reachRepositoryProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  @Override
  public ReachPerformanceViewModel get() {
    // Every call resolves each provider again and builds a new view model; nothing is cached
    // between calls.
    return newInstance(localeProvider.get(), connectionUtilsProvider.get(), resourcesProvider.get(), reachRepositoryProvider.get(), viewManagerProvider.get());
  }

  public static DetailPresenterFactory create(Provider<Locale> localeProvider,
      Provider<NetworkUtils> connectionUtilsProvider, Provider<Resources> resourcesProvider,
      Provider<ReachRepository> reachRepositoryProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    return new DetailPresenterFactory(localeProvider, connectionUtilsProvider, resourcesProvider, reachRepositoryProvider, viewManagerProvider);
  }

  /**
   * Static entry point shared by get and by any caller holding plain values. It does no null
   * checks, so a null reaches the constructor unchanged.
   */
  public static ReachPerformanceViewModel newInstance(Locale locale, NetworkUtils connectionUtils,
      Resources resources, ReachRepository reachRepository, BaseViewManagerImpl viewManager) {
    return new ReachPerformanceViewModel(locale, connectionUtils, resources, reachRepository, viewManager);
  }
}
