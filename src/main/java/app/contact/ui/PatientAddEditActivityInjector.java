package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes into the activity's injector field from another package, so that field must stay public
 * and non-final.
 */
public final class PatientAddEditActivityInjector implements MembersInjector<PatientAddEditActivity> {
  public static void injectDispatchingInjector(PatientAddEditActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }
}
