package app.di3;

import com.priridex.droid.ray.home.SubscriptionRenewActivity;

import h.c.b;

/**
 * Ties b to SubscriptionRenewActivity; Factory is the matching b.a for it.
 */
public interface SubscriptionRenewActivityInjector extends b<SubscriptionRenewActivity>{
    interface Factory extends b.a<SubscriptionRenewActivity> {}
}
