/*
 * A PreferenceStore built from a context, with 0 as its second argument.
 */
package app.analytics.events;

import android.content.Context;

import app.util.PreferenceStore;

public class AccountSettings extends PreferenceStore {

  public AccountSettings(Context context) {
    super(context, 0);
  }
}
