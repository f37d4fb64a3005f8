package app.di3;

import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TimelineItemDetailsActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TimelineItemDetailsActivityInjector extends AndroidInjector<TimelineItemDetailsActivity>{
    interface Factory extends AndroidInjector.Factory<TimelineItemDetailsActivity> {}
}
