/*
 * Declares a Retrofit DELETE call on the sessions path and a factory that builds the
 * implementation from a given Retrofit instance.
 */
package com.priridex.droid.account.data.api

import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.DELETE

interface AccountApi {

    /**
     * A leading slash makes Retrofit resolve this path from the host root, not under any path in
     * the base URL.
     */
    @DELETE(Urls.SESSIONS)
    fun deleteSession(): Single<Any>

    companion object {
        fun create(retroFit: Retrofit): AccountApi {
            return retroFit.create(AccountApi::class.java)
        }
    }

    object Urls {
        const val SESSIONS = "/sessions"
    }

}
