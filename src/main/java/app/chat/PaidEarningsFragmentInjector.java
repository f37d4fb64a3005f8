package app.chat;

import com.priridex.droid.consult.PaidEarningsFragment;

import app.consult.api.ConsultPreferences;

import dagger.MembersInjector;

public final class PaidEarningsFragmentInjector implements MembersInjector<PaidEarningsFragment> {
  /**
   * Assigns doctorInitStore. The field must be public.
   */
  public static void injectViewModelFactory(PaidEarningsFragment instance,
                                            ConsultPreferences doctorInitStore) {
    instance.doctorInitStore = doctorInitStore;
  }
}
