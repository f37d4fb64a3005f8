package app.notification.injection;

import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;

import app.base.NotificationHandler;

import h.b;

public final class PartnerFirebaseMessageServiceFieldInjector
        implements b<PartnerFirebaseMessageService> {

    /**
     * This assigns tokenHandler directly from another package, so that field must stay public; a
     * null handler is stored as given.
     */
    public static void injectField(PartnerFirebaseMessageService instance,
                                   NotificationHandler tokenHandler) {
        instance.tokenHandler = tokenHandler;
    }

}
