/*
 * Writes the given ViewModelProvider.Factory into the activity's viewModelFactory field; nothing
 * else is done and no null check is made.
 */
package app.beltetor.di;

import com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity;

import androidx.lifecycle.ViewModelProvider;


public final class TaldaZaDetailsActivityInjector
    {

  public static void injectViewModelFactory(TaldaZaDetailsActivity instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
