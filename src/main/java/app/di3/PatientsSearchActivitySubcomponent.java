/*
 * Dagger-Android injector for PatientsSearchActivity; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.search.PatientsSearchActivity;

import dagger.android.AndroidInjector;

public interface PatientsSearchActivitySubcomponent extends AndroidInjector<PatientsSearchActivity> {

    interface Builder extends AndroidInjector.Factory<PatientsSearchActivity> {
    }
}
