/*
 * Injects a ChatListFragment with a ViewModelProvider.Factory and a ConsultPreferences. Both are
 * fetched from their providers when injectMembers runs, and each is written into one field by its
 * own static method.
 */
package app.chat.list.adapter;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment;

import app.consult.api.ConsultPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChatListFragmentMembersInjector implements MembersInjector<ChatListFragment> {
  public ChatListFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
  }

  @Override
  public void injectMembers(ChatListFragment instance) {
    // Each call asks the providers again, so a fragment injected twice may receive different
    // instances unless a provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
  }

  public static void injectViewModelFactory(ChatListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConsultPreferenceUtils(ChatListFragment instance,
      ConsultPreferences consultPreferenceUtils) {
    // The ConsultPreferences instance lands in mConsultPreferenceUtils.
    instance.mConsultPreferenceUtils = consultPreferenceUtils;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;
}
