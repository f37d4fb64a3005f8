/*
 * Fetches the SMS languages supported for the given practice as a string array.
 */
package app.consultation.data.remote

import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Header

interface SmsLanguageApi {
    @GET("/ray/supportedsmslanguages")
    fun getSupportedSmsLanguages(
        @Header("practice-id") practiceId: String
    ): Single<Array<String>>
}
