package app.service.injection;

import com.priridex.droid.common.service.UpgradeService;

import app.base.NotificationParser;
import app.session2.PrefStore;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpgradeServiceInjector implements MembersInjector<UpgradeService> {
    private final Provider<PrefStore> prefStoreProvider;

    private final Provider<NotificationParser> notificationParserProvider;

    public UpgradeServiceInjector(Provider<PrefStore> prefStoreProvider, Provider<NotificationParser> notificationParserProvider) {
        this.prefStoreProvider = prefStoreProvider;
        this.notificationParserProvider = notificationParserProvider;
    }

    @Override
    public void injectMembers(UpgradeService instance) {
        injectFirstDependency(instance, prefStoreProvider.get());
        injectSecondDependency(instance, notificationParserProvider.get());
    }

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
