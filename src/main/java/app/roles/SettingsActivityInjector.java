package app.roles;

import com.priridex.droid.ray.settings.RaySettingsActivity;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.events.PracticeSubscriptionManager;
import app.session2.ProfileDialogs;

import h.MembersInjector;

import java.util.Locale;

/**
 * Static setters that fill the settings activity's fields.
 */
public final class SettingsActivityInjector implements MembersInjector<RaySettingsActivity> {
  /**
   * The profile dialogs go into the profileRepository field.
   */
  public static void injectSessionStore(
      RaySettingsActivity instance, ProfileDialogs profileRepository) {
      instance.profileRepository = profileRepository;
  }

  public static void injectPreferences(
      RaySettingsActivity instance, PracticeSubscriptionManager subscriptionValidator) {
      instance.subscriptionValidator = subscriptionValidator;
  }

  /**
   * Supplies the activity's dispatching injector.
   */
  public static void injectAndroidInjector(
      RaySettingsActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }
  public static void injectLocale(RaySettingsActivity instance, Locale locale){
    instance.locale = locale;
  }

  /**
   * The role filter is stored as rolesManager.
   */
  public static void injectPresenter(RaySettingsActivity instance, RolePolicyFilter rolesManager) {
    instance.rolesManager = rolesManager;
  }

}
