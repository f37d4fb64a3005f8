package app.di3;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to DriveSharingActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface DriveSharingActivityInjector extends AndroidInjector<DriveSharingActivity>{
    interface Factory extends AndroidInjector.Factory<DriveSharingActivity> {}
}
