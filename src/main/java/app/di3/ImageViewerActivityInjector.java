package app.di3;

import com.priridex.droid.ray.files.ImageViewerActivity;

import h.c.b;

/**
 * Ties b to ImageViewerActivity; Factory is the matching b.a for it.
 */
public interface ImageViewerActivityInjector extends b<ImageViewerActivity>{
    interface Factory extends b.a<ImageViewerActivity> {}
}
