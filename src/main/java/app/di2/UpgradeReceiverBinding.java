package app.di2;

import com.priridex.droid.common.receiver.UpgradeReceiver;

/**
 * Builder must keep UpgradeReceiver as its type argument, matching the outer interface.
 */
public interface UpgradeReceiverBinding extends h.c.b<UpgradeReceiver> {

    public interface Builder extends h.c.b.a<UpgradeReceiver> {
    }
}
