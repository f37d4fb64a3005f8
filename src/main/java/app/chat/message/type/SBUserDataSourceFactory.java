/*
 * Dagger factory for SBUserDataSource: create stores four providers without resolving them, and
 * get resolves them in the order chat API, account utilities, chat preferences and error reporter,
 * then builds a new data source through newInstance. Each get call yields a new instance, and the
 * dependencies are shared only if their providers are scoped.
 */
package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;
import chat.sendbird.prefs.ChatPreferences;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.feature.chats.sendbird.data.SBUserDataSource;

import javax.inject.Provider;

public final class SBUserDataSourceFactory implements dagger.internal.Factory<SBUserDataSource> {
  public final Provider<ChatApi> chatApiProvider;

  public final Provider<AccountUtils> accountUtilsProvider;

  public final Provider<ChatPreferences> chatPreferenceProvider;

  public final Provider<ChatErrorReporter> errorLoggerProvider;

  public SBUserDataSourceFactory(Provider<ChatApi> chatApiProvider,
      Provider<AccountUtils> accountUtilsProvider, Provider<ChatPreferences> chatPreferenceProvider,
      Provider<ChatErrorReporter> errorLoggerProvider) {
    this.chatApiProvider = chatApiProvider;
    this.accountUtilsProvider = accountUtilsProvider;
    this.chatPreferenceProvider = chatPreferenceProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public SBUserDataSource get() {
    // The argument order here must match newInstance and the constructor, since two or more of
    // these types could otherwise be passed to the wrong slot only if their types matched; here
    // each slot has its own type.
    return newInstance(chatApiProvider.get(), accountUtilsProvider.get(), chatPreferenceProvider.get(), errorLoggerProvider.get());
  }

  public static SBUserDataSourceFactory create(Provider<ChatApi> chatApiProvider,
      Provider<AccountUtils> accountUtilsProvider, Provider<ChatPreferences> chatPreferenceProvider,
      Provider<ChatErrorReporter> errorLoggerProvider) {
    return new SBUserDataSourceFactory(chatApiProvider, accountUtilsProvider, chatPreferenceProvider, errorLoggerProvider);
  }

  /**
   * Direct constructor call for callers holding the four dependencies rather than their providers.
   */
  public static SBUserDataSource newInstance(ChatApi chatApi, AccountUtils accountUtils,
      ChatPreferences chatPreference, ChatErrorReporter errorLogger) {
    return new SBUserDataSource(chatApi, accountUtils, chatPreference, errorLogger);
  }
}
