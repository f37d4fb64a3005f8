/*
 * Declares the injector for HomeActivity and the nested factory type that creates it.
 */
package app.di2;

import com.priridex.droid.home.HomeActivity;

import dagger.android.AndroidInjector;

public interface HomeActivityBinding extends AndroidInjector<HomeActivity> {

    public interface Builder extends AndroidInjector.Factory<HomeActivity> {
    }
}
