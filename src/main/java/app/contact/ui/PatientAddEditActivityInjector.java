package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

import dagger.MembersInjector;

import javax.inject.Provider;
import dagger.android.DispatchingAndroidInjector;

/**
 * Writes into the activity's injector field from another package, so that field must stay public
 * and non-final.
 */
public final class PatientAddEditActivityInjector implements MembersInjector<PatientAddEditActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  public PatientAddEditActivityInjector(Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(PatientAddEditActivity instance) {
    injectDispatchingInjector(instance, dispatchingAndroidInjectorProvider.get());
  }

  public static void injectDispatchingInjector(PatientAddEditActivity instance, DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.injector = dispatchingAndroidInjector;
  }
}
