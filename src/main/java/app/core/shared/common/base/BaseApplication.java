package app.core.shared.common.base;

import android.app.Application;

import app.common.resource.BitmapImageLoader;

/**
 * Base of the app's Application: it hands the gallery and photo screens the shared image loaders.
 */
public abstract class BaseApplication extends Application {

    /** The loader for pictures in general (practice files, photos, gallery thumbnails). */
    public abstract BitmapImageLoader getImageLoader();

    /** The loader for consult chat pictures, which go with the consult headers and cache. */
    public abstract BitmapImageLoader getConsultImageLoader();
}
