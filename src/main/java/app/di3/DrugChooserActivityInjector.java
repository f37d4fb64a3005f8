package app.di3;

import com.priridex.droid.ray.prescription.DrugChooserActivity;

import h.c.b;

/**
 * Ties b to DrugChooserActivity; Factory is the matching b.a for it.
 */
public interface DrugChooserActivityInjector extends b<DrugChooserActivity>{
    interface Factory extends b.a<DrugChooserActivity> {}
}
