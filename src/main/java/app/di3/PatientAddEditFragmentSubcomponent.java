package app.di3;

import com.priridex.droid.ray.contacts.PatientAddEditFragment;

/**
 * The Builder takes the same type argument, PatientAddEditFragment, as the outer interface.
 */
public interface PatientAddEditFragmentSubcomponent extends h.c.b<PatientAddEditFragment> {

    interface Builder extends h.c.b.a<PatientAddEditFragment> {
    }
}
