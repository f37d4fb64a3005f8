/*
 * Dagger members injector that sets the fragmentInjector field of a CustomQuickMessagesActivity to
 * a DispatchingAndroidInjector from its provider. The assignment goes through the static
 * injectFragmentInjector, which can also be called with a ready-made injector.
 */
package app.consult.quickquestions.injection;

import com.priridex.droid.consult.quickquestions.view.CustomQuickMessagesActivity;

import dagger.android.DispatchingAndroidInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomQuickMessagesActivityMembersInjector implements MembersInjector<CustomQuickMessagesActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider;

  public CustomQuickMessagesActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentInjectorProvider) {
    this.fragmentInjectorProvider = fragmentInjectorProvider;
  }

  @Override
  public void injectMembers(CustomQuickMessagesActivity instance) {
    injectFragmentInjector(instance, fragmentInjectorProvider.get());
  }

  public static void injectFragmentInjector(CustomQuickMessagesActivity instance,
      DispatchingAndroidInjector<Object> dispatchingInjector) {
    // Written directly from another package, so the activity's fragmentInjector field must remain
    // public.
    instance.fragmentInjector = dispatchingInjector;
  }
}
