package app.di3;

import com.priridex.droid.ray.prescription.DrugEditActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to DrugEditActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface DrugEditActivityInjector extends AndroidInjector<DrugEditActivity>{
    interface Factory extends AndroidInjector.Factory<DrugEditActivity> {}
}
