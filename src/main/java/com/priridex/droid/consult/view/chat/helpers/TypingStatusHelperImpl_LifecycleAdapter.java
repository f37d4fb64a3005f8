/*
 * Routes lifecycle events of an observed owner to a TypingStatusHelperImpl. ON_PAUSE calls onPause
 * and ON_DESTROY calls onDestroy; every other event is ignored.
 */
package com.priridex.droid.consult.view.chat.helpers;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class TypingStatusHelperImpl_LifecycleAdapter implements GeneratedAdapter {

    public final TypingStatusHelperImpl mReceiver;

    public TypingStatusHelperImpl_LifecycleAdapter(TypingStatusHelperImpl receiver) {
        this.mReceiver = receiver;
    }

    @Override
    public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny,
                            MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls made for the any-event pass are ignored, and a non-null logger must approve each
        // call before the receiver method runs.
        if (onAny) {
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("onPause", 1)) {
                this.mReceiver.onPause();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.mReceiver.onDestroy();
            }
        }
    }
}
