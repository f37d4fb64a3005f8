package app.consult.di;

import com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment;

import h.c.b;

/**
 * Typed to FollowupManagePracticesFragment; the nested factory must name the same type.
 */
public interface FollowupManagePracticesFragmentSubcomponent extends
        b<FollowupManagePracticesFragment> {


    interface FollowupManagePracticesFragmentSubcomponentFactory
            extends b.a<FollowupManagePracticesFragment> {

    }
}
