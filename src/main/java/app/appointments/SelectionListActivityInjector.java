package app.appointments;

import com.priridex.droid.ray.appointments.SelectionListActivity;

import dagger.android.DispatchingAndroidInjector;

import h.b;

/**
 * Sets the injector field to the given dispatcher.
 */
public final class SelectionListActivityInjector implements b<SelectionListActivity> {
  public static void injectDispatcher(SelectionListActivity instance,
      DispatchingAndroidInjector<Object> dispatcher) {
    instance.injector = dispatcher;
  }
}
