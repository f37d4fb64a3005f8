/*
 * Creates ChatDetailLauncherViewModel objects from a chat token provider, a metadata source and
 * chat preferences. get() pulls one value from each held provider and hands them to newInstance,
 * which passes them to the view model's constructor in that order.
 */
package app.consult.chatlauncher;

import com.priridex.droid.consult.view.ChatDetailLauncherViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

import chat.sendbird.prefs.ChatTokenProvider;
import app.consult.repository.MetaDataSource;
import chat.sendbird.prefs.ChatPreferences;

public final class ChatDetailLauncherViewModel_Factory implements Factory<ChatDetailLauncherViewModel> {
  public final Provider<ChatTokenProvider> chatSessionManagerProvider;

  public final Provider<MetaDataSource> metaDataSourceProvider;

  public final Provider<ChatPreferences> chatPreferenceProvider;

  public ChatDetailLauncherViewModel_Factory(
      Provider<ChatTokenProvider> chatSessionManagerProvider,
      Provider<MetaDataSource> metaDataSourceProvider,
      Provider<ChatPreferences> chatPreferenceProvider) {
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.metaDataSourceProvider = metaDataSourceProvider;
    this.chatPreferenceProvider = chatPreferenceProvider;
  }

  @Override
  public ChatDetailLauncherViewModel get() {
    // Nothing is cached here, so each get() returns a new view model built from the providers'
    // current values.
    return newInstance(chatSessionManagerProvider.get(), metaDataSourceProvider.get(), chatPreferenceProvider.get());
  }

  /**
   * Same as calling the constructor: the providers are stored and nothing is fetched until get().
   */
  public static ChatDetailLauncherViewModel_Factory create(
      Provider<ChatTokenProvider> chatSessionManagerProvider,
      Provider<MetaDataSource> metaDataSourceProvider,
      Provider<ChatPreferences> chatPreferenceProvider) {
    return new ChatDetailLauncherViewModel_Factory(chatSessionManagerProvider, metaDataSourceProvider, chatPreferenceProvider);
  }

  /**
   * Needs no providers, so the view model can also be built directly from ready objects.
   */
  public static ChatDetailLauncherViewModel newInstance(
      ChatTokenProvider chatSessionManager, MetaDataSource metaDataSource,
      ChatPreferences chatPreference) {
    return new ChatDetailLauncherViewModel(chatSessionManager, metaDataSource, chatPreference);
  }
}
