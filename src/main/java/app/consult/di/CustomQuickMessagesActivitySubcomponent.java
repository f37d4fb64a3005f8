/*
 * Declares the Dagger Android injector for CustomQuickMessagesActivity, with a nested factory that
 * creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity;

import dagger.android.AndroidInjector;

public interface CustomQuickMessagesActivitySubcomponent extends
        AndroidInjector<CustomQuickMessagesActivity> {


    interface CustomQuickMessagesActivitySubcomponentFactory
            extends AndroidInjector.Factory<CustomQuickMessagesActivity> {

    }
}
