/*
 * Dagger members injector that fills twelve fields of ChatDetailFragment. The constructor only
 * stores one Provider per dependency. Nothing is resolved until injectMembers calls get on every
 * provider, in declaration order, and hands each result to the matching static setter. Each setter
 * writes one field directly, so those fields must be public on the fragment, which lives in
 * another package. Field names do not always follow their types, for example appPreferences holds
 * a SchedulerProvider and toolTipManager a TextValue; each setter writes the field it is named
 * after.
 */
package app.consult.messages;

import android.app.DownloadManager;

import com.priridex.droid.consult.view.sendbird.detail.ChatDetailFragment;
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel;

import androidx.lifecycle.ViewModelProvider;

import com.bumptech.glide.load.model.Headers;
import chat.sendbird.prefs.ChatErrorReporter;

import app.consult.repository.factory.ConsultDataSource;
import app.util.NetworkUtils;
import app.consult.api.ConsultPreferences;
import app.consult.storage.KeyValueStore;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.res2.TextValue;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChatDetailFragmentMembersInjector implements MembersInjector<ChatDetailFragment> {
  /**
   * Providers are held instead of values, so each binding's own scope decides whether an injection
   * gets a shared or a new instance.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ChatDetailViewModel.AssistedFactory> chatDetailAssistedFactoryProvider;

  private final Provider<TextValue> toolTipManagerProvider;

  private final Provider<SchedulerProvider> appPreferencesProvider;

  private final Provider<ChatErrorReporter> errorLoggerProvider;

  private final Provider<DownloadManager> downloadManagerProvider;

  private final Provider<NetworkUtils> connectionUtilsProvider;

  private final Provider<ConsultDataSource> chatRepositoryProvider;

  private final Provider<KeyValueStore> fileUriHandlerProvider;

  private final Provider<Headers> glideHeadersProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  /**
   * Each argument feeds the field of the same name. All twelve provider types differ, so assigning
   * one to the wrong field does not compile.
   */
  public ChatDetailFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ChatDetailViewModel.AssistedFactory> chatDetailAssistedFactoryProvider,
      Provider<TextValue> toolTipManagerProvider,
      Provider<SchedulerProvider> appPreferencesProvider,
      Provider<ChatErrorReporter> errorLoggerProvider,
      Provider<DownloadManager> downloadManagerProvider,
      Provider<NetworkUtils> connectionUtilsProvider,
      Provider<ConsultDataSource> chatRepositoryProvider,
      Provider<KeyValueStore> fileUriHandlerProvider,
      Provider<Headers> glideHeadersProvider,
      Provider<ConsultPreferences> consultPreferenceUtilsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.chatDetailAssistedFactoryProvider = chatDetailAssistedFactoryProvider;
    this.toolTipManagerProvider = toolTipManagerProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.connectionUtilsProvider = connectionUtilsProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.fileUriHandlerProvider = fileUriHandlerProvider;
    this.glideHeadersProvider = glideHeadersProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public void injectMembers(ChatDetailFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    // A factory is injected instead of a view model because
    // ChatDetailViewModel.AssistedFactory.create takes a channel URL and a list of message types
    // at call time.
    injectChatDetailAssistedFactory(instance, chatDetailAssistedFactoryProvider.get());
    injectToolTipManager(instance, toolTipManagerProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
    injectErrorLogger(instance, errorLoggerProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectConnectionUtils(instance, connectionUtilsProvider.get());
    injectChatRepository(instance, chatRepositoryProvider.get());
    injectFileUriHandler(instance, fileUriHandlerProvider.get());
    injectGlideHeaders(instance, glideHeadersProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  /**
   * The static setters can also be called on their own to set one field without the providers.
   */
  public static void injectViewModelFactory(
      ChatDetailFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectChatDetailAssistedFactory(
      ChatDetailFragment instance, ChatDetailViewModel.AssistedFactory chatDetailAssistedFactory) {
    instance.chatDetailAssistedFactory = chatDetailAssistedFactory;
  }

  public static void injectToolTipManager(ChatDetailFragment instance, TextValue toolTipManager) {
    instance.toolTipManager = toolTipManager;
  }

  public static void injectAppPreferences(
      ChatDetailFragment instance, SchedulerProvider appPreferences) {
    instance.appPreferences = appPreferences;
  }

  /**
   * The parameter name differs from the field; the value goes to errorLogger.
   */
  public static void injectErrorLogger(
      ChatDetailFragment instance, ChatErrorReporter chatSessionManager) {
    instance.errorLogger = chatSessionManager;
  }

  public static void injectDownloadManager(
      ChatDetailFragment instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectConnectionUtils(
      ChatDetailFragment instance, NetworkUtils connectionUtils) {
    instance.connectionUtils = connectionUtils;
  }

  public static void injectChatRepository(
      ChatDetailFragment instance, ConsultDataSource chatRepository) {
    instance.chatRepository = chatRepository;
  }

  public static void injectFileUriHandler(
      ChatDetailFragment instance, KeyValueStore fileUriHandler) {
    instance.fileUriHandler = fileUriHandler;
  }

  public static void injectGlideHeaders(ChatDetailFragment instance, Headers glideHeaders) {
    instance.glideHeaders = glideHeaders;
  }

  public static void injectConsultPreferenceUtils(
      ChatDetailFragment instance, ConsultPreferences consultPreferenceUtils) {
    instance.consultPreferenceUtils = consultPreferenceUtils;
  }

  public static void injectSessionManager(
      ChatDetailFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
