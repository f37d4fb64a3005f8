package app.di2;

import com.priridex.droid.common.receiver.DeviceBootReceiver;

/**
 * Builder must keep DeviceBootReceiver as its type argument, matching the outer interface.
 */
public interface DeviceBootReceiverBinding extends h.c.b<DeviceBootReceiver> {

    public interface Builder extends h.c.b.a<DeviceBootReceiver> {
    }
}
