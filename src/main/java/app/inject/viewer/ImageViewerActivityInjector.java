/*
 * Fills two fields of ImageViewerActivity for Dagger: injectMembers takes the dispatching injector
 * and the ImageRequestFactory from their providers and passes each to a static setter that assigns
 * one field with no checks.
 */
package app.inject.viewer;

import dagger.MembersInjector;

import javax.inject.Provider;


import app.common.resource.ImageRequestFactory;

import com.priridex.droid.ray.files.ImageViewerActivity;

import dagger.android.DispatchingAndroidInjector;

public final class ImageViewerActivityInjector implements MembersInjector<ImageViewerActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final Provider<ImageRequestFactory> repositoryProvider;

  public ImageViewerActivityInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ImageRequestFactory> repositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public void injectMembers(ImageViewerActivity instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // The android injector is set first; if its provider throws, repository stays unset.
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectAndroidInjector(
      ImageViewerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectRepository(
      ImageViewerActivity instance,
      ImageRequestFactory repository) {
    // The ImageRequestFactory is stored in the field named repository.
    instance.repository = repository;
  }
}
