/*
 * Declares the Dagger Android injector for ChatListFilterFragment, with a nested factory that
 * creates it per fragment.
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment;

import dagger.android.AndroidInjector;

public interface ChatListFilterFragmentSubcomponent extends AndroidInjector<ChatListFilterFragment> {

    interface ChatListFilterFragmentSubcomponentFactory
            extends AndroidInjector.Factory<ChatListFilterFragment> {

    }
}
