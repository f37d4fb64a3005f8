/*
 * Dagger subcomponent that injects FeedbackDashboardActivity; its Factory creates the injector for
 * each activity instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackDashboardActivity;

import dagger.android.AndroidInjector;

public interface FeedbackDashboardScreen extends AndroidInjector<FeedbackDashboardActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackDashboardActivity> {
    }
}
