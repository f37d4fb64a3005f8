/*
 * Declares the Dagger Android injector for SendbirdChatDetailsActivity, with a nested factory that
 * creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity;

import dagger.android.AndroidInjector;

public interface SendbirdChatDetailsActivitySubcomponent extends
        AndroidInjector<SendbirdChatDetailsActivity> {


    interface SendbirdChatDetailsActivitySubcomponentFactory
            extends AndroidInjector.Factory<SendbirdChatDetailsActivity> {

    }
}
