package app.di3;

import com.priridex.droid.ray.selection.RayCitySelectionActivity;

import h.c.b;

/**
 * Ties b to RayCitySelectionActivity; Factory is the matching b.a for it.
 */
public interface RayCitySelectionActivityInjector extends b<RayCitySelectionActivity>{
    interface Factory extends b.a<RayCitySelectionActivity> {}
}
