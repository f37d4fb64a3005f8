package app.consult.di;

import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;

import h.c.b;

/**
 * Typed to ConsultDoctorDetailsConfirmationActivity; the nested factory must use the same type
 * argument.
 */
public interface ConsultDoctorDetailsConfirmationActivitySubcomponent extends
        b<ConsultDoctorDetailsConfirmationActivity> {


    interface ConsultDoctorDetailsConfirmationActivitySubcomponentFactory
            extends b.a<ConsultDoctorDetailsConfirmationActivity> {

    }
}
