/*
 * Dagger subcomponent injecting FeedbackWidgetFragment, with a Factory that creates the injector
 * per instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackWidgetFragment;

import dagger.android.AndroidInjector;

public interface FeedbackWidgetScreen extends AndroidInjector<FeedbackWidgetFragment> {

    interface Factory extends AndroidInjector.Factory<FeedbackWidgetFragment> {

    }
}
