/*
 * Dagger Android injector for PrimePurchaseFlowActivity, whose nested Factory builds one for each
 * activity instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.onboarding.PrimePurchaseFlowActivity;

import dagger.android.AndroidInjector;

public interface PrimePurchaseFlowSubcomponent extends AndroidInjector<PrimePurchaseFlowActivity> {

    interface Factory extends AndroidInjector.Factory<PrimePurchaseFlowActivity> {}
}
