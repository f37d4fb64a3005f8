package app.di3;

import com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity;

import h.c.b;

/**
 * Ties b to TreatmentPlansProceduresDetailsActivity; Factory is the matching b.a for it.
 */
public interface TreatmentPlansProceduresDetailsActivityInjector extends b<TreatmentPlansProceduresDetailsActivity>{
    interface Factory extends b.a<TreatmentPlansProceduresDetailsActivity> {}
}
