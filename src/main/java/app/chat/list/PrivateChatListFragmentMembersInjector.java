/*
 * Dagger members injector for PrivateChatListFragment. injectMembers sets the chatsObservable
 * field to a DoubleCheck.lazy wrapper around the AuthStateSource provider. No AuthStateSource is
 * fetched until the fragment first calls get, and later get calls return that same instance.
 */
package app.chat.list;

import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;

import app.chat.state.AuthStateSource;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PrivateChatListFragmentMembersInjector implements MembersInjector<PrivateChatListFragment> {
  public PrivateChatListFragmentMembersInjector(Provider<AuthStateSource> chatsObservableProvider) {
    this.chatsObservableProvider = chatsObservableProvider;
  }

  @Override
  public void injectMembers(PrivateChatListFragment instance) {
    injectChatsObservable(instance, DoubleCheck.lazy(chatsObservableProvider));
  }

  public static void injectChatsObservable(PrivateChatListFragment instance,
      Lazy<AuthStateSource> chatsObservable) {
    instance.chatsObservable = chatsObservable;
  }

  private final Provider<AuthStateSource> chatsObservableProvider;
}
