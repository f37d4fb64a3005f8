/*
 * Dagger members injector: for each ScheduledChatListActivity passed to injectMembers, it fetches
 * a ViewModelProvider.Factory from the stored Provider and writes it to the activity's
 * viewModelFactory field.
 */
package app.chat;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.ScheduledChatListActivity;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledChatListActivityInjector
    implements MembersInjector<ScheduledChatListActivity> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ScheduledChatListActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  @Override
  public void injectMembers(ScheduledChatListActivity instance) {
    // get() runs on every call, so each activity instance triggers its own Provider lookup.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ScheduledChatListActivity instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
