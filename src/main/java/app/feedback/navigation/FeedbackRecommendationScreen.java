/*
 * Dagger subcomponent that injects FeedbackRecommendationFragment; its nested Factory creates the
 * injector for each fragment instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackRecommendationFragment;

import dagger.android.AndroidInjector;

public interface FeedbackRecommendationScreen extends AndroidInjector<FeedbackRecommendationFragment> {

    interface Factory extends AndroidInjector.Factory<FeedbackRecommendationFragment> {

    }
}
