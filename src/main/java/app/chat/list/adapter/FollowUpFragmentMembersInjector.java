/*
 * Dagger members injector for FollowUpFragment. On each injectMembers call, it fetches a
 * ViewModelProvider.Factory and a ConsultPreferences from their providers and assigns them through
 * two static setters, one field each.
 */
package app.chat.list.adapter;

import com.priridex.droid.consult.view.chat.list.filter.FollowUpFragment;

import app.consult.api.ConsultPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowUpFragmentMembersInjector implements MembersInjector<FollowUpFragment> {
  public FollowUpFragmentMembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<ConsultPreferences> consultPreferenceUtilsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
  }

  @Override
  public void injectMembers(FollowUpFragment instance) {
    // Both values are fetched eagerly on every call; any reuse across fragments comes only from
    // how the providers are scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
  }

  public static void injectViewModelFactory(FollowUpFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConsultPreferenceUtils(FollowUpFragment instance,
      ConsultPreferences consultPreferenceUtils) {
    // The preferences object is written to mConsultPreferenceUtils.
    instance.mConsultPreferenceUtils = consultPreferenceUtils;
  }

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;
}
