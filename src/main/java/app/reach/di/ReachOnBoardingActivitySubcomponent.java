/*
 * Dagger Android subcomponent that injects ReachOnBoardingActivity. The nested Factory creates its
 * injector per activity instance.
 */
package app.reach.di;

import com.priridex.droid.reach.view.ReachOnBoardingActivity;

import dagger.android.AndroidInjector;

public interface ReachOnBoardingActivitySubcomponent extends AndroidInjector<ReachOnBoardingActivity> {
    interface Factory extends AndroidInjector.Factory<ReachOnBoardingActivity> {
    }
}
