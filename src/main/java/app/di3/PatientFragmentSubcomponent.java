package app.di3;

import com.priridex.droid.ray.contacts.PatientFragment;

/**
 * The Builder takes the same type argument, PatientFragment, as the outer interface.
 */
public interface PatientFragmentSubcomponent extends h.c.b<PatientFragment> {

    interface Builder extends h.c.b.a<PatientFragment> {
    }
}
