/*
 * Dagger-Android injector for ImageViewerFragment, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.files.ImageViewerFragment;

import dagger.android.AndroidInjector;

public interface ImageViewerFragmentSubcomponent extends AndroidInjector<ImageViewerFragment> {

    interface Builder extends AndroidInjector.Factory<ImageViewerFragment> {
    }
}
