package app.consult.inject.dialog;

import com.priridex.droid.consult.dialog.AlertBottomSheetDialogFragment;

import app.consult.api.ConsultPreferences;
import app.session2.SessionManager;

import dagger.MembersInjector;

/**
 * Writes dependencies straight into AlertBottomSheetDialogFragment fields; injectTracker fills
 * consultPreferenceUtils with the given ConsultPreferences.
 */
public final class AlertBottomSheetMembersInjector implements MembersInjector<AlertBottomSheetDialogFragment> {
  public static void injectTracker(AlertBottomSheetDialogFragment instance,
      ConsultPreferences parameterProvider) {
    instance.consultPreferenceUtils = parameterProvider;
  }

  public static void injectSessionManager(AlertBottomSheetDialogFragment instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }
}
