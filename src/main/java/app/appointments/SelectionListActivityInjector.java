/*
 * Dagger members injector for SelectionListActivity: the instance method asks its provider for a
 * DispatchingAndroidInjector on each call, and the static method does the assignment and can be
 * used directly with an injector already at hand.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.SelectionListActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the androidInjector field to the given injector.
 */
public final class SelectionListActivityInjector implements MembersInjector<SelectionListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public SelectionListActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  @Override
  public void injectMembers(SelectionListActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectAndroidInjector(SelectionListActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
