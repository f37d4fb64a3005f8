package app.di3;

import com.priridex.droid.ray.home.SubscriptionExpiredFragment;

/**
 * This shares its type argument with SubscriptionExpiredFragmentBSubcomponent.
 */
public interface SubscriptionExpiredFragmentSubcomponent extends h.c.b<SubscriptionExpiredFragment> {

    interface Builder extends h.c.b.a<SubscriptionExpiredFragment> {
    }
}
