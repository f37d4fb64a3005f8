/*
 * AndroidInjector type for DorrezaOnboardingActivity, whose nested Builder serves as the
 * AndroidInjector.Factory that builds an injector for each activity instance.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;

/**
 * Inject to the injector of
 * {@link DorrezaOnboardingActivity}
 */

public interface DorrezaOnboardingInjector
        extends AndroidInjector<DorrezaOnboardingActivity> {

    interface Builder extends AndroidInjector.Factory<DorrezaOnboardingActivity> {
    }
}
