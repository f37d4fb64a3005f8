package app.consult.di;

import com.priridex.droid.consult.endconsult.EndConsultDialogFragment;

import h.c.b;

/**
 * Typed to EndConsultDialogFragment; the nested factory must name the same type.
 */
public interface EndConsultDialogFragmentSubcomponent extends
        b<EndConsultDialogFragment> {

    interface EndConsultDialogFragmentSubcomponentFactory
            extends b.a<EndConsultDialogFragment> {


    }
}
