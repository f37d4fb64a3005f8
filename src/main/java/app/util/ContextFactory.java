/*
 * Builds a Dagger factory that makes a NetworkUtils from the Context its provider supplies. get()
 * asks the provider and calls the constructor on every call, so each call returns a new instance.
 */
package app.util;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ContextFactory implements Factory<NetworkUtils> {
    public final Provider<Context> contextProvider;

    public ContextFactory(Provider<Context> provider) {
        this.contextProvider = provider;
    }

    public static ContextFactory create(Provider<Context> provider) {
        return new ContextFactory(provider);
    }

    public static NetworkUtils newInstance(Context context) {
        return new NetworkUtils(context);
    }

    @Override
    public NetworkUtils get() {
        return newInstance(this.contextProvider.get());
    }
}
