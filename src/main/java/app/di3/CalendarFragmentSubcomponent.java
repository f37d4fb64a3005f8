/*
 * Dagger-Android injector for CalendarFragment, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.calendar.CalendarFragment;

import dagger.android.AndroidInjector;

public interface CalendarFragmentSubcomponent extends AndroidInjector<CalendarFragment> {
    interface Builder extends AndroidInjector.Factory<CalendarFragment> {
    }
}
