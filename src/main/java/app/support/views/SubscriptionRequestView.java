/*
 * Dagger Android injector for SubscriptionRequestActivity, with its nested factory interface for
 * creating injector instances.
 */
package app.support.views;

import com.priridex.droid.common.support.SubscriptionRequestActivity;

import dagger.android.AndroidInjector;

public interface SubscriptionRequestView extends AndroidInjector<SubscriptionRequestActivity> {

    interface SubscriptionRequestPresenter
            extends AndroidInjector.Factory<SubscriptionRequestActivity> {}
}
