package app.onboarding.inject;

import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.NetworkUtils;

import dagger.MembersInjector;

/**
 * Dagger members injector for the splash activity. Each static method writes one field directly,
 * so those fields cannot be private.
 */
public final class SplashActivityMembersInjector implements MembersInjector<ConsultOnBoardingSplashActivity> {

    public static void injectPrefs(ConsultOnBoardingSplashActivity instance,
                                   NetworkUtils prefs) {
        instance.prefs = prefs;
    }

    public static void injectNavigator(ConsultOnBoardingSplashActivity instance,
                                       ProfileDialogs navigator) {
        instance.navigator = navigator;
    }

    public static void injectSessionStore(ConsultOnBoardingSplashActivity instance,
                                          SessionManager sessionStore) {
        instance.sessionStore = sessionStore;
    }
}
