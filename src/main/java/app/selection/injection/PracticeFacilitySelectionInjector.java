/*
 * Declares the Dagger Android injector type for PracticeFacilitySelectionActivity, with a nested
 * factory that creates one for each activity instance given.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.PracticeFacilitySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to PracticeFacilitySelectionActivity.
 */
public interface PracticeFacilitySelectionInjector extends AndroidInjector<PracticeFacilitySelectionActivity> {

    interface Builder extends AndroidInjector.Factory<PracticeFacilitySelectionActivity> {
    }

}
