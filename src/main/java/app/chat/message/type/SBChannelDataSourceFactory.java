/*
 * Dagger factory for SBChannelDataSource: get resolves the error reporter provider and builds a
 * new data source through newInstance each time it is called, and create only stores the provider.
 */
package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;

import com.priridex.feature.chats.sendbird.data.SBChannelDataSource;

import javax.inject.Provider;

public final class SBChannelDataSourceFactory implements dagger.internal.Factory<SBChannelDataSource> {
  public final Provider<ChatErrorReporter> errorLoggerProvider;

  public SBChannelDataSourceFactory(Provider<ChatErrorReporter> errorLoggerProvider) {
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public SBChannelDataSource get() {
    return newInstance(errorLoggerProvider.get());
  }

  public static SBChannelDataSourceFactory create(Provider<ChatErrorReporter> errorLoggerProvider) {
    return new SBChannelDataSourceFactory(errorLoggerProvider);
  }

  public static SBChannelDataSource newInstance(ChatErrorReporter errorLogger) {
    return new SBChannelDataSource(errorLogger);
  }
}
