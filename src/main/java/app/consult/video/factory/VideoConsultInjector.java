package app.consult.video.factory;

import com.priridex.feature.consult.video.VideoConsultActivity;

/**
 * Injector for {@link VideoConsultActivity}.
 */
public interface VideoConsultInjector extends h.c.b<VideoConsultActivity> {

    /**
     * Factory type for this injector, bound to VideoConsultActivity.
     */
    interface Factory extends h.c.b.a<VideoConsultActivity> {
    }
}
