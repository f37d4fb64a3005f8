/*
 * Dagger MembersInjector that fills six fields of a CalendarFragment from six providers.
 * injectMembers asks each provider once per call and assigns the results in a fixed order. The
 * static inject methods can also be called on their own to set one field. Provider field names do
 * not always match the types they supply: preferencesProvider yields a
 * PracticeSubscriptionManager, calendarConfigProvider a HeaderProvider, and userProfileProvider a
 * SessionManager.
 */
package app.calendar.di;

import com.priridex.droid.ray.calendar.CalendarFragment;

import app.analytics.events.PracticeSubscriptionManager;
import app.appointments.AppointmentFetcher;
import g.n.a.data.invoice.InvoicePermissions;
import app.res2.TextValue;
import app.session2.HeaderProvider;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Each method only assigns its argument to one fragment field, the one its name gives, except
 * injectPreferences, which writes appointmentFilter.
 */
public final class CalendarFragmentInjector implements MembersInjector<CalendarFragment> {
  /**
   * Each provider is held for the injector's lifetime and asked again on every injectMembers call.
   */
  private final Provider<AppointmentFetcher> appointmentStatusRepositoryProvider;
  private final Provider<InvoicePermissions> rolesPolicyRepositoryProvider;
  private final Provider<PracticeSubscriptionManager> preferencesProvider;
  private final Provider<HeaderProvider> calendarConfigProvider;
  private final Provider<SessionManager> userProfileProvider;
  private final Provider<TextValue> tourStyleProvider;

  /**
   * Provider order here must match the field order, because the arguments are positional and
   * several share no type that would catch a swap.
   */
  public CalendarFragmentInjector(Provider<AppointmentFetcher> appointmentStatusRepositoryProvider, Provider<InvoicePermissions> rolesPolicyRepositoryProvider, Provider<PracticeSubscriptionManager> preferencesProvider, Provider<HeaderProvider> calendarConfigProvider, Provider<SessionManager> userProfileProvider, Provider<TextValue> tourStyleProvider) {
    this.appointmentStatusRepositoryProvider = appointmentStatusRepositoryProvider;
    this.rolesPolicyRepositoryProvider = rolesPolicyRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.calendarConfigProvider = calendarConfigProvider;
    this.userProfileProvider = userProfileProvider;
    this.tourStyleProvider = tourStyleProvider;
  }

  /**
   * The fragment must already be constructed; fields set earlier are visible to the later
   * assignments, though none of them reads another.
   */
  @Override
  public void injectMembers(CalendarFragment instance) {
    injectAppointmentStatusRepository(instance, appointmentStatusRepositoryProvider.get());
    injectRolesPolicyRepository(instance, rolesPolicyRepositoryProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectCalendarConfig(instance, calendarConfigProvider.get());
    injectUserProfile(instance, userProfileProvider.get());
    injectTourStyle(instance, tourStyleProvider.get());
  }


  /**
   * The fragment lives in another package, so every field written by these methods must be public.
   */
  public static void injectAppointmentStatusRepository(CalendarFragment instance, AppointmentFetcher appointmentStatusRepository) {
    instance.appointmentStatusRepository = appointmentStatusRepository;
  }

  public static void injectRolesPolicyRepository(CalendarFragment instance, InvoicePermissions rolesPolicyRepository) {
    instance.rolesPolicyRepository = rolesPolicyRepository;
  }

  /**
   * The PracticeSubscriptionManager goes into appointmentFilter, not into a field named
   * preferences.
   */
  public static void injectPreferences(
      CalendarFragment instance, PracticeSubscriptionManager preferences) {
    instance.appointmentFilter = preferences;
  }

  public static void injectCalendarConfig(CalendarFragment instance, HeaderProvider calendarConfig) {
    instance.calendarConfig = calendarConfig;
  }

  public static void injectUserProfile(CalendarFragment instance, SessionManager userProfile) {
    instance.userProfile = userProfile;
  }

  public static void injectTourStyle(CalendarFragment instance, TextValue tourStyle) {
    instance.tourStyle = tourStyle;
  }
}
