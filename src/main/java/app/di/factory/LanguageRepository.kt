/*
 * Fetches the SMS languages a practice supports from the remote API and hands them to the local
 * syncer. The save runs inside map, so it happens only when the response is emitted, and
 * toCompletable drops its result, leaving only completion or failure.
 */
package app.di.factory

import app.data.local.LanguageSyncer
import app.consultation.data.remote.SmsLanguageApi
import io.reactivex.Completable

class LanguageRepository(private val languageApi: SmsLanguageApi,
                         private val languageDataSource: LanguageSyncer) : LanguageSource {

    // Language syncer function
    override fun syncLanguages(practiceId: String): Completable {
        return languageApi.getSupportedSmsLanguages(practiceId)
                .map { saveLanguages(practiceId, it) }
                .toCompletable()
    }

    /**
     * Saves languages for the practice.
     */
    private fun saveLanguages(practiceId: String, languages: Array<String>) =
            languageDataSource.syncLanguages(practiceId, languages)
}
