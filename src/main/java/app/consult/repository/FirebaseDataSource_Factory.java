/*
 * Dagger factory for FirebaseDataSource. It holds five providers, for ConsultApi,
 * SchedulerProvider, ChatErrorReporter, FirebaseChatHelper and SessionManager. On each get it
 * fetches one value from each and passes them to newInstance, which calls the constructor. Nothing
 * is cached here, so every get yields a fresh FirebaseDataSource and asks all five providers
 * again; any reuse has to come from outside this factory. create is a static helper equivalent to
 * the constructor.
 */
package app.consult.repository;

import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource;

import chat.sendbird.prefs.ChatErrorReporter;
import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.api.ConsultApi;
import app.session2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FirebaseDataSource_Factory implements Factory<FirebaseDataSource> {
  private final Provider<ConsultApi> consultApiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<ChatErrorReporter> errorLoggerProvider;

  private final Provider<FirebaseChatHelper> firebaseChatHelperProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public FirebaseDataSource_Factory(Provider<ConsultApi> consultApiProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatErrorReporter> errorLoggerProvider,
      Provider<FirebaseChatHelper> firebaseChatHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.consultApiProvider = consultApiProvider;
    this.schedulerProvider = schedulerProvider;
    this.errorLoggerProvider = errorLoggerProvider;
    this.firebaseChatHelperProvider = firebaseChatHelperProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  @Override
  public FirebaseDataSource get() {
    // Values are fetched left to right and must follow the constructor's parameter order: api,
    // scheduler, error reporter, chat helper, session manager.
    return newInstance(consultApiProvider.get(), schedulerProvider.get(), errorLoggerProvider.get(), firebaseChatHelperProvider.get(), sessionManagerProvider.get());
  }

  public static FirebaseDataSource_Factory create(
      Provider<ConsultApi> consultApiProvider, Provider<SchedulerProvider> schedulerProvider,
      Provider<ChatErrorReporter> errorLoggerProvider,
      Provider<FirebaseChatHelper> firebaseChatHelperProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new FirebaseDataSource_Factory(consultApiProvider, schedulerProvider, errorLoggerProvider, firebaseChatHelperProvider, sessionManagerProvider);
  }

  /**
   * Builds a FirebaseDataSource directly from ready values, without going through the providers.
   */
  public static FirebaseDataSource newInstance(ConsultApi consultApi,
      SchedulerProvider scheduler, ChatErrorReporter errorLogger,
      FirebaseChatHelper firebaseChatHelper, SessionManager sessionManager) {
    return new FirebaseDataSource(consultApi, scheduler, errorLogger, firebaseChatHelper, sessionManager);
  }
}
