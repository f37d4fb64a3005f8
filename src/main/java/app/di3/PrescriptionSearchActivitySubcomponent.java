package app.di3;

import com.priridex.droid.ray.prescription.PrescriptionSearchActivity;

/**
 * The Builder takes the same type argument, PrescriptionSearchActivity, as the outer interface.
 */
public interface PrescriptionSearchActivitySubcomponent extends h.c.b<PrescriptionSearchActivity> {
    public interface Builder extends h.c.b.a<PrescriptionSearchActivity> {
    }
}
