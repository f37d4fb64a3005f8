/*
 * Injects an ActionListener into a DeviceBootReceiver. injectMembers fetches one from the stored
 * Provider and passes it to the static overload, which writes it to the actionListener field.
 */
package app.receiver;

import com.priridex.droid.common.receiver.DeviceBootReceiver;

import app.session2.ActionListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeviceBootReceiverInjector implements MembersInjector<DeviceBootReceiver> {
    private final Provider<ActionListener> actionListenerProvider;

    public DeviceBootReceiverInjector(Provider<ActionListener> actionListenerProvider) {
        this.actionListenerProvider = actionListenerProvider;
    }

    @Override
    public void injectMembers(DeviceBootReceiver instance) {
        injectMembers(instance, actionListenerProvider.get());
    }

    /**
     * Being static, this lets code that already holds an ActionListener inject it without a
     * Provider or an injector instance.
     */
    public static void injectMembers(DeviceBootReceiver deviceBootReceiver, ActionListener actionListener) {
        deviceBootReceiver.actionListener = actionListener;
    }
}
