/*
 * Dagger members injector with a single dependency: each injectMembers call gets an object from
 * the provider and passes it to the static setter.
 */
package app.inject.viewer;

import com.priridex.droid.ray.files.ImageViewerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the given dependency into the fragment's patientFilesDeletePermission field.
 */
public final class ImageViewerFragmentInjector implements MembersInjector<ImageViewerFragment> {
  /**
   * PatientFilesDeletePermission has no import, so it is a type in this same package,
   * app.inject.viewer.
   */
  private final Provider<PatientFilesDeletePermission> patientFilesDeletePermissionProvider;

  public ImageViewerFragmentInjector(Provider<PatientFilesDeletePermission> patientFilesDeletePermissionProvider) {
    this.patientFilesDeletePermissionProvider = patientFilesDeletePermissionProvider;
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    injectPatientFilesDeletePermission(instance, patientFilesDeletePermissionProvider.get());
  }

  public static void injectPatientFilesDeletePermission(
      ImageViewerFragment instance,
      PatientFilesDeletePermission patientFilesDeletePermission) {
    instance.patientFilesDeletePermission = patientFilesDeletePermission;
  }
}
