/*
 * A Dagger members injector for PatientAddEditActivity. injectMembers takes a
 * DispatchingAndroidInjector from its provider and stores it in the activity's injector field. The
 * static injectInjector does the same assignment with a value already in hand.
 */
package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

public final class PatientAddEditActivityInjector implements MembersInjector<PatientAddEditActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> injectorProvider;

  public PatientAddEditActivityInjector(Provider<DispatchingAndroidInjector<Object>> injectorProvider) {
    this.injectorProvider = injectorProvider;
  }

  @Override
  public void injectMembers(PatientAddEditActivity instance) {
    injectInjector(instance, injectorProvider.get());
  }

  public static void injectInjector(PatientAddEditActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }
}
