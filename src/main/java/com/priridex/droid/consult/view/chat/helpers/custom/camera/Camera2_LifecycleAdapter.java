/*
 * Routes lifecycle events of an observed owner to a Camera2 instance. ON_RESUME connects its
 * listener and ON_PAUSE disconnects it; every other event is ignored.
 */
package com.priridex.droid.consult.view.chat.helpers.custom.camera;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class Camera2_LifecycleAdapter implements GeneratedAdapter {
    public final Camera2 mReceiver;

    public Camera2_LifecycleAdapter(Camera2 receiver) {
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

        if (event == Lifecycle.Event.ON_RESUME) {
            if (!hasLogger || logger.approveCall("connectListener", 1)) {
                this.mReceiver.connectListener();
            }
            return;
        }

        if (event == Lifecycle.Event.ON_PAUSE) {
            if (!hasLogger || logger.approveCall("disconnectListener", 1)) {
                this.mReceiver.disconnectListener();
            }
        }
    }
}
