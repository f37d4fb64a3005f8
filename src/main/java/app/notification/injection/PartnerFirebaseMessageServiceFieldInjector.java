/*
 * Fills the tokenHandler field of a PartnerFirebaseMessageService with a NotificationHandler. The
 * provider passed at construction is asked once per injectMembers call, so each injected service
 * gets whatever that provider returns at that moment. The static injectTokenHandler sets the field
 * directly with a handler obtained some other way.
 */
package app.notification.injection;

import com.priridex.droid.notification.firebase.PartnerFirebaseMessageService;

import app.base.NotificationHandler;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PartnerFirebaseMessageServiceFieldInjector
        implements MembersInjector<PartnerFirebaseMessageService> {

    private final Provider<NotificationHandler> tokenHandlerProvider;

    public PartnerFirebaseMessageServiceFieldInjector(Provider<NotificationHandler> tokenHandlerProvider) {
        this.tokenHandlerProvider = tokenHandlerProvider;
    }

    public static MembersInjector<PartnerFirebaseMessageService> create(
            Provider<NotificationHandler> tokenHandlerProvider) {
        return new PartnerFirebaseMessageServiceFieldInjector(tokenHandlerProvider);
    }

    @Override
    public void injectMembers(PartnerFirebaseMessageService instance) {
        injectTokenHandler(instance, tokenHandlerProvider.get());
    }

    public static void injectTokenHandler(PartnerFirebaseMessageService instance,
                                          NotificationHandler tokenHandler) {
        instance.tokenHandler = tokenHandler;
    }

}
