/*
 * Dagger members injector that takes one ImageRequestFactory from its provider on each
 * injectMembers call and writes it into the activity's imageLoaderProvider field through the
 * static helper.
 */
package app.di.injectors;

import com.priridex.droid.ray.activity.BaseFileUploadActivity;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileUploadActivityInjector implements MembersInjector<BaseFileUploadActivity> {
  private final Provider<ImageRequestFactory> imageLoaderProvider;

  public FileUploadActivityInjector(Provider<ImageRequestFactory> imageLoaderProvider) {
    this.imageLoaderProvider = imageLoaderProvider;
  }

  @Override
  public void injectMembers(BaseFileUploadActivity instance) {
    injectImageLoaderProvider(instance, imageLoaderProvider.get());
  }

  /**
   * Can be called without an injector instance; it only assigns the field.
   */
  public static void injectImageLoaderProvider(
      BaseFileUploadActivity instance, ImageRequestFactory imageLoaderProvider) {
    instance.imageLoaderProvider = imageLoaderProvider;
  }
}
