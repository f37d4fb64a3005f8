/*
 * Dagger-Android injector for CalendarWidgetFragment, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.widgets.CalendarWidgetFragment;

import dagger.android.AndroidInjector;

public interface CalendarWidgetFragmentSubcomponent extends AndroidInjector<CalendarWidgetFragment> {
    interface Builder extends AndroidInjector.Factory<CalendarWidgetFragment> {
    }
}
