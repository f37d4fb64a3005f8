package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.FollowUpFragment;

import h.c.b;

/**
 * Nested factory is named plain Factory here; references must use that name.
 */
public interface FollowUpFragmentSubcomponent extends b<FollowUpFragment> {
    interface Factory extends b.a<FollowUpFragment> {
    }
}
