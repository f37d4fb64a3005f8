/*
 * Fills the preferences field and the session-manager field of an alert bottom-sheet dialog
 * fragment. The two Providers are kept from construction. injectMembers asks each Provider for a
 * value at injection time and passes it to a static setter, so every injection does a fresh get.
 * The static setters also accept values that callers already hold, which skips the Providers
 * entirely.
 */
package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;

import app.consult.api.ConsultPreferences;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes dependencies straight into AlertBottomSheetDialogFragment fields.
 */
public final class AlertBottomSheetMembersInjector implements MembersInjector<AlertBottomSheetDialogFragment> {
  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AlertBottomSheetMembersInjector(Provider<ConsultPreferences> consultPreferenceUtilsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * This is the static equivalent of the constructor and adds no caching, so each call returns a
   * separate injector.
   */
  public static AlertBottomSheetMembersInjector create(Provider<ConsultPreferences> consultPreferenceUtilsProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AlertBottomSheetMembersInjector(consultPreferenceUtilsProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(AlertBottomSheetDialogFragment instance) {
    // The preferences are fetched and set before the session manager. Neither setter reads the
    // other field.
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectConsultPreferenceUtils(AlertBottomSheetDialogFragment instance,
      ConsultPreferences consultPreferenceUtils) {
    instance.mConsultPreferenceUtils = consultPreferenceUtils;
  }

  public static void injectSessionManager(AlertBottomSheetDialogFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
