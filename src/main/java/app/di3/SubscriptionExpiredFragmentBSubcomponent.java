/*
 * Dagger-Android injector for SubscriptionExpiredFragment; the nested Builder is the factory that
 * creates that injector.
 */
package app.di3;

import com.priridex.droid.ray.home.SubscriptionExpiredFragment;

import dagger.android.AndroidInjector;

public interface SubscriptionExpiredFragmentBSubcomponent extends AndroidInjector<SubscriptionExpiredFragment> {

    interface Builder extends AndroidInjector.Factory<SubscriptionExpiredFragment> {
    }
}
