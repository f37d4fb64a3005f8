/*
 * Dagger-Android injector for NearExpiryActivity, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.home.NearExpiryActivity;

public interface NearExpiryActivitySubcomponent extends dagger.android.AndroidInjector<NearExpiryActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<NearExpiryActivity> {
    }
}
