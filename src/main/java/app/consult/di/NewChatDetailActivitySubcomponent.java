/*
 * Declares the Dagger Android injector for NewChatDetailActivity, with a nested factory that
 * creates it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.NewChatDetailActivity;

import dagger.android.AndroidInjector;

public interface NewChatDetailActivitySubcomponent extends
        AndroidInjector<NewChatDetailActivity> {


    interface NewChatDetailActivitySubcomponentFactory
            extends AndroidInjector.Factory<NewChatDetailActivity> {

    }
}
