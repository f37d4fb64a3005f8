/*
 * Declares the Dagger Android injector type for LocalitySelectionActivity, with a nested factory
 * that creates one for each activity instance.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.LocalitySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to LocalitySelectionActivity.
 */
public interface LocalitySelectionInjector extends AndroidInjector<LocalitySelectionActivity> {

    interface Builder extends AndroidInjector.Factory<LocalitySelectionActivity> {
    }

}
