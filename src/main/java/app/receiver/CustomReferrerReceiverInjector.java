/*
 * Injects a DeeplinkHandler into the deeplinkHandler field of a CustomReferrerReceiver. The
 * instance method pulls a value from the stored Provider and hands it to the static overload,
 * which does the assignment.
 */
package app.receiver;

import com.priridex.droid.common.receiver.CustomReferrerReceiver;

import app.deeplink.DeeplinkHandler;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomReferrerReceiverInjector implements MembersInjector<CustomReferrerReceiver> {
    private final Provider<DeeplinkHandler> deeplinkHandlerProvider;

    public CustomReferrerReceiverInjector(Provider<DeeplinkHandler> deeplinkHandlerProvider) {
        this.deeplinkHandlerProvider = deeplinkHandlerProvider;
    }

    @Override
    public void injectMembers(CustomReferrerReceiver instance) {
        // The Provider is asked once for each receiver injected, at injection time.
        injectMembers(instance, deeplinkHandlerProvider.get());
    }

    public static void injectMembers(CustomReferrerReceiver customReferrerReceiver, DeeplinkHandler deeplinkHandler) {
        customReferrerReceiver.deeplinkHandler = deeplinkHandler;
    }
}
