package app.ray.signup;

import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;

import app.session2.HeaderProvider;
import app.session2.PrefStore;

import dagger.MembersInjector;

/**
 * Dagger calls these to assign fields straight on the activity, so those fields cannot be private.
 */
public final class TrialEmailVerificationActivityMembersInjector implements MembersInjector<TrialEmailVerificationActivity> {
  public static void injectSession(TrialEmailVerificationActivity instance, HeaderProvider session) {
    instance.session = session;
  }

  public static void injectSettings(TrialEmailVerificationActivity instance, PrefStore settings) {
    instance.settings = settings;
  }
}
