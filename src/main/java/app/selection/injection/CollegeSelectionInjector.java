/*
 * Declares the Dagger Android injector type for CollegeSelectionActivity, with a nested factory
 * that creates one per activity instance.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.CollegeSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to CollegeSelectionActivity.
 */
public interface CollegeSelectionInjector extends AndroidInjector<CollegeSelectionActivity> {

    interface Builder extends AndroidInjector.Factory<CollegeSelectionActivity> {
    }
}
