package app.di3;

import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;

import h.c.b;

/**
 * Ties b to RaySpecializationSelectionActivity; Factory is the matching b.a for it.
 */
public interface RaySpecializationSelectionActivityInjector extends b<RaySpecializationSelectionActivity>{
    interface Factory extends b.a<RaySpecializationSelectionActivity> {}
}
