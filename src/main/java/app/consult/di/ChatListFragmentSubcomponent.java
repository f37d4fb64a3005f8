package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment;

import h.c.b;

/**
 * Typed to ChatListFragment; the nested factory must name the same type.
 */
public interface ChatListFragmentSubcomponent extends b<ChatListFragment> {

    interface ChatListFragmentSubcomponentFactory
            extends b.a<ChatListFragment> {

    }
}
