/*
 * Declares the Dagger Android injector for FilterChatActivity, with a nested factory that creates
 * it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.FilterChatActivity;

import dagger.android.AndroidInjector;

public interface FilterChatActivitySubcomponent extends
        AndroidInjector<FilterChatActivity> {


    interface FilterChatActivitySubcomponentFactory
            extends AndroidInjector.Factory<FilterChatActivity> {

    }
}
