package app.di3;

import com.priridex.droid.ray.activity.BaseFileUploadActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to BaseFileUploadActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface FileUploadActivityInjector extends AndroidInjector<BaseFileUploadActivity>{
    interface Factory extends AndroidInjector.Factory<BaseFileUploadActivity> {}
}
