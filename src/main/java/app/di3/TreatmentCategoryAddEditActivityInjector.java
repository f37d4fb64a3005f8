package app.di3;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity;

import h.c.b;

/**
 * Ties b to TreatmentCategoryAddEditActivity; Factory is the matching b.a for it.
 */
public interface TreatmentCategoryAddEditActivityInjector extends b<TreatmentCategoryAddEditActivity>{
    interface Factory extends b.a<TreatmentCategoryAddEditActivity> {}
}
