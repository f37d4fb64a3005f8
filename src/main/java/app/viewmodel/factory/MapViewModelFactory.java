/*
 * Resolves create by an exact class key, then by the first assignable key, and wraps any provider
 * failure in IllegalArgumentException. Each call asks the provider again, so whether an instance
 * is reused depends on the provider.
 */
package app.viewmodel.factory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

/**
 * Same lookup as AppViewModelFactory, but with no Application, and keyed directly on ViewModel
 * subclasses.
 */
public class MapViewModelFactory implements ViewModelProvider.Factory {

  /**
   * Keys are the classes callers may request; the values produce their instances.
   */
  public final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers;

  public MapViewModelFactory(
      final Map<Class<? extends ViewModel>, Provider<ViewModel>> providers) {
    this.providers = providers;
  }

  @SuppressWarnings("unchecked")
  @Override public <T extends ViewModel> T create(final Class<T> modelClass) {
    Provider<? extends ViewModel> viewModelProvider = providers.get(modelClass);
    // When several keys are subclasses of modelClass, the map's iteration order decides which one
    // is chosen.
    if (viewModelProvider == null) {
      for (final Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : providers.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          viewModelProvider = entry.getValue();
          break;
        }
      }
    }

    // Reached when neither an exact nor an assignable key exists, for example with an empty map.
    if (viewModelProvider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }

    try {
      return (T) viewModelProvider.get();
    } catch (RuntimeException e) {
      throw new IllegalArgumentException("could not create model class " + modelClass, e);
    }
  }
}
