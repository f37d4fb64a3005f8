package app.inject.viewer;

import com.priridex.droid.ray.files.ImageViewerFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Writes the given dependency into the fragment's presenter field.
 */
public final class ImageViewerFragmentInjector implements MembersInjector<ImageViewerFragment> {
  private final Provider<PatientFilesDeletePermission> dependencyProvider;

  public ImageViewerFragmentInjector(Provider<PatientFilesDeletePermission> dependencyProvider) {
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public void injectMembers(ImageViewerFragment instance) {
    injectDependency(instance, dependencyProvider.get());
  }

  public static void injectDependency(
      ImageViewerFragment instance,
      PatientFilesDeletePermission dependency) {
    instance.presenter = dependency;
  }
}
