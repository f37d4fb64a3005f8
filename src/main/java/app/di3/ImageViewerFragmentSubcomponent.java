package app.di3;

import com.priridex.droid.ray.files.ImageViewerFragment;

/**
 * The Builder takes the same type argument, ImageViewerFragment, as the outer interface.
 */
public interface ImageViewerFragmentSubcomponent extends h.c.b<ImageViewerFragment> {

    interface Builder extends h.c.b.a<ImageViewerFragment> {
    }
}
