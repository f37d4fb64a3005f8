/*
 * Declares the Dagger Android injector type for QualificationSelectionActivity, with a nested
 * factory that creates one for each activity instance given.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.QualificationSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to QualificationSelectionActivity.
 */
public interface QualificationSelectionInjector extends AndroidInjector<QualificationSelectionActivity> {

    interface Builder extends AndroidInjector.Factory<QualificationSelectionActivity> {
    }

}
