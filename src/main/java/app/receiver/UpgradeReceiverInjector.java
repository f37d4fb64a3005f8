package app.receiver;

import com.priridex.droid.common.receiver.UpgradeReceiver;

import app.session2.SessionManager;

public final class UpgradeReceiverInjector implements h.b<UpgradeReceiver> {


    public static void injectMembers(UpgradeReceiver upgradeReceiver, SessionManager sessionManager) {
        // Stores the manager directly, with no null check; the field must stay non-private.
        upgradeReceiver.sessionManager = sessionManager;
    }
}
