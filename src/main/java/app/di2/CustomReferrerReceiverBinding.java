package app.di2;

import com.priridex.droid.common.receiver.CustomReferrerReceiver;

/**
 * Builder must keep CustomReferrerReceiver as its type argument, matching the outer interface.
 */
public interface CustomReferrerReceiverBinding extends h.c.b<CustomReferrerReceiver> {

    public interface Builder extends h.c.b.a<CustomReferrerReceiver> {
    }
}
