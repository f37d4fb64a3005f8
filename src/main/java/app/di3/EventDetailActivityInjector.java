package app.di3;

import com.priridex.droid.ray.events.EventDetailActivity;

import h.c.b;

/**
 * Ties b to EventDetailActivity; Factory is the matching b.a for it.
 */
public interface EventDetailActivityInjector extends b<EventDetailActivity>{
    interface Factory extends b.a<EventDetailActivity> {}
}
