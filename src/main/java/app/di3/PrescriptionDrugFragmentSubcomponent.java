package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDrugFragment;

/**
 * The Builder takes the same type argument, PrescriptionDrugFragment, as the outer interface.
 */
public interface PrescriptionDrugFragmentSubcomponent extends h.c.b<PrescriptionDrugFragment> {

    interface Builder extends h.c.b.a<PrescriptionDrugFragment> {
    }
}
