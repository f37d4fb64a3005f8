/*
 * Dagger factory for ChatRepositoryImpl: create wraps the three data source providers without
 * calling them, and get resolves each provider and passes the results to newInstance, which calls
 * the constructor. Each get call builds a new repository; whether the data sources are shared
 * depends on how their providers are scoped.
 */
package app.chat.message.type;

import com.priridex.feature.chats.sendbird.data.ChatRepositoryImpl;
import com.priridex.feature.chats.sendbird.data.SBChannelDataSource;
import com.priridex.feature.chats.sendbird.data.SBMessageDataSource;
import com.priridex.feature.chats.sendbird.data.SBUserDataSource;

import javax.inject.Provider;

public final class ChatRepositoryFactory implements dagger.internal.Factory<ChatRepositoryImpl> {
  public final Provider<SBChannelDataSource> channelDataSourceProvider;

  public final Provider<SBMessageDataSource> messageDataSourceProvider;

  public final Provider<SBUserDataSource> userDataSourceProvider;

  public ChatRepositoryFactory(Provider<SBChannelDataSource> channelDataSourceProvider,
      Provider<SBMessageDataSource> messageDataSourceProvider,
      Provider<SBUserDataSource> userDataSourceProvider) {
    this.channelDataSourceProvider = channelDataSourceProvider;
    this.messageDataSourceProvider = messageDataSourceProvider;
    this.userDataSourceProvider = userDataSourceProvider;
  }

  @Override
  public ChatRepositoryImpl get() {
    // Providers are resolved in the order channel, message, user, which is also the order of the
    // constructor's parameters.
    return newInstance(channelDataSourceProvider.get(), messageDataSourceProvider.get(), userDataSourceProvider.get());
  }

  public static ChatRepositoryFactory create(Provider<SBChannelDataSource> channelDataSourceProvider,
      Provider<SBMessageDataSource> messageDataSourceProvider,
      Provider<SBUserDataSource> userDataSourceProvider) {
    return new ChatRepositoryFactory(channelDataSourceProvider, messageDataSourceProvider, userDataSourceProvider);
  }

  /**
   * newInstance is a plain constructor call for code that already holds the data sources instead
   * of providers.
   */
  public static ChatRepositoryImpl newInstance(SBChannelDataSource channelDataSource,
      SBMessageDataSource messageDataSource, SBUserDataSource userDataSource) {
    return new ChatRepositoryImpl(channelDataSource, messageDataSource, userDataSource);
  }
}
