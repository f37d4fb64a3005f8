/*
 * Dagger Android injector for TransactionOnBoardingActivity, whose nested Factory creates one
 * injector for each activity instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.onboarding.TransactionOnBoardingActivity;

import dagger.android.AndroidInjector;

public interface TransactionOnBoardingSubcomponent extends AndroidInjector<TransactionOnBoardingActivity> {

    interface Factory extends AndroidInjector.Factory<TransactionOnBoardingActivity> {}
}
