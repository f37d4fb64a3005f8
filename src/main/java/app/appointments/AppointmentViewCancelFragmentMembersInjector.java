/*
 * Gives AppointmentViewCancelFragment its repository, session manager and image-request factory.
 * injectMembers takes one value from each stored provider, in the order repository, session
 * manager, image factory, and routes it through a public static setter that just writes the field.
 * Those setters can also be used alone when only one dependency needs replacing.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentViewCancelFragment;
import com.priridex.droid.ray.repository.AppointmentRepository;

import app.common.resource.ImageRequestFactory;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fields are set directly by name: injectSessionManager fills sessionManager, so renaming a field
 * means changing the matching method.
 */
public final class AppointmentViewCancelFragmentMembersInjector implements MembersInjector<AppointmentViewCancelFragment> {
  private final Provider<AppointmentRepository> appointmentRepositoryProvider;
  private final Provider<SessionManager> sessionManagerProvider;
  private final Provider<ImageRequestFactory> imageLoaderFactoryProvider;

  /**
   * Providers are kept, not their values, so nothing is obtained until injectMembers runs.
   */
  public AppointmentViewCancelFragmentMembersInjector(Provider<AppointmentRepository> appointmentRepositoryProvider, Provider<SessionManager> sessionManagerProvider, Provider<ImageRequestFactory> imageLoaderFactoryProvider) {
    this.appointmentRepositoryProvider = appointmentRepositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.imageLoaderFactoryProvider = imageLoaderFactoryProvider;
  }

  @Override
  public void injectMembers(AppointmentViewCancelFragment instance) {
    // Each injection fetches new provider results; calling it twice on one fragment overwrites all
    // three fields with the second results.
    injectAppointmentRepository(instance, appointmentRepositoryProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectImageLoaderFactory(instance, imageLoaderFactoryProvider.get());
  }

  public static void injectAppointmentRepository(AppointmentViewCancelFragment instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectSessionManager(AppointmentViewCancelFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectImageLoaderFactory(AppointmentViewCancelFragment instance,
      ImageRequestFactory imageLoaderFactory) {
    instance.imageLoaderFactory = imageLoaderFactory;
  }
}
