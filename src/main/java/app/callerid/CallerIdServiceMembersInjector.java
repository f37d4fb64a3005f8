package app.callerid;

import android.util.DisplayMetrics;

import com.priridex.droid.ray.callerid.CallerIdService;

import app.analytics.events.AccountSettings;
import app.analytics.events.SwipeToDismissTouchListener;
import app.common.resource.ImageRequestFactory;
import app.util.PhoneUtils;
import app.util.PrefsAccessor;
import message.model.RayNotificationReceiver;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Static setters that each write one field of CallerIdService. Go by the field named in the body,
 * not the method or parameter name. For example, injectSession fills patientLookup, and injectDao
 * fills prefs.
 */
public final class CallerIdServiceMembersInjector implements MembersInjector<CallerIdService> {
  private final Provider<CallerIdPresenter> presenterProvider;
  private final Provider<DisplayMetrics> displayMetricsProvider;
  private final Provider<ImageRequestFactory> preferencesProvider;
  private final Provider<PhoneUtils> sessionProvider;
  private final Provider<PrefsAccessor> repositoryProvider;
  private final Provider<PracticeChecker> practiceCheckerProvider;
  private final Provider<RayNotificationReceiver> eventBusProvider;
  private final Provider<AccountSettings> daoProvider;
  private final Provider<SwipeToDismissTouchListener> storeProvider;

  public CallerIdServiceMembersInjector(Provider<CallerIdPresenter> presenterProvider,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<ImageRequestFactory> preferencesProvider,
      Provider<PhoneUtils> sessionProvider, Provider<PrefsAccessor> repositoryProvider,
      Provider<PracticeChecker> practiceCheckerProvider, Provider<RayNotificationReceiver> eventBusProvider,
      Provider<AccountSettings> daoProvider, Provider<SwipeToDismissTouchListener> storeProvider) {
    this.presenterProvider = presenterProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionProvider = sessionProvider;
    this.repositoryProvider = repositoryProvider;
    this.practiceCheckerProvider = practiceCheckerProvider;
    this.eventBusProvider = eventBusProvider;
    this.daoProvider = daoProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public void injectMembers(CallerIdService instance) {
    injectPresenter(instance, presenterProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSession(instance, sessionProvider.get());
    injectRepository(instance, repositoryProvider.get());
    injectPracticeChecker(instance, practiceCheckerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
    injectDao(instance, daoProvider.get());
    injectStore(instance, storeProvider.get());
  }

  public static void injectPresenter(CallerIdService instance, CallerIdPresenter presenter) {
    instance.callerIdPresenter = presenter;
  }

  public static void injectDisplayMetrics(CallerIdService instance, DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }

  public static void injectPreferences(CallerIdService instance, ImageRequestFactory preferences) {
    instance.imageLoaderHolder = preferences;
  }

  public static void injectSession(CallerIdService instance, PhoneUtils session) {
    instance.patientLookup = session;
  }

  public static void injectRepository(CallerIdService instance, PrefsAccessor prefsAccessor) {
    instance.phoneNumberResolver = prefsAccessor;
  }

  /**
   * The PracticeChecker is stored in the field named practiceId.
   */
  public static void injectPracticeChecker(CallerIdService instance, PracticeChecker practiceId) {
    instance.practiceId = practiceId;
  }

  public static void injectEventBus(CallerIdService instance, RayNotificationReceiver eventBus) {
    instance.appointmentLookup = eventBus;
  }

  public static void injectDao(CallerIdService instance, AccountSettings dao) {
    instance.prefs = dao;
  }

  public static void injectStore(CallerIdService instance, SwipeToDismissTouchListener store) {
    instance.overlayTouchListener = store;
  }
}
