/*
 * Builds FirebaseAuthStateSource objects for Dagger from three providers: a consult data source, a
 * session manager and a scheduler provider. The constructor keeps the providers. Each get() then
 * pulls one value from each provider and passes the three to newInstance in that order.
 */
package app.chat.state;

import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.ConsultDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatDetailPresenter_Factory implements Factory<FirebaseAuthStateSource> {
  public final Provider<ConsultDataSource> consultDataSourceProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public final Provider<SchedulerProvider> schedulerProvider;

  public ChatDetailPresenter_Factory(Provider<ConsultDataSource> consultDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.consultDataSourceProvider = consultDataSourceProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public FirebaseAuthStateSource get() {
    // Every call reaches newInstance, which always uses new, so two get() calls yield two distinct
    // objects, each built from whatever the providers return at that moment.
    return newInstance(consultDataSourceProvider.get(), sessionManagerProvider.get(), schedulerProvider.get());
  }

  public static ChatDetailPresenter_Factory create(
      Provider<ConsultDataSource> consultDataSourceProvider,
      Provider<SessionManager> sessionManagerProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new ChatDetailPresenter_Factory(consultDataSourceProvider, sessionManagerProvider, schedulerProvider);
  }

  public static FirebaseAuthStateSource newInstance(ConsultDataSource consultDataSource,
      SessionManager sessionManager, SchedulerProvider schedulerProvider) {
    return new FirebaseAuthStateSource(consultDataSource, sessionManager, schedulerProvider);
  }
}
