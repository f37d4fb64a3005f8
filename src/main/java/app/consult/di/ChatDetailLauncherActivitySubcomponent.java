/*
 * Declares the Dagger Android injector for ChatDetailLauncherActivity, with a nested factory that
 * creates it per activity.
 */
package app.consult.di;

import com.priridex.droid.consult.view.ChatDetailLauncherActivity;

import dagger.android.AndroidInjector;

public interface ChatDetailLauncherActivitySubcomponent extends AndroidInjector<ChatDetailLauncherActivity> {

    interface ChatDetailLauncherActivitySubcomponentFactory
            extends AndroidInjector.Factory<ChatDetailLauncherActivity> {

    }
}
