package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionDetailsActivity;

/**
 * The Builder takes the same type argument, PrescriptionDetailsActivity, as the outer interface.
 */
public interface PrescriptionDetailsActivitySubcomponent extends h.c.b<PrescriptionDetailsActivity> {

    interface Builder extends h.c.b.a<PrescriptionDetailsActivity> {
    }
}
