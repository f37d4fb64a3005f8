package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;
import chat.sendbird.prefs.ChatPreferences;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.feature.chats.sendbird.data.SBUserDataSource;

import javax.inject.Provider;

/**
 * Supplies SBUserDataSource from four providers, in constructor order: ChatApi, AccountUtils,
 * ChatPreferences and ChatErrorReporter.
 */
public final class SBUserDataSourceFactory implements dagger.internal.Factory<SBUserDataSource> {
  public final Provider<ChatApi> channelProvider;

  public final Provider<AccountUtils> utilsProvider;

  public final Provider<ChatPreferences> sessionProvider;

  public final Provider<ChatErrorReporter> clientProvider;

  public SBUserDataSourceFactory(Provider<ChatApi> channelProvider,
      Provider<AccountUtils> utilsProvider, Provider<ChatPreferences> sessionProvider,
      Provider<ChatErrorReporter> clientProvider) {
    this.channelProvider = channelProvider;
    this.utilsProvider = utilsProvider;
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SBUserDataSource get() {
    // Every call pulls all four dependencies again and builds a new data source; whether they are
    // shared across calls depends only on the providers.
    return newInstance(channelProvider.get(), utilsProvider.get(), sessionProvider.get(), clientProvider.get());
  }

  public static SBUserDataSourceFactory create(Provider<ChatApi> channelProvider,
      Provider<AccountUtils> utilsProvider, Provider<ChatPreferences> sessionProvider,
      Provider<ChatErrorReporter> clientProvider) {
    return new SBUserDataSourceFactory(channelProvider, utilsProvider, sessionProvider, clientProvider);
  }

  /**
   * Argument order must match the SBUserDataSource constructor, with ChatApi first.
   */
  public static SBUserDataSource newInstance(ChatApi channel, AccountUtils utils,
      ChatPreferences session, ChatErrorReporter client) {
    return new SBUserDataSource(channel, utils, session, client);
  }
}
