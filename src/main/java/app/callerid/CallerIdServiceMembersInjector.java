package app.callerid;

import android.util.DisplayMetrics;

import com.priridex.droid.ray.callerid.CallerIdService;

import app.analytics.events.AccountSettings;
import app.analytics.events.SwipeToDismissTouchListener;
import app.common.resource.ImageRequestFactory;
import app.util.PhoneUtils;
import app.util.PrefsAccessor;
import message.model.RayNotificationReceiver;

import h.b;

/**
 * Static setters that each write one field of CallerIdService. Go by the field named in the body,
 * not the method or parameter name. For example, injectSession fills patientLookup, and injectDao
 * fills prefs.
 */
public final class CallerIdServiceMembersInjector implements b<CallerIdService> {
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
