/*
 * Dagger Android subcomponent that injects ReachWidgetFragment. The nested Factory creates its
 * injector per fragment instance.
 */
package app.reach.di;

import com.priridex.droid.reach.view.widget.ReachWidgetFragment;

import dagger.android.AndroidInjector;

public interface ReachWidgetFragmentSubcomponent extends AndroidInjector<ReachWidgetFragment> {
    interface Factory extends AndroidInjector.Factory<ReachWidgetFragment> {
    }
}
