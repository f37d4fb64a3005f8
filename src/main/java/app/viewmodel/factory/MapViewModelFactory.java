package app.viewmodel.factory;

import e.q.g0;
import e.q.j0;

import java.util.Map;

import javax.inject.Provider;

/**
 * Same lookup as AppViewModelFactory, but with no Application, and keyed directly on g0
 * subclasses.
 */
public class MapViewModelFactory implements j0.b {

  public final Map<Class<? extends g0>, Provider<g0>> providers;

  public MapViewModelFactory(
      final Map<Class<? extends g0>, Provider<g0>> providers) {
    this.providers = providers;
  }

  @SuppressWarnings("unchecked")
  @Override public <T extends g0> T create(final Class<T> modelClass) {
    // An exact key match always takes precedence over the assignability scan below.
    Provider<? extends g0> viewModelProvider = providers.get(modelClass);
    if (viewModelProvider == null) {
      for (final Map.Entry<Class<? extends g0>, Provider<g0>> entry : providers.entrySet()) {
        // With several assignable keys, the map's iteration order decides which provider is used.
        if (modelClass.isAssignableFrom(entry.getKey())) {
          viewModelProvider = entry.getValue();
          break;
        }
      }
    }

    if (viewModelProvider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }

    try {
      // Unchecked cast. It relies on the map pairing each key with a provider of that class.
      return (T) viewModelProvider.get();
    } catch (RuntimeException e) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }
  }
}
