package app.di3;

import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TreatmentCategoryAddEditActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TreatmentCategoryAddEditActivityInjector extends AndroidInjector<TreatmentCategoryAddEditActivity>{
    interface Factory extends AndroidInjector.Factory<TreatmentCategoryAddEditActivity> {}
}
