/*
 * Dagger members injector for the settings activity. injectMembers takes one value from each of
 * five providers and assigns them in a fixed order: profile dialogs, subscription manager,
 * dispatching injector, locale, then role policy filter. Each static helper writes a single field
 * and can be called on its own without an injector instance.
 */
package app.roles;

import com.priridex.droid.ray.settings.RaySettingsActivity;

import dagger.android.DispatchingAndroidInjector;

import app.analytics.events.PracticeSubscriptionManager;
import app.session2.ProfileDialogs;

import dagger.MembersInjector;

import java.util.Locale;

public final class SettingsActivityInjector implements MembersInjector<RaySettingsActivity> {
  private final javax.inject.Provider<ProfileDialogs> profileRepositoryProvider;
  private final javax.inject.Provider<PracticeSubscriptionManager> subscriptionValidatorProvider;
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final javax.inject.Provider<Locale> localeProvider;
  private final javax.inject.Provider<RolePolicyFilter> rolesManagerProvider;

  public SettingsActivityInjector(javax.inject.Provider<ProfileDialogs> profileRepositoryProvider, javax.inject.Provider<PracticeSubscriptionManager> subscriptionValidatorProvider, javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<Locale> localeProvider, javax.inject.Provider<RolePolicyFilter> rolesManagerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.subscriptionValidatorProvider = subscriptionValidatorProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.localeProvider = localeProvider;
    this.rolesManagerProvider = rolesManagerProvider;
  }

  @Override
  public void injectMembers(RaySettingsActivity instance) {
    injectProfileRepository(instance, profileRepositoryProvider.get());
    // injectPreferences writes the PracticeSubscriptionManager into the activity's
    // subscriptionValidator field.
    injectPreferences(instance, subscriptionValidatorProvider.get());
    // The DispatchingAndroidInjector goes into the activity's injector field.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // The activity's locale is whatever the graph's Locale provider yields.
    injectLocale(instance, localeProvider.get());
    injectRolesManager(instance, rolesManagerProvider.get());
  }


  public static void injectProfileRepository(
      RaySettingsActivity instance, ProfileDialogs profileRepository) {
      instance.profileRepository = profileRepository;
  }

  public static void injectPreferences(
      RaySettingsActivity instance, PracticeSubscriptionManager subscriptionValidator) {
      instance.subscriptionValidator = subscriptionValidator;
  }

  public static void injectAndroidInjector(
      RaySettingsActivity instance, DispatchingAndroidInjector<Object> androidInjector) {
    instance.injector = androidInjector;
  }
  public static void injectLocale(RaySettingsActivity instance, Locale locale){
    instance.locale = locale;
  }

  /**
   * Stores the RolePolicyFilter in rolesManager, the last of the five injections.
   */
  public static void injectRolesManager(RaySettingsActivity instance, RolePolicyFilter rolesManager) {
    instance.rolesManager = rolesManager;
  }

}
