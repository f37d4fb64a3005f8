package app.inject.viewer;

import app.common.resource.ImageRequestFactory;

import com.priridex.droid.ray.files.ImageViewerActivity;

import dagger.android.DispatchingAndroidInjector;

/**
 * Sets ImageViewerActivity fields directly. Each call overwrites the field with the given object
 * as is, including null.
 */
public final class ImageViewerActivityInjector implements h.b<ImageViewerActivity> {
  public static void injectAndroidInjector(
      ImageViewerActivity instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectRepository(
      ImageViewerActivity instance,
      ImageRequestFactory repository) {
    instance.repository = repository;
  }
}
