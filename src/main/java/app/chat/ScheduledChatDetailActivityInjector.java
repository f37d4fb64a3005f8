package app.chat;

import androidx.lifecycle.ViewModelProvider;

import com.priridex.droid.consult.ScheduledChatDetailActivity;

import app.consult.api.ConsultPreferences;

import dagger.MembersInjector;

public final class ScheduledChatDetailActivityInjector implements MembersInjector<ScheduledChatDetailActivity> {
  /**
   * Sets consultPreferenceUtils. The target field must be public, because this class is in another
   * package.
   */
  public static void injectViewModelFactory(ScheduledChatDetailActivity instance,
                                            ConsultPreferences consultPreferenceUtils) {
    instance.consultPreferenceUtils = consultPreferenceUtils;
  }

  /**
   * Assigns the factory to viewModelFactory without any check.
   */
  public static void injectProviderFactory(ScheduledChatDetailActivity instance,
                                           ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
