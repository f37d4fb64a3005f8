/*
 * Declares the Dagger AndroidInjector for SplashActivity, and its nested Builder is the matching
 * AndroidInjector.Factory.
 */
package app.splash;

import com.priridex.droid.splash.view.SplashActivity;

import dagger.android.AndroidInjector;

public interface SplashActivityInjector extends AndroidInjector<SplashActivity> {
    interface Builder extends AndroidInjector.Factory<SplashActivity> {
    }
}
