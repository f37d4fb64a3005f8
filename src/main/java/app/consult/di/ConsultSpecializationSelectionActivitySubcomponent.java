package app.consult.di;

import com.priridex.droid.consult.selection.ConsultSpecializationSelectionActivity;

import h.c.b;

/**
 * Typed to ConsultSpecializationSelectionActivity; the nested factory must use the same type
 * argument.
 */
public interface ConsultSpecializationSelectionActivitySubcomponent extends
        b<ConsultSpecializationSelectionActivity> {


    interface ConsultSpecializationSelectionActivitySubcomponentFactory
            extends b.a<ConsultSpecializationSelectionActivity> {

    }
}
