/*
 * Injects five dependencies into AppointmentAddEditFragment. The constructor keeps one provider
 * per field; injectMembers calls get() on each provider once, in field order, and passes the
 * result to the matching static method, which only assigns the field. The static methods let a
 * caller set one field, for instance replacing only the repository, without building the whole
 * injector.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentAddEditFragment;
import com.priridex.droid.ray.repository.AppointmentRepository;

import app.session2.ResultCallback;
import app.common.resource.ImageRequestFactory;
import app.session2.HeaderProvider;
import app.base.NotificationParser;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppointmentAddEditFragmentMembersInjector implements MembersInjector<AppointmentAddEditFragment> {
  private final Provider<ImageRequestFactory> errorHandlerProvider;
  private final Provider<NotificationParser> analyticsProvider;
  private final Provider<AppointmentRepository> repositoryProvider;
  private final Provider<ResultCallback> navigatorProvider;
  private final Provider<HeaderProvider> userSessionProvider;

  /**
   * Arguments are stored without checks; a null provider only fails later, when injectMembers
   * calls get() on it.
   */
  public AppointmentAddEditFragmentMembersInjector(Provider<ImageRequestFactory> errorHandlerProvider, Provider<NotificationParser> analyticsProvider, Provider<AppointmentRepository> repositoryProvider, Provider<ResultCallback> navigatorProvider, Provider<HeaderProvider> userSessionProvider) {
    this.errorHandlerProvider = errorHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.repositoryProvider = repositoryProvider;
    this.navigatorProvider = navigatorProvider;
    this.userSessionProvider = userSessionProvider;
  }

  @Override
  public void injectMembers(AppointmentAddEditFragment instance) {
    // Each call assigns rather than merges, so running injectMembers again replaces all five
    // fields with fresh provider results.
    injectErrorHandler(instance, errorHandlerProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectNavigator(instance, navigatorProvider.get());
    injectUserSession(instance, userSessionProvider.get());
  }

  public static void injectErrorHandler(AppointmentAddEditFragment instance,
      ImageRequestFactory errorHandler) {
    instance.errorHandler = errorHandler;
  }

  public static void injectAnalytics(AppointmentAddEditFragment instance,
      NotificationParser analytics) {
    instance.analytics = analytics;
  }

  public static void injectRepository(AppointmentAddEditFragment instance,
      AppointmentRepository repository) {
    instance.repository = repository;
  }

  public static void injectNavigator(AppointmentAddEditFragment instance,
      ResultCallback navigator) {
    instance.navigator = navigator;
  }

  /**
   * Last in the sequence; no setter reads another field, so the order of these calls has no effect
   * on the final state.
   */
  public static void injectUserSession(AppointmentAddEditFragment instance,
      HeaderProvider userSession) {
    instance.userSession = userSession;
  }
}
