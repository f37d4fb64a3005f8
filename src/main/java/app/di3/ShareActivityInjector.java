package app.di3;

import com.priridex.droid.ray.prescription.ShareActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to ShareActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface ShareActivityInjector extends AndroidInjector<ShareActivity>{
    interface Factory extends AndroidInjector.Factory<ShareActivity> {}
}
