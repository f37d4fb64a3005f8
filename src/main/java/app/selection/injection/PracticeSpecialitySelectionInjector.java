/*
 * Declares the Dagger Android injector type for PracticeSpecialitySelectionActivity, with a nested
 * factory interface that creates one for each activity instance given.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.PracticeSpecialitySelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to PracticeSpecialitySelectionActivity.
 */
public interface PracticeSpecialitySelectionInjector extends AndroidInjector<PracticeSpecialitySelectionActivity> {

    interface Builder extends AndroidInjector.Factory<PracticeSpecialitySelectionActivity> {
    }

}
