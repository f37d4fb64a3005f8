/*
 * Dagger Android subcomponent that injects ReachDetailActivity. The nested Factory creates its
 * injector per activity instance.
 */
package app.reach.di;

import com.priridex.droid.reach.view.detail.ReachDetailActivity;

import dagger.android.AndroidInjector;

public interface ReachDetailActivitySubcomponent extends AndroidInjector<ReachDetailActivity> {
    interface Factory extends AndroidInjector.Factory<ReachDetailActivity> {
    }
}
