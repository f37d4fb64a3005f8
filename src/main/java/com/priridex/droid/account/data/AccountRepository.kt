/*
 * Passes session deletion straight through to the account API and returns its Single unchanged.
 */
package com.priridex.droid.account.data

import com.priridex.droid.account.data.api.AccountApi

class AccountRepository(private val accountApi: AccountApi) {
    fun deleteSession() = accountApi.deleteSession()
}
