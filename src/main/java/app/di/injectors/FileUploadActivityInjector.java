package app.di.injectors;

import com.priridex.droid.ray.activity.BaseFileUploadActivity;

import app.common.resource.ImageRequestFactory;

import h.MembersInjector;

/**
 * Static setters write each dependency straight into the activity field, so it is set only after
 * the injector has run.
 */
public final class FileUploadActivityInjector implements MembersInjector<BaseFileUploadActivity> {
  public static void injectFileUploadHelper(
      BaseFileUploadActivity instance, ImageRequestFactory imageLoaderProvider) {
    instance.imageLoaderProvider = imageLoaderProvider;
  }
}
