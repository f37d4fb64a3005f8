package app.di3;

import com.priridex.droid.ray.appointments.DataListFragment;

/**
 * The Builder takes the same type argument, DataListFragment, as the outer interface.
 */
public interface DataListFragmentSubcomponent extends h.c.b<DataListFragment> {

    interface Builder extends h.c.b.a<DataListFragment> {
    }
}
