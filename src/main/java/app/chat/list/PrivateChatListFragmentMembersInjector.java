package app.chat.list;

import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;

import app.chat.state.AuthStateSource;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

/**
 * Sets the injected field on a PrivateChatListFragment once the fragment exists.
 */
public final class PrivateChatListFragmentMembersInjector implements MembersInjector<PrivateChatListFragment> {
  public PrivateChatListFragmentMembersInjector(Provider<AuthStateSource> authStateSourceProvider) {
    this.authStateSourceProvider = authStateSourceProvider;
  }

  @Override
  public void injectMembers(PrivateChatListFragment instance) {
    // DoubleCheck.lazy fetches AuthStateSource on the first get() and returns that same instance
    // afterwards.
    injectChatListPresenter(instance, DoubleCheck.lazy(authStateSourceProvider));
  }

  public static void injectChatListPresenter(PrivateChatListFragment instance,
      Lazy<AuthStateSource> authStateSource) {
    instance.chatsObservable = authStateSource;
  }

  private final Provider<AuthStateSource> authStateSourceProvider;
}
