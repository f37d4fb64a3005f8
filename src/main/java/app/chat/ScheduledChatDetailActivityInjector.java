/*
 * Dagger members injector for ScheduledChatDetailActivity. The constructor keeps two Providers,
 * and injectMembers pulls one value from each and passes it to the matching static setter, which
 * writes the activity field. The static setters can also be called on their own to set a single
 * field.
 */
package app.chat;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.ScheduledChatDetailActivity;

import app.consult.api.ConsultPreferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScheduledChatDetailActivityInjector implements MembersInjector<ScheduledChatDetailActivity> {
  /**
   * Held as Providers rather than values, so each injectMembers call does its own get(). Whether
   * that returns a new or a shared object depends on the Provider.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;

  public ScheduledChatDetailActivityInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
                                             Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
  }

  @Override
  public void injectMembers(ScheduledChatDetailActivity instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
  }

  public static void injectConsultPreferenceUtils(ScheduledChatDetailActivity instance,
                                                  ConsultPreferences consultPreferenceUtils) {
    instance.consultPreferenceUtils = consultPreferenceUtils;
  }

  public static void injectViewModelFactory(ScheduledChatDetailActivity instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
