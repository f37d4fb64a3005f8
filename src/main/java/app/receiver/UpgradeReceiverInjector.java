/*
 * Sets the sessionManager field of an UpgradeReceiver from a Provider of SessionManager. The
 * instance injectMembers gets the value, and the static overload assigns it.
 */
package app.receiver;

import com.priridex.droid.common.receiver.UpgradeReceiver;

import app.session2.SessionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeReceiverInjector implements MembersInjector<UpgradeReceiver> {
    private final Provider<SessionManager> sessionManagerProvider;

    public UpgradeReceiverInjector(Provider<SessionManager> sessionManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
    }

    @Override
    public void injectMembers(UpgradeReceiver instance) {
        // A new get call is made for each receiver injected; whether the same SessionManager comes
        // back is up to the Provider.
        injectMembers(instance, sessionManagerProvider.get());
    }

    public static void injectMembers(UpgradeReceiver upgradeReceiver, SessionManager sessionManager) {
        upgradeReceiver.sessionManager = sessionManager;
    }
}
