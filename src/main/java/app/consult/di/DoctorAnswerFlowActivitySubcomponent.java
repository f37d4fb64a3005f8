package app.consult.di;

import com.priridex.droid.consult.DoctorAnswerFlowActivity;

import h.c.b;

/**
 * Typed to DoctorAnswerFlowActivity; the nested factory must name the same type.
 */
public interface DoctorAnswerFlowActivitySubcomponent extends
        b<DoctorAnswerFlowActivity> {


    interface DoctorAnswerFlowActivitySubcomponentFactory
            extends b.a<DoctorAnswerFlowActivity> {

    }
}
