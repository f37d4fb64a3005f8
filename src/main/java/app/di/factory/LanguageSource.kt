/*
 * Contract for syncing a practice's languages, reporting only completion or failure.
 */
package app.di.factory

import io.reactivex.Completable

interface LanguageSource {
    fun syncLanguages(practiceId: String): Completable
}
