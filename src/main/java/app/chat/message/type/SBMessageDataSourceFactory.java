package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;
import app.chat.di.factories.FileUploader;

import com.priridex.feature.chats.sendbird.data.SBMessageDataSource;

import javax.inject.Provider;

/**
 * Supplies SBMessageDataSource from a FileUploader and a ChatErrorReporter; each get builds a
 * fresh instance.
 */
public final class SBMessageDataSourceFactory implements dagger.internal.Factory<SBMessageDataSource> {
  public final Provider<FileUploader> sessionProvider;

  public final Provider<ChatErrorReporter> clientProvider;

  public SBMessageDataSourceFactory(Provider<FileUploader> sessionProvider,
      Provider<ChatErrorReporter> clientProvider) {
    this.sessionProvider = sessionProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public SBMessageDataSource get() {
    // The uploader is fetched before the reporter, matching the constructor's argument order.
    return newInstance(sessionProvider.get(), clientProvider.get());
  }

  public static SBMessageDataSourceFactory create(Provider<FileUploader> sessionProvider,
      Provider<ChatErrorReporter> clientProvider) {
    return new SBMessageDataSourceFactory(sessionProvider, clientProvider);
  }

  /**
   * Static form for when both dependencies are already at hand.
   */
  public static SBMessageDataSource newInstance(FileUploader session, ChatErrorReporter client) {
    return new SBMessageDataSource(session, client);
  }
}
