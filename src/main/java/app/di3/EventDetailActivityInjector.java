package app.di3;

import com.priridex.droid.ray.events.EventDetailActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to EventDetailActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface EventDetailActivityInjector extends AndroidInjector<EventDetailActivity>{
    interface Factory extends AndroidInjector.Factory<EventDetailActivity> {}
}
