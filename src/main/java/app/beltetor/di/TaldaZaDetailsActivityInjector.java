package app.beltetor.di;

import com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity;

import e.q.j0;


public final class TaldaZaDetailsActivityInjector
    {

  /**
   * Only assigns the given factory to the activity's viewModelFactory field; nothing is created
   * here.
   */
  public static void injectViewModelFactory(TaldaZaDetailsActivity instance, j0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
