/*
 * Dagger-Android injector for SubscriptionExpiredFragment; the nested Builder is the factory that
 * creates it.
 */
package app.di3;

import com.priridex.droid.ray.home.SubscriptionExpiredFragment;

public interface SubscriptionExpiredFragmentSubcomponent extends dagger.android.AndroidInjector<SubscriptionExpiredFragment> {

    interface Builder extends dagger.android.AndroidInjector.Factory<SubscriptionExpiredFragment> {
    }
}
