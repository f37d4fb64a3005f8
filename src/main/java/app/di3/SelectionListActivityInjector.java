package app.di3;

import com.priridex.droid.ray.appointments.SelectionListActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to SelectionListActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface SelectionListActivityInjector extends AndroidInjector<SelectionListActivity>{
    interface Factory extends AndroidInjector.Factory<SelectionListActivity> {}
}
