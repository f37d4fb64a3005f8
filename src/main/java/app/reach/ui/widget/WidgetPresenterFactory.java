package app.reach.ui.widget;

import android.content.res.Resources;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;

import app.reach.repository.ReachRepository;
import app.util.NetworkUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Supplies ReachWidgetViewModel instances; it keeps only providers, so every get builds a fresh
 * object.
 */
public final class WidgetPresenterFactory implements Factory<ReachWidgetViewModel> {
  public final Provider<NetworkUtils> presenterProvider;

  public final Provider<Resources> resourcesProvider;

  public final Provider<ReachRepository> trackerProvider;

  public final Provider<BaseViewManagerImpl> viewManagerProvider;

  public WidgetPresenterFactory(Provider<NetworkUtils> presenterProvider,
      Provider<Resources> resourcesProvider, Provider<ReachRepository> trackerProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.resourcesProvider = resourcesProvider;
    this.trackerProvider = trackerProvider;
    this.viewManagerProvider = viewManagerProvider;
  }

  /**
   * Providers are resolved in constructor order on each call; one that throws aborts creation
   * before the view model exists.
   */
  @Override
  public ReachWidgetViewModel get() {
    return newInstance(presenterProvider.get(), resourcesProvider.get(), trackerProvider.get(), viewManagerProvider.get());
  }

  public static WidgetPresenterFactory create(Provider<NetworkUtils> presenterProvider,
      Provider<Resources> resourcesProvider, Provider<ReachRepository> trackerProvider,
      Provider<BaseViewManagerImpl> viewManagerProvider) {
    return new WidgetPresenterFactory(presenterProvider, resourcesProvider, trackerProvider, viewManagerProvider);
  }

  /**
   * Positional arguments must match the ReachWidgetViewModel constructor order: presenter,
   * resources, tracker, view manager.
   */
  public static ReachWidgetViewModel newInstance(NetworkUtils presenter, Resources resources,
      ReachRepository tracker, BaseViewManagerImpl viewManager) {
    return new ReachWidgetViewModel(presenter, resources, tracker, viewManager);
  }
}
