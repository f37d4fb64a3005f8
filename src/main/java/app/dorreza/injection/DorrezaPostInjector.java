/*
 * Declares an AndroidInjector for DorrezaPostActivity, with a nested Builder acting as the
 * AndroidInjector.Factory that creates it per activity.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.detailarticle.DorrezaPostActivity;

/**
 * Inject to the injector of
 * {@link DorrezaPostActivity}
 */

public interface DorrezaPostInjector
        extends AndroidInjector<DorrezaPostActivity> {

    interface Builder extends AndroidInjector.Factory<DorrezaPostActivity> {
    }
}
