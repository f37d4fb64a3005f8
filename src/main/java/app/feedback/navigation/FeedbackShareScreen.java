/*
 * Dagger subcomponent injecting FeedbackShareActivity, with a Factory that creates the injector
 * per instance.
 */
package app.feedback.navigation;

import com.priridex.droid.feedback.view.FeedbackShareActivity;

import dagger.android.AndroidInjector;

public interface FeedbackShareScreen extends AndroidInjector<FeedbackShareActivity> {

    interface Factory extends AndroidInjector.Factory<FeedbackShareActivity> {
    }
}
