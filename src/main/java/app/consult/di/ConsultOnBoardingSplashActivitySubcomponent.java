package app.consult.di;

import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import h.c.b;

/**
 * Typed to ConsultOnBoardingSplashActivity; the nested factory must name the same type.
 */
public interface ConsultOnBoardingSplashActivitySubcomponent extends
        b<ConsultOnBoardingSplashActivity> {


    interface ConsultOnBoardingSplashActivitySubcomponentFactory
            extends b.a<ConsultOnBoardingSplashActivity> {

    }
}
