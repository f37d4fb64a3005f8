/*
 * Dagger subcomponent that injects FeedbackIssueDetailActivity; its Factory creates the injector
 * for each activity instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackIssueDetailActivity;

import dagger.android.AndroidInjector;

public interface FeedbackIssueDetailScreen extends AndroidInjector<FeedbackIssueDetailActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackIssueDetailActivity> {
    }
}
