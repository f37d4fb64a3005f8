/*
 * Dagger factory for SBMessageDataSource: create stores the file uploader and error reporter
 * providers, and get resolves both, uploader first, then passes them to newInstance, which builds
 * a new data source on each call. Whether those dependencies are shared depends on how their
 * providers are scoped.
 */
package app.chat.message.type;

import chat.sendbird.prefs.ChatErrorReporter;
import app.chat.di.factories.FileUploader;

import com.priridex.feature.chats.sendbird.data.SBMessageDataSource;

import javax.inject.Provider;

public final class SBMessageDataSourceFactory implements dagger.internal.Factory<SBMessageDataSource> {
  public final Provider<FileUploader> fileManagerProvider;

  public final Provider<ChatErrorReporter> errorLoggerProvider;

  public SBMessageDataSourceFactory(Provider<FileUploader> fileManagerProvider,
      Provider<ChatErrorReporter> errorLoggerProvider) {
    this.fileManagerProvider = fileManagerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
  }

  @Override
  public SBMessageDataSource get() {
    return newInstance(fileManagerProvider.get(), errorLoggerProvider.get());
  }

  public static SBMessageDataSourceFactory create(Provider<FileUploader> fileManagerProvider,
      Provider<ChatErrorReporter> errorLoggerProvider) {
    return new SBMessageDataSourceFactory(fileManagerProvider, errorLoggerProvider);
  }

  public static SBMessageDataSource newInstance(FileUploader fileManager, ChatErrorReporter errorLogger) {
    return new SBMessageDataSource(fileManager, errorLogger);
  }
}
