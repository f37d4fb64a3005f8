package app.di3;

import com.priridex.droid.ray.selection.RayCitySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to RayCitySelectionActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface RayCitySelectionActivityInjector extends AndroidInjector<RayCitySelectionActivity>{
    interface Factory extends AndroidInjector.Factory<RayCitySelectionActivity> {}
}
