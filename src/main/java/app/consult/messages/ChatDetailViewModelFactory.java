/*
 * Builds ChatDetailViewModel instances by combining six injected dependencies with two values
 * given at call time. The providers are stored at construction, and each is resolved anew on every
 * createViewModel call. The results go to newInstance together with the channel URL and the
 * message type list. newInstance is the single place that calls the view model's constructor,
 * passing the arguments in its parameter order.
 */
package app.consult.messages;

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource;
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel;

import app.consult.repository.MetaDataSource;
import app.consult.repository.NudgeRepository;
import chat.sendbird.prefs.ChatErrorReporter;
import app.chat.message.type.ChatChannelRepository;
import app.session2.SessionManager;

import java.util.List;

import javax.inject.Provider;

public final class ChatDetailViewModelFactory {
  /**
   * Field names do not follow their types, for example apiServiceProvider supplies a
   * SessionManager; only the types decide where each value lands in the constructor call.
   */
  public final Provider<ChatChannelRepository> consultChatServiceProvider;

  public final Provider<ChatErrorReporter> chatSessionManagerProvider;

  public final Provider<MetaDataSource> chatDetailAnalyticsProvider;

  public final Provider<NudgeRepository> chatSpecialtyProvider;

  public final Provider<SessionManager> apiServiceProvider;

  public final Provider<FirebaseDataSource> firebaseDataSourceProvider;

  public ChatDetailViewModelFactory(
      Provider<ChatChannelRepository> consultChatServiceProvider,
      Provider<ChatErrorReporter> chatSessionManagerProvider,
      Provider<MetaDataSource> chatDetailAnalyticsProvider,
      Provider<NudgeRepository> chatSpecialtyProvider,
      Provider<SessionManager> apiServiceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider) {
    this.consultChatServiceProvider = consultChatServiceProvider;
    this.chatSessionManagerProvider = chatSessionManagerProvider;
    this.chatDetailAnalyticsProvider = chatDetailAnalyticsProvider;
    this.chatSpecialtyProvider = chatSpecialtyProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.firebaseDataSourceProvider = firebaseDataSourceProvider;
  }

  public ChatDetailViewModel createViewModel(String channelUrl, List<String> allowedAppointmentMessageTypes) {
    // Each call yields a new view model. Whether its dependencies are shared with other view
    // models depends on how their bindings are scoped.
    return newInstance(
        consultChatServiceProvider.get(),
        chatSessionManagerProvider.get(),
        chatDetailAnalyticsProvider.get(),
        chatSpecialtyProvider.get(),
        apiServiceProvider.get(),
        firebaseDataSourceProvider.get(),
        channelUrl,
        allowedAppointmentMessageTypes);
  }

  /**
   * Static counterpart of the constructor, so generated code can build the factory from providers
   * alone.
   */
  public static ChatDetailViewModelFactory create(
      Provider<ChatChannelRepository> consultChatServiceProvider,
      Provider<ChatErrorReporter> chatSessionManagerProvider,
      Provider<MetaDataSource> chatDetailAnalyticsProvider,
      Provider<NudgeRepository> chatSpecialtyProvider,
      Provider<SessionManager> apiServiceProvider,
      Provider<FirebaseDataSource> firebaseDataSourceProvider) {
    return new ChatDetailViewModelFactory(consultChatServiceProvider, chatSessionManagerProvider, chatDetailAnalyticsProvider, chatSpecialtyProvider, apiServiceProvider, firebaseDataSourceProvider);
  }

  /**
   * Builds a view model from dependencies that are already resolved, with no providers involved.
   */
  public static ChatDetailViewModel newInstance(ChatChannelRepository consultChatService,
      ChatErrorReporter chatSessionManager, MetaDataSource chatDetailAnalytics,
      NudgeRepository chatSpecialty, SessionManager apiService,
      FirebaseDataSource firebaseDataSource, String channelUrl,
      List<String> allowedAppointmentMessageTypes) {
    return new ChatDetailViewModel(consultChatService, chatSessionManager, chatDetailAnalytics, chatSpecialty, apiService, firebaseDataSource, channelUrl, allowedAppointmentMessageTypes);
  }
}
