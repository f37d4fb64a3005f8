/*
 * Dagger Android injector for SupportActivity, plus a nested factory that creates it.
 */
package app.support.views;

import com.priridex.droid.common.support.SupportActivity;

import dagger.android.AndroidInjector;

public interface SupportView extends AndroidInjector<SupportActivity> {
    interface SupportPresenter extends AndroidInjector.Factory<SupportActivity> {}
}
