/*
 * Offers one static setter that stores a ConsultPreferences object in a PaidEarningsFragment's
 * doctorInitStore field, overwriting any earlier value.
 */
package app.chat;

import com.priridex.droid.consult.PaidEarningsFragment;

import app.consult.api.ConsultPreferences;

public final class PaidEarningsFragmentInjector {
  public static void injectDoctorInitStore(PaidEarningsFragment instance,
                                           ConsultPreferences doctorInitStore) {
    instance.doctorInitStore = doctorInitStore;
  }
}
