package app.di3;

import com.priridex.droid.ray.contacts.PatientAddEditActivity;

/**
 * The Builder takes the same type argument, PatientAddEditActivity, as the outer interface.
 */
public interface PatientAddEditActivitySubcomponent extends h.c.b<PatientAddEditActivity> {

    interface Builder extends h.c.b.a<PatientAddEditActivity> {
    }
}
