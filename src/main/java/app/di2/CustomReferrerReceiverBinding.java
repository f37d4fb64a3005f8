/*
 * Declares the injector for CustomReferrerReceiver and the nested factory type that creates one.
 */
package app.di2;

import com.priridex.droid.common.receiver.CustomReferrerReceiver;

import dagger.android.AndroidInjector;

public interface CustomReferrerReceiverBinding extends AndroidInjector<CustomReferrerReceiver> {

    public interface Builder extends AndroidInjector.Factory<CustomReferrerReceiver> {
    }
}
