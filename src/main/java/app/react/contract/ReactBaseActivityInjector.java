/*
 * Dagger Android injector for ReactBaseActivity, with a nested factory that creates an injector
 * for each activity instance.
 */
package app.react.contract;

import com.priridex.droid.react.ReactBaseActivity;

import dagger.android.AndroidInjector;

public interface ReactBaseActivityInjector extends AndroidInjector<ReactBaseActivity> {
    interface Factory extends AndroidInjector.Factory<ReactBaseActivity> { }
}
