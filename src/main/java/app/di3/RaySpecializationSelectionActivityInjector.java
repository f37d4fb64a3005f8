package app.di3;

import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to RaySpecializationSelectionActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface RaySpecializationSelectionActivityInjector extends AndroidInjector<RaySpecializationSelectionActivity>{
    interface Factory extends AndroidInjector.Factory<RaySpecializationSelectionActivity> {}
}
