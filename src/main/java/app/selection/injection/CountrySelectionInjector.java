/*
 * Declares the Dagger Android injector type for CountrySelectionActivity, with a nested factory
 * that creates one per activity instance.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.CountrySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to CountrySelectionActivity.
 */
public interface CountrySelectionInjector extends AndroidInjector<CountrySelectionActivity> {

    interface Builder extends AndroidInjector.Factory<CountrySelectionActivity> {
    }
}
