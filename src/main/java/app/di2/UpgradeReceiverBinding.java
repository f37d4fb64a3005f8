/*
 * Declares the injector for UpgradeReceiver and the nested factory type that creates it.
 */
package app.di2;

import com.priridex.droid.common.receiver.UpgradeReceiver;

import dagger.android.AndroidInjector;

public interface UpgradeReceiverBinding extends AndroidInjector<UpgradeReceiver> {

    public interface Builder extends AndroidInjector.Factory<UpgradeReceiver> {
    }
}
