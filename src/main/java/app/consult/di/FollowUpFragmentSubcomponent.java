/*
 * Declares the Dagger Android injector for FollowUpFragment; its nested factory is named simply
 * Factory.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.FollowUpFragment;

import dagger.android.AndroidInjector;

public interface FollowUpFragmentSubcomponent extends AndroidInjector<FollowUpFragment> {
    interface Factory extends AndroidInjector.Factory<FollowUpFragment> {
    }
}
