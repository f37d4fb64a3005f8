/*
 * Declares the Dagger Android injector for VideoConsultActivity, with a nested Factory through
 * which that activity's injector is created.
 */
package app.consult.video.factory;

import com.priridex.feature.consult.video.VideoConsultActivity;

/**
 * Injector for {@link VideoConsultActivity}.
 */
public interface VideoConsultInjector extends dagger.android.AndroidInjector<VideoConsultActivity> {

    interface Factory extends dagger.android.AndroidInjector.Factory<VideoConsultActivity> {
    }
}
