package app.di3;

import com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity;

import h.c.b;

/**
 * Ties b to TaldaZaDetailsActivity; Factory is the matching b.a for it.
 */
public interface TaldaZaDetailsActivityInjector extends b<TaldaZaDetailsActivity>{
    interface Factory extends b.a<TaldaZaDetailsActivity> {}
}
