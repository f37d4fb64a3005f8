/*
 * A Dagger members injector that fills nine fields of an already constructed CallerIdService from
 * nine Providers. injectMembers calls get() on each provider once per call, in declaration order,
 * and hands each result to its matching static setter. Each setter writes straight into a field of
 * the service.
 */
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
 * Static setters that each write one field of CallerIdService.
 */
public final class CallerIdServiceMembersInjector implements MembersInjector<CallerIdService> {
  /**
   * Providers are stored unresolved, so building the injector creates none of the dependencies
   * until injectMembers runs.
   */
  private final Provider<CallerIdPresenter> callerIdPresenterProvider;
  private final Provider<DisplayMetrics> displayMetricsProvider;
  private final Provider<ImageRequestFactory> imageLoaderHolderProvider;
  /**
   * Field names follow the CallerIdService field each provider fills, not the provided type. For
   * example, this one supplies a PhoneUtils for instance.patientLookup.
   */
  private final Provider<PhoneUtils> patientLookupProvider;
  private final Provider<PrefsAccessor> phoneNumberResolverProvider;
  private final Provider<PracticeChecker> practiceCheckerProvider;
  private final Provider<RayNotificationReceiver> appointmentLookupProvider;
  private final Provider<AccountSettings> prefsProvider;
  private final Provider<SwipeToDismissTouchListener> overlayTouchListenerProvider;

  public CallerIdServiceMembersInjector(Provider<CallerIdPresenter> callerIdPresenterProvider,
      Provider<DisplayMetrics> displayMetricsProvider, Provider<ImageRequestFactory> imageLoaderHolderProvider,
      Provider<PhoneUtils> patientLookupProvider, Provider<PrefsAccessor> phoneNumberResolverProvider,
      Provider<PracticeChecker> practiceCheckerProvider, Provider<RayNotificationReceiver> appointmentLookupProvider,
      Provider<AccountSettings> prefsProvider, Provider<SwipeToDismissTouchListener> overlayTouchListenerProvider) {
    this.callerIdPresenterProvider = callerIdPresenterProvider;
    this.displayMetricsProvider = displayMetricsProvider;
    this.imageLoaderHolderProvider = imageLoaderHolderProvider;
    this.patientLookupProvider = patientLookupProvider;
    this.phoneNumberResolverProvider = phoneNumberResolverProvider;
    this.practiceCheckerProvider = practiceCheckerProvider;
    this.appointmentLookupProvider = appointmentLookupProvider;
    this.prefsProvider = prefsProvider;
    this.overlayTouchListenerProvider = overlayTouchListenerProvider;
  }

  /**
   * Must run before the service touches any of these fields. Each call asks every provider again,
   * so whether the service gets fresh or shared objects depends on each provider's binding.
   */
  @Override
  public void injectMembers(CallerIdService instance) {
    injectCallerIdPresenter(instance, callerIdPresenterProvider.get());
    injectDisplayMetrics(instance, displayMetricsProvider.get());
    injectImageLoaderHolder(instance, imageLoaderHolderProvider.get());
    injectPatientLookup(instance, patientLookupProvider.get());
    injectPhoneNumberResolver(instance, phoneNumberResolverProvider.get());
    injectPracticeChecker(instance, practiceCheckerProvider.get());
    injectAppointmentLookup(instance, appointmentLookupProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectOverlayTouchListener(instance, overlayTouchListenerProvider.get());
  }

  /**
   * CallerIdService lives in another package, so every field these setters write must be public
   * for this to compile.
   */
  public static void injectCallerIdPresenter(CallerIdService instance, CallerIdPresenter presenter) {
    instance.callerIdPresenter = presenter;
  }

  public static void injectDisplayMetrics(CallerIdService instance, DisplayMetrics displayMetrics) {
    instance.displayMetrics = displayMetrics;
  }

  public static void injectImageLoaderHolder(CallerIdService instance, ImageRequestFactory imageLoaderHolder) {
    instance.imageLoaderHolder = imageLoaderHolder;
  }

  /**
   * Assigns a PhoneUtils, the type carried by patientLookupProvider, to the service's
   * patientLookup field.
   */
  public static void injectPatientLookup(CallerIdService instance, PhoneUtils patientLookup) {
    instance.patientLookup = patientLookup;
  }

  /**
   * Assigns a PrefsAccessor to the phoneNumberResolver field, matching the type of
   * phoneNumberResolverProvider.
   */
  public static void injectPhoneNumberResolver(CallerIdService instance, PrefsAccessor phoneNumberResolver) {
    instance.phoneNumberResolver = phoneNumberResolver;
  }

  public static void injectPracticeChecker(CallerIdService instance, PracticeChecker practiceChecker) {
    instance.practiceChecker = practiceChecker;
  }

  /**
   * Assigns a RayNotificationReceiver to the appointmentLookup field.
   */
  public static void injectAppointmentLookup(CallerIdService instance, RayNotificationReceiver appointmentLookup) {
    instance.appointmentLookup = appointmentLookup;
  }

  /**
   * Assigns an AccountSettings, the type of prefsProvider, to the prefs field.
   */
  public static void injectPrefs(CallerIdService instance, AccountSettings prefs) {
    instance.prefs = prefs;
  }

  public static void injectOverlayTouchListener(CallerIdService instance, SwipeToDismissTouchListener overlayTouchListener) {
    instance.overlayTouchListener = overlayTouchListener;
  }
}
