/*
 * Declares the Retrofit GET that returns the roles policy, plus a factory that builds the
 * implementation from a supplied Retrofit instance.
 */
package com.priridex.droid.account.roles

import com.priridex.droid.account.roles.entity.RolesPolicy
import io.reactivex.Single
import retrofit2.Retrofit
import retrofit2.http.GET

interface RolesApi {

    @GET("/roles")
    fun getRoles(): Single<RolesPolicy>

    companion object {
        fun create(retrofit: Retrofit): RolesApi {
            return retrofit.create(RolesApi::class.java)
        }
    }
}
