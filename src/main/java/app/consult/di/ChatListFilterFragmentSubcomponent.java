package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment;

import h.c.b;

/**
 * Typed to ChatListFilterFragment; the nested factory must name the same type.
 */
public interface ChatListFilterFragmentSubcomponent extends b<ChatListFilterFragment> {

    interface ChatListFilterFragmentSubcomponentFactory
            extends b.a<ChatListFilterFragment> {

    }
}
