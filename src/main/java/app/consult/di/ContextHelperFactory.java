/*
 * Provides ConsultPreferences to Dagger. get() fetches a Context from the injected provider on
 * each call and passes it to provideInstance, which builds the preferences through
 * ConsultModule.provideConsultPreferences. create() builds the factory without using the
 * constructor directly.
 */
package app.consult.di;

import android.content.Context;

import app.consult.api.ConsultPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextHelperFactory implements Factory<ConsultPreferences> {
    @Override
    public ConsultPreferences get() {
        return provideInstance(this.contextProvider.get());
    }

    private final Provider<Context> contextProvider;


    public ContextHelperFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static ContextHelperFactory create(Provider<Context> contextProvider) {
        return new ContextHelperFactory(contextProvider);
    }

    public static ConsultPreferences provideInstance(Context contextRef) {
        ConsultPreferences preferences = ConsultModule.provideConsultPreferences(contextRef);
        // Throws when the module returns null, so injection sites never receive null preferences.
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }

}
