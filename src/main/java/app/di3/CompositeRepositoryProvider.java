package app.di3;

import app.consultation.data.remote.SmsLanguageApi;
import app.data.local.LanguageSyncer;
import app.di.factory.LanguageSource;

/**
 * This provides a LanguageSource despite its name. Both the API and the syncer must be supplied,
 * and ServiceProviders.provideLanguageRepository combines them.
 */
public final class CompositeRepositoryProvider implements h.d.d<LanguageSource> {
    public static LanguageSource provideCompositeRepository(SmsLanguageApi smsLanguageApi, LanguageSyncer languageSyncer) {
        LanguageSource languageSource = ServiceProviders.provideLanguageRepository(smsLanguageApi, languageSyncer);
        h.d.h_2.e(languageSource);
        return languageSource;
    }
}
