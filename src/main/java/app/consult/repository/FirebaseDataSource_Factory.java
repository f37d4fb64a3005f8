package app.consult.repository;

import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource;

import chat.sendbird.prefs.ChatErrorReporter;
import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.api.ConsultApi;
import app.session2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a FirebaseDataSource from five providers. This factory caches nothing, so every get()
 * makes a new instance.
 */
public final class FirebaseDataSource_Factory implements Factory<FirebaseDataSource> {
  private final Provider<ConsultApi> appDataProvider;

  private final Provider<SchedulerProvider> networkProvider;

  private final Provider<ChatErrorReporter> sendbirdClientProvider;

  private final Provider<FirebaseChatHelper> chatHelperProvider;

  private final Provider<SessionManager> analyticsProvider;

  public FirebaseDataSource_Factory(Provider<ConsultApi> appDataProvider,
      Provider<SchedulerProvider> networkProvider,
      Provider<ChatErrorReporter> sendbirdClientProvider,
      Provider<FirebaseChatHelper> chatHelperProvider,
      Provider<SessionManager> analyticsProvider) {
    this.appDataProvider = appDataProvider;
    this.networkProvider = networkProvider;
    this.sendbirdClientProvider = sendbirdClientProvider;
    this.chatHelperProvider = chatHelperProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public FirebaseDataSource get() {
    // Arguments must follow the FirebaseDataSource constructor order: api, scheduler, error
    // reporter, chat helper, session manager.
    return newInstance(appDataProvider.get(), networkProvider.get(), sendbirdClientProvider.get(), chatHelperProvider.get(), analyticsProvider.get());
  }

  /**
   * Only wraps the providers. Nothing is resolved until get() is called.
   */
  public static FirebaseDataSource_Factory create(
      Provider<ConsultApi> appDataProvider, Provider<SchedulerProvider> networkProvider,
      Provider<ChatErrorReporter> sendbirdClientProvider,
      Provider<FirebaseChatHelper> chatHelperProvider,
      Provider<SessionManager> analyticsProvider) {
    return new FirebaseDataSource_Factory(appDataProvider, networkProvider, sendbirdClientProvider, chatHelperProvider, analyticsProvider);
  }

  /**
   * Lets code that already holds all five dependencies construct the data source directly.
   */
  public static FirebaseDataSource newInstance(ConsultApi appDataManager,
      SchedulerProvider networkHelper, ChatErrorReporter sendBirdClient,
      FirebaseChatHelper chatHelper, SessionManager analytics) {
    return new FirebaseDataSource(appDataManager, networkHelper, sendBirdClient, chatHelper, analytics);
  }
}
