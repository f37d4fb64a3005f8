/*
 * Dagger subcomponent that injects FeedbackOnboardingActivity; its Factory creates the injector
 * for each activity instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackOnboardingActivity;

import dagger.android.AndroidInjector;

public interface FeedbackOnboardingScreen extends AndroidInjector<FeedbackOnboardingActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackOnboardingActivity> {
    }
}
