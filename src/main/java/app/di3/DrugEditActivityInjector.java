package app.di3;

import com.priridex.droid.ray.prescription.DrugEditActivity;

import h.c.b;

/**
 * Ties b to DrugEditActivity; Factory is the matching b.a for it.
 */
public interface DrugEditActivityInjector extends b<DrugEditActivity>{
    interface Factory extends b.a<DrugEditActivity> {}
}
