package app.appointments;

import com.priridex.droid.ray.appointments.SelectionListActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injector field to the given dispatcher.
 */
public final class SelectionListActivityInjector implements MembersInjector<SelectionListActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> dispatcherProvider;

  public SelectionListActivityInjector(Provider<DispatchingAndroidInjector<Object>> dispatcherProvider) {
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public void injectMembers(SelectionListActivity instance) {
    injectDispatcher(instance, dispatcherProvider.get());
  }

  public static void injectDispatcher(SelectionListActivity instance,
      DispatchingAndroidInjector<Object> dispatcher) {
    instance.androidInjector = dispatcher;
  }
}
