package app.di3;

import com.priridex.droid.ray.events.CalendarEventActivity;

import h.c.b;

/**
 * Ties b to CalendarEventActivity; Factory is the matching b.a for it.
 */
public interface CalendarEventActivityInjector extends b<CalendarEventActivity>{
    interface Factory extends b.a<CalendarEventActivity> {}
}
