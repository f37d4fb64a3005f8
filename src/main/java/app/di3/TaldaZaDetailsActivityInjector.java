package app.di3;

import com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TaldaZaDetailsActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TaldaZaDetailsActivityInjector extends AndroidInjector<TaldaZaDetailsActivity>{
    interface Factory extends AndroidInjector.Factory<TaldaZaDetailsActivity> {}
}
