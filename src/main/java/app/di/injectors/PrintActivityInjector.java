/*
 * Dagger members injector that gets one FileDownloadHelper from its provider each time
 * injectMembers runs and passes it to the static helper below.
 */
package app.di.injectors;

import com.priridex.droid.ray.activity.BasePrintActivity;

import app.analytics.events.FileDownloadHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PrintActivityInjector implements MembersInjector<BasePrintActivity> {
  private final Provider<FileDownloadHelper> fileDownloadHelperProvider;

  public PrintActivityInjector(Provider<FileDownloadHelper> fileDownloadHelperProvider) {
    this.fileDownloadHelperProvider = fileDownloadHelperProvider;
  }

  /**
   * The provider is asked again on every call, so each activity gets whatever the provider yields
   * at that moment.
   */
  @Override
  public void injectMembers(BasePrintActivity instance) {
    injectFileDownloadHelper(instance, fileDownloadHelperProvider.get());
  }

  /**
   * Assigns the download helper to the activity's fileDownloadHelper field.
   */
  public static void injectFileDownloadHelper(BasePrintActivity instance, FileDownloadHelper fileDownloadHelper) {
    instance.fileDownloadHelper = fileDownloadHelper;
  }
}
