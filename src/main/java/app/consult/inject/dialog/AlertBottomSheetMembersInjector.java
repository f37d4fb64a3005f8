package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;

import app.consult.api.ConsultPreferences;
import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes dependencies straight into AlertBottomSheetDialogFragment fields; injectTracker fills
 * consultPreferenceUtils with the given ConsultPreferences.
 */
public final class AlertBottomSheetMembersInjector implements MembersInjector<AlertBottomSheetDialogFragment> {
  private final Provider<ConsultPreferences> trackerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public AlertBottomSheetMembersInjector(Provider<ConsultPreferences> trackerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.trackerProvider = trackerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static AlertBottomSheetMembersInjector create(Provider<ConsultPreferences> trackerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new AlertBottomSheetMembersInjector(trackerProvider, sessionManagerProvider);
  }

  @Override
  public void injectMembers(AlertBottomSheetDialogFragment instance) {
    injectTracker(instance, trackerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectTracker(AlertBottomSheetDialogFragment instance,
      ConsultPreferences parameterProvider) {
    instance.mConsultPreferenceUtils = parameterProvider;
  }

  public static void injectSessionManager(AlertBottomSheetDialogFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
