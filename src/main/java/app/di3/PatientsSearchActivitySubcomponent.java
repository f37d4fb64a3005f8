package app.di3;

import com.priridex.droid.ray.search.PatientsSearchActivity;

/**
 * The Builder takes the same type argument, PatientsSearchActivity, as the outer interface.
 */
public interface PatientsSearchActivitySubcomponent extends h.c.b<PatientsSearchActivity> {

    interface Builder extends h.c.b.a<PatientsSearchActivity> {
    }
}
