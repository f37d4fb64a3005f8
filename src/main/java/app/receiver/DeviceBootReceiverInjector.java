package app.receiver;

import com.priridex.droid.common.receiver.DeviceBootReceiver;

import app.session2.ActionListener;

public final class DeviceBootReceiverInjector implements h.b<DeviceBootReceiver> {


    public static void injectMembers(DeviceBootReceiver deviceBootReceiver, ActionListener actionListener) {
        // Assigns the listener as given, with no null check; the field must stay accessible.
        deviceBootReceiver.actionListener = actionListener;
    }
}
