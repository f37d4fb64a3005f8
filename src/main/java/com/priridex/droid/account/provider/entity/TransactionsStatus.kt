package com.priridex.droid.account.provider.entity

import com.google.gson.annotations.SerializedName

/**
 * Gson-mapped connect_status flag. Because every parameter has a default, the class gets a no-arg
 * constructor, so the flag stays false when the JSON omits it.
 */
data class TransactionsStatus(@SerializedName("connect_status")
                              val connectStatus: Boolean = false)
