package app.di3;

import com.priridex.droid.ray.events.CalendarEventActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to CalendarEventActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface CalendarEventActivityInjector extends AndroidInjector<CalendarEventActivity>{
    interface Factory extends AndroidInjector.Factory<CalendarEventActivity> {}
}
