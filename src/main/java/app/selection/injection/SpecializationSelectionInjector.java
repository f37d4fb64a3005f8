/*
 * Declares the Dagger Android injector type for SpecializationSelectionActivity, with a nested
 * factory that creates one for each activity instance given.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.SpecializationSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to SpecializationSelectionActivity.
 */
public interface SpecializationSelectionInjector extends AndroidInjector<SpecializationSelectionActivity> {

    interface Builder extends AndroidInjector.Factory<SpecializationSelectionActivity> {
    }

}
