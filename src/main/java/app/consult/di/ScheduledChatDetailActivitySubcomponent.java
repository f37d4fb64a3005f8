/*
 * Declares the Dagger Android injector for ScheduledChatDetailActivity, with a nested factory that
 * creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.ScheduledChatDetailActivity;

import dagger.android.AndroidInjector;

public interface ScheduledChatDetailActivitySubcomponent extends
        AndroidInjector<ScheduledChatDetailActivity> {


    interface ScheduledChatDetailActivitySubcomponentFactory
            extends AndroidInjector.Factory<ScheduledChatDetailActivity> {

    }
}
