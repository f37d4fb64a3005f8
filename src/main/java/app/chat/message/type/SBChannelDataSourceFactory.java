package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;

import com.priridex.feature.chats.sendbird.data.SBChannelDataSource;

import javax.inject.Provider;

/**
 * Supplies a new SBChannelDataSource on each get, built from whatever ChatErrorReporter the
 * provider returns at that moment.
 */
public final class SBChannelDataSourceFactory implements dagger.internal.Factory<SBChannelDataSource> {
  public final Provider<ChatErrorReporter> clientProvider;

  public SBChannelDataSourceFactory(Provider<ChatErrorReporter> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public SBChannelDataSource get() {
    return newInstance(clientProvider.get());
  }

  public static SBChannelDataSourceFactory create(Provider<ChatErrorReporter> clientProvider) {
    return new SBChannelDataSourceFactory(clientProvider);
  }

  /**
   * Direct construction path for callers that already hold a reporter.
   */
  public static SBChannelDataSource newInstance(ChatErrorReporter client) {
    return new SBChannelDataSource(client);
  }
}
