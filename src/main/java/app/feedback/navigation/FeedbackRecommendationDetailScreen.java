/*
 * Dagger subcomponent that injects FeedbackRecommendationDetailActivity; its nested Factory
 * creates the injector for each activity instance it receives.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackRecommendationDetailActivity;

import dagger.android.AndroidInjector;

public interface FeedbackRecommendationDetailScreen extends AndroidInjector<FeedbackRecommendationDetailActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackRecommendationDetailActivity> {
    }
}
