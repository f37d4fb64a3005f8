package app.di3;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditFragment;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TreatmentCategoryAddEditFragment; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TreatmentCategoryAddEditFragmentInjector extends AndroidInjector<TreatmentCategoryAddEditFragment>{
    interface Factory extends AndroidInjector.Factory<TreatmentCategoryAddEditFragment> {}
}
