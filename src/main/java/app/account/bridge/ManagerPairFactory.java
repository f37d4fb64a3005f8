package app.account.bridge;

import app.session2.HeaderProvider;
import app.session2.SessionManager;

import javax.inject.Provider;

/**
 * Each get() builds a new SessionIdProviderImpl from the values its two providers return at call
 * time.
 */
public final class ManagerPairFactory implements dagger.internal.Factory<SessionIdProviderImpl> {
    public final Provider<SessionManager> managerProvider;

    public final Provider<HeaderProvider> settingsProvider;

    public ManagerPairFactory(Provider<SessionManager> managerProvider,
            Provider<HeaderProvider> settingsProvider) {
        this.managerProvider = managerProvider;
        this.settingsProvider = settingsProvider;
    }

    public static ManagerPairFactory create(Provider<SessionManager> managerProvider,
            Provider<HeaderProvider> settingsProvider) {
        return new ManagerPairFactory(managerProvider, settingsProvider);
    }

    public static SessionIdProviderImpl newInstance(SessionManager sessionManager,
            HeaderProvider settings) {
        return new SessionIdProviderImpl(sessionManager, settings);
    }

    @Override
    public SessionIdProviderImpl get() {
        // Providers are called left to right: the session manager first, then the HeaderProvider
        // held in settingsProvider.
        return newInstance(managerProvider.get(), settingsProvider.get());
    }
}
