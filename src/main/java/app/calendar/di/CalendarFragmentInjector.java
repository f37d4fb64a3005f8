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
 * Each method only assigns its argument to one fragment field. The field names differ from the
 * method and parameter names, for example injectNavigator writes appointmentStatusRepository, so
 * go by the field written.
 */
public final class CalendarFragmentInjector implements MembersInjector<CalendarFragment> {
  private final Provider<AppointmentFetcher> navigatorProvider;
  private final Provider<InvoicePermissions> dataStoreProvider;
  private final Provider<PracticeSubscriptionManager> preferencesProvider;
  private final Provider<HeaderProvider> analyticsProvider;
  private final Provider<SessionManager> trackerProvider;
  private final Provider<TextValue> repositoryProvider;

  public CalendarFragmentInjector(Provider<AppointmentFetcher> navigatorProvider, Provider<InvoicePermissions> dataStoreProvider, Provider<PracticeSubscriptionManager> preferencesProvider, Provider<HeaderProvider> analyticsProvider, Provider<SessionManager> trackerProvider, Provider<TextValue> repositoryProvider) {
    this.navigatorProvider = navigatorProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.preferencesProvider = preferencesProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(CalendarFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectDataStore(instance, dataStoreProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
    injectTracker(instance, trackerProvider.get());
    injectRepository(instance, repositoryProvider.get());
  }


  public static void injectNavigator(CalendarFragment instance, AppointmentFetcher navigator) {
    instance.appointmentStatusRepository = navigator;
  }

  public static void injectDataStore(CalendarFragment instance, InvoicePermissions dataStore) {
    instance.rolesPolicyRepository = dataStore;
  }

  public static void injectPreferences(
      CalendarFragment instance, PracticeSubscriptionManager preferences) {
    instance.appointmentFilter = preferences;
  }

  public static void injectAnalytics(CalendarFragment instance, HeaderProvider analytics) {
    instance.calendarConfig = analytics;
  }

  public static void injectTracker(CalendarFragment instance, SessionManager tracker) {
    instance.userProfile = tracker;
  }

  public static void injectRepository(CalendarFragment instance, TextValue repository) {
    instance.tourStyle = repository;
  }
}
