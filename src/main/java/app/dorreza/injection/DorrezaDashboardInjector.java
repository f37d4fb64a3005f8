/*
 * Declares a dagger-android AndroidInjector for DorrezaDashboardActivity; the nested Builder is
 * the AndroidInjector.Factory that creates one for a given activity.
 */
package app.dorreza.injection;

import dagger.android.AndroidInjector;

import com.priridex.droid.dorreza.dashboard.DorrezaDashboardActivity;

/**
 * Inject to the injector of
 * {@link DorrezaDashboardActivity}
 */

public interface DorrezaDashboardInjector
        extends AndroidInjector<DorrezaDashboardActivity> {

    interface Builder extends AndroidInjector.Factory<DorrezaDashboardActivity> {
    }
}
