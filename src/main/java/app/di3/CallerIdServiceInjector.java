package app.di3;

import com.priridex.droid.ray.callerid.CallerIdService;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to CallerIdService; Factory is the matching AndroidInjector.Factory for it.
 */
public interface CallerIdServiceInjector extends AndroidInjector<CallerIdService>{
    interface Factory extends AndroidInjector.Factory<CallerIdService> {}
}
