package app.di3;

import com.priridex.droid.ray.contacts.PatientProfileActivity;

/**
 * The Builder takes the same type argument, PatientProfileActivity, as the outer interface.
 */
public interface PatientProfileActivitySubcomponent extends h.c.b<PatientProfileActivity> {

    interface Builder extends h.c.b.a<PatientProfileActivity> {
    }
}
