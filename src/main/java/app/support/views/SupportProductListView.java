/*
 * Dagger Android injector for SupportProductListFragment, with its nested factory interface for
 * creating injector instances.
 */
package app.support.views;

import com.priridex.droid.common.support.SupportProductListFragment;

import dagger.android.AndroidInjector;

public interface SupportProductListView extends AndroidInjector<SupportProductListFragment> {
    interface SupportProductListPresenter
            extends AndroidInjector.Factory<SupportProductListFragment> {}
}
