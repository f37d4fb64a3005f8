/*
 * Declares the Dagger Android injector type for RegistrationCouncilSelectionActivity, with a
 * nested factory interface that creates one for each activity instance given.
 */
package app.selection.injection;

import com.priridex.droid.common.selection.RegistrationCouncilSelectionActivity;

import dagger.android.AndroidInjector;

/**
 * Fixes AndroidInjector and its Factory to RegistrationCouncilSelectionActivity.
 */
public interface RegistrationCouncilSelectionInjector extends AndroidInjector<RegistrationCouncilSelectionActivity> {

    interface Builder extends AndroidInjector.Factory<RegistrationCouncilSelectionActivity> {
    }

}
