package app.appointments;

import com.priridex.droid.ray.appointments.AppointmentViewCancelFragment;
import com.priridex.droid.ray.repository.AppointmentRepository;

import app.common.resource.ImageRequestFactory;
import app.session2.SessionManager;

import dagger.MembersInjector;

/**
 * Fields are set directly by name: injectSessionStore fills imageLoaderFactory and injectTracker
 * fills pageTracker, so renaming a field means changing the matching method.
 */
public final class AppointmentViewCancelFragmentMembersInjector implements MembersInjector<AppointmentViewCancelFragment> {
  public static void injectRepository(AppointmentViewCancelFragment instance,
      AppointmentRepository appointmentRepository) {
    instance.appointmentRepository = appointmentRepository;
  }

  public static void injectSessionStore(AppointmentViewCancelFragment instance,
      SessionManager sessionStore) {
    instance.imageLoaderFactory = sessionStore;
  }

  public static void injectTracker(AppointmentViewCancelFragment instance,
      ImageRequestFactory uxTracker) {
    instance.pageTracker = uxTracker;
  }
}
