/*
 * Declares the Dagger Android injector for FollowupManagePracticesFragment, with a nested factory
 * that creates it for a given fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment;

import dagger.android.AndroidInjector;

public interface FollowupManagePracticesFragmentSubcomponent extends
        AndroidInjector<FollowupManagePracticesFragment> {


    interface FollowupManagePracticesFragmentSubcomponentFactory
            extends AndroidInjector.Factory<FollowupManagePracticesFragment> {

    }
}
