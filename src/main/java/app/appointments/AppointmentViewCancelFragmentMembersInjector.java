package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentViewCancelFragment;
import com.priridex.droid.ray.repository.AppointmentRepository;

import app.common.resource.ImageRequestFactory;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are set directly by name: injectSessionStore fills pageTracker, so renaming a field
 * means changing the matching method.
 */
public final class AppointmentViewCancelFragmentMembersInjector implements MembersInjector<AppointmentViewCancelFragment> {
  private final Provider<AppointmentRepository> appointmentRepositoryProvider;
  private final Provider<SessionManager> sessionStoreProvider;
  private final Provider<ImageRequestFactory> imageLoaderFactoryProvider;

  public AppointmentViewCancelFragmentMembersInjector(Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<SessionManager> sessionStoreProvider, Provider<ImageRequestFactory> imageLoaderFactoryProvider) {
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.imageLoaderFactoryProvider = imageLoaderFactoryProvider;
  }

  @Override
  public void injectMembers(AppointmentViewCancelFragment instance) {
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectSessionStore(instance, sessionStoreProvider.get());
    injectImageLoaderFactory(instance, imageLoaderFactoryProvider.get());
  }

  public static void injectAppointmentRepository(AppointmentViewCancelFragment instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectSessionStore(AppointmentViewCancelFragment instance,
      SessionManager sessionStore) {
    instance.pageTracker = sessionStore;
  }

  public static void injectImageLoaderFactory(AppointmentViewCancelFragment instance,
      ImageRequestFactory imageLoaderFactory) {
    instance.imageLoaderFactory = imageLoaderFactory;
  }
}
