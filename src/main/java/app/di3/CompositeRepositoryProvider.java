/*
 * Dagger factory for a LanguageSource, built by ServiceProviders.provideLanguageRepository from
 * the SMS language API and a LanguageSyncer, each pulled from its own provider.
 */
package app.di3;

import app.consultation.data.remote.SmsLanguageApi;
import app.data.local.LanguageSyncer;
import app.di.factory.LanguageSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CompositeRepositoryProvider implements Factory<LanguageSource> {
    private final Provider<SmsLanguageApi> smsLanguageApiProvider;

    private final Provider<LanguageSyncer> languageSyncerProvider;

    public CompositeRepositoryProvider(Provider<SmsLanguageApi> smsLanguageApiProvider, Provider<LanguageSyncer> languageSyncerProvider) {
        this.smsLanguageApiProvider = smsLanguageApiProvider;
        this.languageSyncerProvider = languageSyncerProvider;
    }

    @Override
    public LanguageSource get() {
        // Both dependencies are fetched on every call and in this order, API first and then
        // syncer; nothing is cached here.
        return provideCompositeRepository(smsLanguageApiProvider.get(), languageSyncerProvider.get());
    }

    public static LanguageSource provideCompositeRepository(SmsLanguageApi smsLanguageApi, LanguageSyncer languageSyncer) {
        LanguageSource languageSource = ServiceProviders.provideLanguageRepository(smsLanguageApi, languageSyncer);
        // A null result from ServiceProviders makes this throw NullPointerException rather than
        // return it.
        Preconditions.checkNotNullFromProvides(languageSource);
        return languageSource;
    }
}
