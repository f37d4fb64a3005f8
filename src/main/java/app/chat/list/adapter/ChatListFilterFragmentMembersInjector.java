/*
 * Fills three fields of a ChatListFilterFragment for Dagger. injectMembers pulls a
 * ViewModelProvider.Factory, a SessionManager and a ConsultPreferences from their providers and
 * passes each to a static method that writes one field. Every provider's get runs eagerly on each
 * injectMembers call, so whether instances are shared depends on the providers' own scoping. The
 * static methods can also be called on their own to set a single field.
 */
package app.chat.list.adapter;

import com.priridex.droid.consult.view.chat.list.filter.ChatListFilterFragment;

import app.consult.api.ConsultPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import app.session2.SessionManager;

import javax.inject.Provider;

public final class ChatListFilterFragmentMembersInjector implements MembersInjector<ChatListFilterFragment> {
  public ChatListFilterFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
  }

  @Override
  public void injectMembers(ChatListFilterFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
  }

  public static void injectViewModelFactory(ChatListFilterFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(ChatListFilterFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectConsultPreferenceUtils(ChatListFilterFragment instance,
      ConsultPreferences consultPreferenceUtils) {
    // The preferences value is stored in the field mConsultPreferenceUtils.
    instance.mConsultPreferenceUtils = consultPreferenceUtils;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;
}
