package app.inject.viewer;

import com.priridex.droid.ray.files.ImageViewerFragment;

/**
 * Writes the given dependency into the fragment's presenter field.
 */
public final class ImageViewerFragmentInjector implements h.b<ImageViewerFragment> {
  public static void injectDependency(
      ImageViewerFragment instance,
      PatientFilesDeletePermission dependency) {
    instance.presenter = dependency;
  }
}
