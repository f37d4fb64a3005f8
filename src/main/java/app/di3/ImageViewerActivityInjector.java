package app.di3;

import com.priridex.droid.ray.files.ImageViewerActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to ImageViewerActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface ImageViewerActivityInjector extends AndroidInjector<ImageViewerActivity>{
    interface Factory extends AndroidInjector.Factory<ImageViewerActivity> {}
}
