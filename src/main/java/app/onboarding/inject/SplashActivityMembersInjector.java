/*
 * Static setters that write three dependencies straight into ConsultOnBoardingSplashActivity
 * fields. The class holds no providers and has no injectMembers, so the caller resolves each value
 * and calls the setters itself.
 */
package app.onboarding.inject;

import com.priridex.droid.consult.onboarding.ConsultOnBoardingSplashActivity;

import app.session2.ProfileDialogs;
import app.session2.SessionManager;
import app.util.NetworkUtils;

public final class SplashActivityMembersInjector {

    public static void injectNetworkChecker(ConsultOnBoardingSplashActivity instance,
                                            NetworkUtils networkChecker) {
        instance.networkChecker = networkChecker;
    }

    public static void injectProfileRepository(ConsultOnBoardingSplashActivity instance,
                                               ProfileDialogs profileRepository) {
        instance.profileRepository = profileRepository;
    }

    /**
     * The SessionManager goes into the activity field accountHelper, not into a field named
     * sessionStore.
     */
    public static void injectSessionStore(ConsultOnBoardingSplashActivity instance,
                                          SessionManager sessionStore) {
        instance.accountHelper = sessionStore;
    }
}
