package app.home2;

import com.priridex.droid.ray.home.RayHomeActivity;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.events.PracticeSubscriptionManager;
import app.base.NotificationParser;
import app.session2.PrefStore;
import app.session2.SessionManager;

/**
 * Parameter names do not match the fields they set. Only the parameter type decides the field.
 * PrefStore goes to prefStore, NotificationParser to notificationParser, SessionManager to
 * sessionManager.
 */
public final class RayHomeActivityInjector implements dagger.MembersInjector<RayHomeActivity> {
  public static void injectPracticeService(
      RayHomeActivity instance,
      PrefStore practiceService) {
    instance.prefStore = practiceService;
  }

  public static void injectAndroidInjector(
      RayHomeActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPrefs(
      RayHomeActivity instance,
      PracticeSubscriptionManager prefs) {
    instance.subscriptionManager = prefs;
  }

  public static void injectSessionManager(
      RayHomeActivity instance,
      NotificationParser sessionManager) {
    instance.notificationParser = sessionManager;
  }

  public static void injectTracker(
      RayHomeActivity instance,
      SessionManager tracker) {
    instance.sessionManager = tracker;
  }
}
