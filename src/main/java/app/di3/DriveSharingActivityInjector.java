package app.di3;

import com.priridex.droid.ray.settings.DriveSharingActivity;

import h.c.b;

/**
 * Ties b to DriveSharingActivity; Factory is the matching b.a for it.
 */
public interface DriveSharingActivityInjector extends b<DriveSharingActivity>{
    interface Factory extends b.a<DriveSharingActivity> {}
}
