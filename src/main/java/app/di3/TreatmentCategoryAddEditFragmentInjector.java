package app.di3;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment;

import h.c.b;

/**
 * Ties b to TreatmentCategoryAddEditFragment; Factory is the matching b.a for it.
 */
public interface TreatmentCategoryAddEditFragmentInjector extends b<TreatmentCategoryAddEditFragment>{
    interface Factory extends b.a<TreatmentCategoryAddEditFragment> {}
}
