/*
 * Dagger members injector for FilterChatActivity. injectMembers takes a DispatchingAndroidInjector
 * for Object from its provider and stores it in the fragmentDispatchingAndroidInjector field. A
 * DispatchingAndroidInjector picks a per-class injector by the runtime class of each object passed
 * to it, so this is the entry point for injecting objects the activity hands over.
 */
package app.chat.list.adapter;

import com.priridex.droid.consult.view.chat.list.filter.FilterChatActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

public final class FilterChatActivityMembersInjector implements MembersInjector<FilterChatActivity> {
  public FilterChatActivityMembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
  }

  @Override
  public void injectMembers(FilterChatActivity instance) {
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
  }

  public static void injectFragmentDispatchingAndroidInjector(FilterChatActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  private final Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider;
}
