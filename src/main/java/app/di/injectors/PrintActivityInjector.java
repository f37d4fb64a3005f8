package app.di.injectors;

import com.priridex.droid.ray.activity.BasePrintActivity;

import app.analytics.events.FileDownloadHelper;

import h.MembersInjector;

/**
 * Supplies the activity's print helper through a static setter.
 */
public final class PrintActivityInjector implements MembersInjector<BasePrintActivity> {
  /**
   * Assigns the download helper to the activity's printHelper field.
   */
  public static void injectPrintHelper(BasePrintActivity instance, FileDownloadHelper fileDownloadHelper) {
    instance.printHelper = fileDownloadHelper;
  }
}
