package app.consult.feedback;

import com.priridex.droid.consult.endconsult.EndConsultDialogFragment;

import app.concurrent.SchedulerProvider;

import e.q.j0;

import h.b;

/**
 * Field setters for EndConsultDialogFragment, one per injected field.
 */
public final class EndConsultMembersInjector implements b<EndConsultDialogFragment> {
  /**
   * Sets the schedulerProvider field.
   */
  public static void injectDetails(EndConsultDialogFragment instance,
      SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectViewModelFactory(EndConsultDialogFragment instance,
      j0.b viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
