package app.di3;

import com.priridex.droid.ray.prescription.DrugChooserActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to DrugChooserActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface DrugChooserActivityInjector extends AndroidInjector<DrugChooserActivity>{
    interface Factory extends AndroidInjector.Factory<DrugChooserActivity> {}
}
