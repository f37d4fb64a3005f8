package app.di3;

import com.priridex.droid.ray.prescription.LabOrderDetailFragment;

/**
 * The Builder takes the same type argument, LabOrderDetailFragment, as the outer interface.
 */
public interface LabOrderDetailFragmentSubcomponent extends h.c.b<LabOrderDetailFragment> {

    interface Builder extends h.c.b.a<LabOrderDetailFragment> {
    }
}
