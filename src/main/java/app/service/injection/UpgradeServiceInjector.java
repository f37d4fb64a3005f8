package app.service.injection;

import com.priridex.droid.common.service.UpgradeService;

import app.base.NotificationParser;
import app.session2.PrefStore;

import h.b;

public final class UpgradeServiceInjector implements b<UpgradeService> {
    /**
     * Stores the pref store in rayCursorHelper; the field name does not follow the type.
     */
    public static void injectFirstDependency(UpgradeService upgradeService, PrefStore prefStore) {
        upgradeService.rayCursorHelper = prefStore;
    }

    /**
     * Stores the notification parser in instantSyncHelper.
     */
    public static void injectSecondDependency(UpgradeService upgradeService, NotificationParser notificationParser) {
        upgradeService.instantSyncHelper = notificationParser;
    }
}
