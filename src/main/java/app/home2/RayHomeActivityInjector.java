/*
 * Fills five fields of RayHomeActivity for Dagger. injectMembers takes one object from each
 * provider, in the order the constructor receives them, and passes it to a static setter that
 * assigns a single field with no checks, so a null from a provider is stored as is. Each setter
 * can also be called alone to set just its own field.
 */
package app.home2;

import com.priridex.droid.ray.home.RayHomeActivity;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.events.PracticeSubscriptionManager;
import app.base.NotificationParser;
import app.session2.PrefStore;
import app.session2.SessionManager;

/**
 * Parameter names do not match the fields they set. Only the parameter type decides the field.
 * PrefStore goes to practiceSettings, NotificationParser to updateCallback, SessionManager to
 * serviceManager.
 */
public final class RayHomeActivityInjector implements dagger.MembersInjector<RayHomeActivity> {
  /**
   * The provider field names repeat the mismatch: this one yields a PrefStore,
   * sessionManagerProvider yields a NotificationParser and trackerProvider yields a
   * SessionManager.
   */
  private final javax.inject.Provider<PrefStore> practiceServiceProvider;
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final javax.inject.Provider<PracticeSubscriptionManager> prefsProvider;
  private final javax.inject.Provider<NotificationParser> sessionManagerProvider;
  private final javax.inject.Provider<SessionManager> trackerProvider;

  /**
   * All five provider types differ, so passing two arguments in the wrong order fails to compile.
   */
  public RayHomeActivityInjector(javax.inject.Provider<PrefStore> practiceServiceProvider, javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<PracticeSubscriptionManager> prefsProvider, javax.inject.Provider<NotificationParser> sessionManagerProvider, javax.inject.Provider<SessionManager> trackerProvider) {
    this.practiceServiceProvider = practiceServiceProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.prefsProvider = prefsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public void injectMembers(RayHomeActivity instance) {
    injectPracticeService(instance, practiceServiceProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // Each assignment happens right after its own get, so if an earlier get throws, the later
    // fields stay unset.
    injectPrefs(instance, prefsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
    injectTracker(instance, trackerProvider.get());
  }


  public static void injectPracticeService(
      RayHomeActivity instance,
      PrefStore practiceService) {
    instance.practiceSettings = practiceService;
  }

  public static void injectAndroidInjector(
      RayHomeActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectPrefs(
      RayHomeActivity instance,
      PracticeSubscriptionManager prefs) {
    // The PracticeSubscriptionManager arrives as prefs and is stored in subscriptionHelper.
    instance.subscriptionHelper = prefs;
  }

  public static void injectSessionManager(
      RayHomeActivity instance,
      NotificationParser sessionManager) {
    instance.updateCallback = sessionManager;
  }

  public static void injectTracker(
      RayHomeActivity instance,
      SessionManager tracker) {
    instance.serviceManager = tracker;
  }
}
