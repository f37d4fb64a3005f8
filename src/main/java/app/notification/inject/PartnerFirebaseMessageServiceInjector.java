package app.notification.inject;

import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;

import h.c.b;

/**
 * The Builder's type argument matches the outer interface's, PartnerFirebaseMessageService.
 */
public interface PartnerFirebaseMessageServiceInjector
        extends b<PartnerFirebaseMessageService> {

    /**
     * Builder uses the same type argument as the enclosing interface.
     */
    interface Builder extends b.a<PartnerFirebaseMessageService> {

    }

}
