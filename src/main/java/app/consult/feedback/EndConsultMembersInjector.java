/*
 * Assigns a scheduler provider and a view-model factory straight into the matching fields of an
 * end-consult dialog fragment through two static setters, with no null check and no guard against
 * overwriting.
 */
package app.consult.feedback;

import com.priridex.droid.consult.endconsult.EndConsultDialogFragment;

import app.concurrent.SchedulerProvider;

import androidx.lifecycle.ViewModelProvider;

public final class EndConsultMembersInjector {
  public static void injectSchedulerProvider(EndConsultDialogFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectViewModelFactory(EndConsultDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
