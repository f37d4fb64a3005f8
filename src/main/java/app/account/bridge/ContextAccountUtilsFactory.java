/*
 * Builds UserSessionProvider objects. get() fetches a Context and an AccountUtils from the stored
 * providers and hands them to newInstance, which calls the constructor with them in that order.
 */
package app.account.bridge;

import android.content.Context;

import com.priridex.droid.account.utils.AccountUtils;

import javax.inject.Provider;

public final class ContextAccountUtilsFactory implements dagger.internal.Factory<UserSessionProvider> {
    public final Provider<Context> contextProvider;

    public final Provider<AccountUtils> accountUtilsProvider;

    public ContextAccountUtilsFactory(Provider<Context> contextProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        this.contextProvider = contextProvider;
        this.accountUtilsProvider = accountUtilsProvider;
    }

    /**
     * Only stores the providers; none is queried until get() runs.
     */
    public static ContextAccountUtilsFactory create(Provider<Context> contextProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        return new ContextAccountUtilsFactory(contextProvider, accountUtilsProvider);
    }

    public static UserSessionProvider newInstance(Context context, AccountUtils accountUtils) {
        return new UserSessionProvider(context, accountUtils);
    }

    @Override
    public UserSessionProvider get() {
        // No instance is kept between calls, so every get() constructs a new UserSessionProvider
        // and queries both providers again.
        return newInstance(contextProvider.get(), accountUtilsProvider.get());
    }
}
