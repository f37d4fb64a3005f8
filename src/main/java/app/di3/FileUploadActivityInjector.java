package app.di3;

import com.priridex.droid.ray.activity.BaseFileUploadActivity;

import h.c.b;

/**
 * Ties b to BaseFileUploadActivity; Factory is the matching b.a for it.
 */
public interface FileUploadActivityInjector extends b<BaseFileUploadActivity>{
    interface Factory extends b.a<BaseFileUploadActivity> {}
}
