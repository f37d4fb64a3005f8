/*
 * Supplies MapViewModelFactory instances for dependency injection. get reads the provider's map
 * again and wraps it, create builds this factory around a map provider, and newInstance builds a
 * MapViewModelFactory straight from a map.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class MapViewModelFactoryFactory implements Factory<MapViewModelFactory> {

  /**
   * Queried on every get, so each call returns a new MapViewModelFactory.
   */
  public final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap;

  public MapViewModelFactoryFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap) {
    this.providerOfMap = providerOfMap;
  }

  @Override public MapViewModelFactory get() {
    return newInstance(providerOfMap.get());
  }

  public static MapViewModelFactoryFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerOfMap) {
    return new MapViewModelFactoryFactory(providerOfMap);
  }

  public static MapViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providerOfMap) {
    return new MapViewModelFactory(providerOfMap);
  }
}
