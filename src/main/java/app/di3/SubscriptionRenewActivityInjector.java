package app.di3;

import com.priridex.droid.ray.home.SubscriptionRenewActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to SubscriptionRenewActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface SubscriptionRenewActivityInjector extends AndroidInjector<SubscriptionRenewActivity>{
    interface Factory extends AndroidInjector.Factory<SubscriptionRenewActivity> {}
}
