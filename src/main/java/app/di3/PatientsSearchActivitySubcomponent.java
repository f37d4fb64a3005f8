package app.di3;

import dagger.android.AndroidInjector;

import com.priridex.droid.ray.search.PatientsSearchActivity;

/**
 * The Builder takes the same type argument, PatientsSearchActivity, as the outer interface.
 */
public interface PatientsSearchActivitySubcomponent extends AndroidInjector<PatientsSearchActivity> {

    interface Builder extends AndroidInjector.Factory<PatientsSearchActivity> {
    }
}
