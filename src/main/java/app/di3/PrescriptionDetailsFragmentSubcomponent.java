package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDetailsFragment;

/**
 * The Builder takes the same type argument, PrescriptionDetailsFragment, as the outer interface.
 */
public interface PrescriptionDetailsFragmentSubcomponent extends h.c.b<PrescriptionDetailsFragment> {

    interface Builder extends h.c.b.a<PrescriptionDetailsFragment> {
    }
}
