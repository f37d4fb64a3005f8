/*
 * Dagger Android injector for SupportPostIssueFragment, with a nested factory interface that
 * creates injector instances.
 */
package app.support.views;

import com.priridex.droid.common.support.SupportPostIssueFragment;

import dagger.android.AndroidInjector;

public interface SupportPostIssueView extends AndroidInjector<SupportPostIssueFragment> {

    interface SupportPostIssuePresenter
            extends AndroidInjector.Factory<SupportPostIssueFragment> {}
}
