/*
 * Declares the Dagger Android injector type for LatLngSelectionActivity, with a nested factory
 * that creates one per activity instance.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.LatLngSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to LatLngSelectionActivity.
 */
public interface LatLngSelectionInjector extends AndroidInjector<LatLngSelectionActivity> {

    interface Builder extends AndroidInjector.Factory<LatLngSelectionActivity> {
    }

}
