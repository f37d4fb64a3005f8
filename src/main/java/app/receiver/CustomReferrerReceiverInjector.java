package app.receiver;

import com.priridex.droid.common.receiver.CustomReferrerReceiver;

import app.deeplink.DeeplinkHandler;

public final class CustomReferrerReceiverInjector implements h.b<CustomReferrerReceiver> {


    public static void injectMembers(CustomReferrerReceiver customReferrerReceiver, DeeplinkHandler deeplinkHandler) {
        // Plain field assignment with no null check, so the field must stay non-private.
        customReferrerReceiver.deeplinkHandler = deeplinkHandler;
    }
}
