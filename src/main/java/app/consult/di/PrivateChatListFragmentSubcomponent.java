package app.consult.di;

import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;

import h.c.b;

/**
 * Typed to PrivateChatListFragment; the nested factory must name the same type.
 */
public interface PrivateChatListFragmentSubcomponent extends
        b<PrivateChatListFragment> {


    interface PrivateChatListFragmentSubcomponentFactory
            extends b.a<PrivateChatListFragment> {

    }
}
