package app.di3;

import com.priridex.droid.ray.appointments.SelectionListActivity;

import h.c.b;

/**
 * Ties b to SelectionListActivity; Factory is the matching b.a for it.
 */
public interface SelectionListActivityInjector extends b<SelectionListActivity>{
    interface Factory extends b.a<SelectionListActivity> {}
}
