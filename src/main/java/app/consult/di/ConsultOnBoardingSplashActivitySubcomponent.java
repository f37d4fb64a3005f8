/*
 * Declares the Dagger Android injector for ConsultOnBoardingSplashActivity, with a nested factory
 * that creates it for a given activity.
 */
package app.consult.di;

import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import dagger.android.AndroidInjector;

public interface ConsultOnBoardingSplashActivitySubcomponent extends
        AndroidInjector<ConsultOnBoardingSplashActivity> {


    interface ConsultOnBoardingSplashActivitySubcomponentFactory
            extends AndroidInjector.Factory<ConsultOnBoardingSplashActivity> {

    }
}
