/*
 * Declares the Dagger Android injector type for CitySelectionActivity, with a nested factory that
 * creates one per activity instance.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.CitySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to CitySelectionActivity.
 */
public interface CitySelectionInjector extends AndroidInjector<CitySelectionActivity> {
    interface Builder extends AndroidInjector.Factory<CitySelectionActivity> {
    }
}
