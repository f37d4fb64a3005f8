package app.di3;

import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity;

import h.c.b;

/**
 * Ties b to TimelineItemDetailsActivity; Factory is the matching b.a for it.
 */
public interface TimelineItemDetailsActivityInjector extends b<TimelineItemDetailsActivity>{
    interface Factory extends b.a<TimelineItemDetailsActivity> {}
}
