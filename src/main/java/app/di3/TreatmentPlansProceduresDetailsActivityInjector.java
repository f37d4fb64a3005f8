package app.di3;

import com.priridex.droid.ray.contacts.TreatmentPlansProceduresDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TreatmentPlansProceduresDetailsActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TreatmentPlansProceduresDetailsActivityInjector extends AndroidInjector<TreatmentPlansProceduresDetailsActivity>{
    interface Factory extends AndroidInjector.Factory<TreatmentPlansProceduresDetailsActivity> {}
}
