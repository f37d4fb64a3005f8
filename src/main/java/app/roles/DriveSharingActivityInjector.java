package app.roles;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import app.session2.HeaderProvider;

import h.MembersInjector;

/**
 * Sets the sharing activity's API dependency.
 */
public final class DriveSharingActivityInjector implements MembersInjector<DriveSharingActivity> {
  /**
   * The header provider is stored as the activity's apiRepository field.
   */
  public static void injectSettingsStore(
      DriveSharingActivity instance, HeaderProvider settingsStore) {
    instance.apiRepository = settingsStore;
  }
}
