package app.chat;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.ScheduledChatListActivity;

import dagger.MembersInjector;

public final class ScheduledChatListActivityInjector
    implements MembersInjector<ScheduledChatListActivity> {
  /**
   * Plain field assignment. viewModelFactory must be public to be reachable from this package.
   */
  public static void injectProviderFactory(ScheduledChatListActivity instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
