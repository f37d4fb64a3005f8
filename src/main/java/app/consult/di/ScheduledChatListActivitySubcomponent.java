/*
 * Declares the Dagger Android injector for ScheduledChatListActivity, with a nested factory that
 * creates it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.ScheduledChatListActivity;

import dagger.android.AndroidInjector;

public interface ScheduledChatListActivitySubcomponent extends
        AndroidInjector<ScheduledChatListActivity> {


    interface ScheduledChatListActivitySubcomponentFactory
            extends AndroidInjector.Factory<ScheduledChatListActivity> {

    }
}
