/*
 * Dagger subcomponent that injects FeedbackExperienceFragment; its Factory creates the injector
 * for each fragment instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackExperienceFragment;

import dagger.android.AndroidInjector;

public interface FeedbackExperienceScreen extends AndroidInjector<FeedbackExperienceFragment> {

    interface Factory extends AndroidInjector.Factory<FeedbackExperienceFragment> {

    }
}
