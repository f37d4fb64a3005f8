/*
 * Builds SessionIdProviderImpl objects from a SessionManager and a HeaderProvider. get() fetches
 * both from the stored providers and passes them to newInstance, which hands them to the
 * constructor in the same order.
 */
package app.account.bridge;

import app.session2.HeaderProvider;
import app.session2.SessionManager;

import javax.inject.Provider;

public final class ManagerPairFactory implements dagger.internal.Factory<SessionIdProviderImpl> {
    public final Provider<SessionManager> sessionManagerProvider;

    /**
     * Holds the HeaderProvider source; newInstance receives its value under the parameter name
     * requestManager.
     */
    public final Provider<HeaderProvider> requestManagerProvider;

    public ManagerPairFactory(Provider<SessionManager> sessionManagerProvider,
            Provider<HeaderProvider> requestManagerProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.requestManagerProvider = requestManagerProvider;
    }

    public static ManagerPairFactory create(Provider<SessionManager> sessionManagerProvider,
            Provider<HeaderProvider> requestManagerProvider) {
        return new ManagerPairFactory(sessionManagerProvider, requestManagerProvider);
    }

    /**
     * Callers that already have both dependencies can use this directly and bypass the providers.
     * Each call makes a new instance.
     */
    public static SessionIdProviderImpl newInstance(SessionManager sessionManager,
            HeaderProvider requestManager) {
        return new SessionIdProviderImpl(sessionManager, requestManager);
    }

    @Override
    public SessionIdProviderImpl get() {
        // Providers are called left to right: the session manager first, then the HeaderProvider
        // held in requestManagerProvider.
        return newInstance(sessionManagerProvider.get(), requestManagerProvider.get());
    }
}
