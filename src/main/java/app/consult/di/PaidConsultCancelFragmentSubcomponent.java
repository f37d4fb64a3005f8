package app.consult.di;

import com.priridex.droid.consult.dialog.PaidConsultCancelFragment;

import h.c.b;

/**
 * Typed to PaidConsultCancelFragment; the nested factory must name the same type.
 */
public interface PaidConsultCancelFragmentSubcomponent extends
        b<PaidConsultCancelFragment> {


    interface PaidConsultCancelFragmentSubcomponentFactory
            extends b.a<PaidConsultCancelFragment> {

    }
}
