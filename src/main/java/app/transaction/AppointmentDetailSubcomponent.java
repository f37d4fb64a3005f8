/*
 * Dagger Android injector for AppointmentDetailActivity, whose nested Factory builds one for each
 * activity instance.
 */
package app.transaction;

import com.priridex.droid.transactions.view.details.AppointmentDetailActivity;

import dagger.android.AndroidInjector;

public interface AppointmentDetailSubcomponent extends AndroidInjector<AppointmentDetailActivity> {

    interface Factory extends AndroidInjector.Factory<AppointmentDetailActivity> {}
}
