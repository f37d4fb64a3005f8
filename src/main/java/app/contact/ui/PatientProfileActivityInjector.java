package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientProfileActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

public final class PatientProfileActivityInjector implements MembersInjector<PatientProfileActivity> {
  /**
   * Despite its name, injectViewModel fills rolesManager with a RolePolicyChecker.
   */
  public static void injectViewModel(PatientProfileActivity instance, RolePolicyChecker rolesManager) {
    instance.rolesManager = rolesManager;
  }

  /**
   * This sets the activity's public injector field from outside its package.
   */
  public static void injectDispatchingInjector(PatientProfileActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }
}
