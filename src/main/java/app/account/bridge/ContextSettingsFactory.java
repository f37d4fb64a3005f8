/*
 * Builds NotificationSyncer objects from three providers. get() takes a Context, a HeaderProvider
 * and a ResultCallback and passes them in that order to newInstance, which forwards them to the
 * NotificationSyncer constructor.
 */
package app.account.bridge;

import android.content.Context;

import app.session2.HeaderProvider;
import app.session2.ResultCallback;

import javax.inject.Provider;

public final class ContextSettingsFactory implements dagger.internal.Factory<NotificationSyncer> {
    public final Provider<Context> contextProvider;

    public final Provider<HeaderProvider> settingsProvider;

    /**
     * Supplies the ResultCallback that newInstance receives as its third argument.
     */
    public final Provider<ResultCallback> handlerProvider;

    /**
     * Holds the providers without calling them.
     */
    public ContextSettingsFactory(Provider<Context> contextProvider,
            Provider<HeaderProvider> settingsProvider, Provider<ResultCallback> handlerProvider) {
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.handlerProvider = handlerProvider;
    }

    public static ContextSettingsFactory create(Provider<Context> contextProvider,
            Provider<HeaderProvider> settingsProvider, Provider<ResultCallback> handlerProvider) {
        return new ContextSettingsFactory(contextProvider, settingsProvider, handlerProvider);
    }

    public static NotificationSyncer newInstance(Context context, HeaderProvider settings,
            ResultCallback resultCallback) {
        return new NotificationSyncer(context, settings, resultCallback);
    }

    @Override
    public NotificationSyncer get() {
        // The providers are queried on every call, context first, and a new NotificationSyncer is
        // built each time.
        return newInstance(contextProvider.get(), settingsProvider.get(), handlerProvider.get());
    }
}
