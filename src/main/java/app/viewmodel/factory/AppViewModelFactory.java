/*
 * Creates ViewModels from a map of injected providers keyed by AndroidViewModel class. The
 * Application is passed to the superclass, but create never delegates to it. create tries an exact
 * key first, then the first key assignable to the requested class, and throws
 * IllegalArgumentException when nothing matches.
 */
package app.viewmodel.factory;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Provider;

public class AppViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {

  public final Map<Class<? extends AndroidViewModel>, Provider<AndroidViewModel>> providers;

  public AppViewModelFactory(final Application application,
      final Map<Class<? extends AndroidViewModel>, Provider<AndroidViewModel>> providers) {
    super(application);
    this.providers = providers;
  }

  @SuppressWarnings("unchecked")
  @Override public <T extends ViewModel> T create(final Class<T> modelClass) {
    Provider<? extends ViewModel> viewModelProvider = providers.get(modelClass);
    if (viewModelProvider == null) {
      // If there is no exact key, takes the first entry in the map's iteration order whose key is
      // modelClass or a subclass of it; asking for ViewModel.class, for example, matches any
      // entry.
      for (final Map.Entry<Class<? extends AndroidViewModel>, Provider<AndroidViewModel>> entry : providers.entrySet()) {
        if (modelClass.isAssignableFrom(entry.getKey())) {
          viewModelProvider = entry.getValue();
          break;
        }
      }
    }

    if (viewModelProvider == null) {
      throw new IllegalArgumentException("unknown model class " + modelClass);
    }

    // A RuntimeException thrown by the provider is rethrown with its cause kept.
    try {
      // Unchecked cast, which holds when each provider returns an instance of its key's class.
      return (T) viewModelProvider.get();
    } catch (RuntimeException e) {
      throw new IllegalArgumentException("could not create model class " + modelClass, e);
    }
  }
}
