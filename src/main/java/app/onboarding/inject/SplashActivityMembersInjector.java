package app.onboarding.inject;

import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.NetworkUtils;

/**
 * Dagger members injector for the splash activity. Each static method writes one field directly,
 * so those fields cannot be private.
 */
public final class SplashActivityMembersInjector {

    public static void injectPrefs(ConsultOnBoardingSplashActivity instance,
                                   NetworkUtils prefs) {
        instance.networkChecker = prefs;
    }

    public static void injectNavigator(ConsultOnBoardingSplashActivity instance,
                                       ProfileDialogs navigator) {
        instance.profileRepository = navigator;
    }

    public static void injectSessionStore(ConsultOnBoardingSplashActivity instance,
                                          SessionManager sessionStore) {
        instance.accountHelper = sessionStore;
    }
}
