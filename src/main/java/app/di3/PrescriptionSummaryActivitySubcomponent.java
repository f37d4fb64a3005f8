package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionSummaryActivity;

/**
 * The Builder takes the same type argument, PrescriptionSummaryActivity, as the outer interface.
 */
public interface PrescriptionSummaryActivitySubcomponent extends h.c.b<PrescriptionSummaryActivity> {

    interface Builder extends h.c.b.a<PrescriptionSummaryActivity> {
    }
}
