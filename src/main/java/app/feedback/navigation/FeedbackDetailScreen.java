/*
 * Dagger subcomponent injecting FeedbackDetailActivity, with a Factory that creates the injector
 * per instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackDetailActivity;

import dagger.android.AndroidInjector;

public interface FeedbackDetailScreen extends AndroidInjector<FeedbackDetailActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackDetailActivity> {
    }
}
