/*
 * Dagger-Android injector for DataListFragment, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.appointments.DataListFragment;

import dagger.android.AndroidInjector;

public interface DataListFragmentSubcomponent extends AndroidInjector<DataListFragment> {

    interface Builder extends AndroidInjector.Factory<DataListFragment> {
    }
}
