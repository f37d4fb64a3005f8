package app.service.injection;

import com.priridex.droid.common.service.UpgradeService;

import app.base.NotificationParser;
import app.session2.PrefStore;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger members injector for UpgradeService that fills its prefStore and notificationParser
 * fields. injectMembers pulls one value from each provider and assigns them through the static
 * helpers, pref store first; the helpers can also be called directly to set either field alone.
 */
public final class UpgradeServiceInjector implements MembersInjector<UpgradeService> {
    private final Provider<PrefStore> prefStoreProvider;

    private final Provider<NotificationParser> notificationParserProvider;

    /**
     * The providers are only queried inside injectMembers, so each injection gets whatever they
     * yield at that moment.
     */
    public UpgradeServiceInjector(Provider<PrefStore> prefStoreProvider, Provider<NotificationParser> notificationParserProvider) {
        this.prefStoreProvider = prefStoreProvider;
        this.notificationParserProvider = notificationParserProvider;
    }

    @Override
    public void injectMembers(UpgradeService instance) {
        // The two assignments are independent; a failure in the first provider leaves
        // notificationParser unset.
        injectPrefStore(instance, prefStoreProvider.get());
        injectNotificationParser(instance, notificationParserProvider.get());
    }

    /**
     * Stores the pref store in prefStore.
     */
    public static void injectPrefStore(UpgradeService upgradeService, PrefStore prefStore) {
        upgradeService.prefStore = prefStore;
    }

    /**
     * Stores the notification parser in notificationParser.
     */
    public static void injectNotificationParser(UpgradeService upgradeService, NotificationParser notificationParser) {
        upgradeService.notificationParser = notificationParser;
    }
}
