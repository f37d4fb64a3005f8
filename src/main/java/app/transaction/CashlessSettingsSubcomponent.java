/*
 * Dagger Android injector for CashlessSettingsActivity, whose nested Factory builds one for each
 * activity instance.
 */
package app.transaction;

import com.priridex.droid.transactions.settings.CashlessSettingsActivity;

import dagger.android.AndroidInjector;

public interface CashlessSettingsSubcomponent extends AndroidInjector<CashlessSettingsActivity> {

    interface Factory extends AndroidInjector.Factory<CashlessSettingsActivity> {}
}
