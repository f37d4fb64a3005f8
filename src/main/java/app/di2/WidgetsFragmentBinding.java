/*
 * Declares the injector for WidgetsFragment and the nested factory type that creates it.
 */
package app.di2;

import com.priridex.droid.home.WidgetsFragment;

import dagger.android.AndroidInjector;

public interface WidgetsFragmentBinding extends AndroidInjector<WidgetsFragment> {

    public interface Builder extends AndroidInjector.Factory<WidgetsFragment> {
    }
}
