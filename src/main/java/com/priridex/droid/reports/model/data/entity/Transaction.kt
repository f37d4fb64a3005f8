/*
 * Holds two snapshots with the same set of report figures, one under current_data and one under
 * previous_data, as Gson reads them from JSON using the snake_case names in each SerializedName.
 */
package com.priridex.droid.reports.model.data.entity

import com.google.gson.annotations.SerializedName

data class Transaction(
        @SerializedName("current_data")
        val currentData: TransactionData,

        @SerializedName("previous_data")
        val previousData: TransactionData
){
    /**
     * Every parameter has a default, so Kotlin also emits a no-argument constructor that Gson can
     * use; a key missing from the JSON then keeps its default of zero or an empty string.
     */
    data class TransactionData(

            @SerializedName("currency")
            val currency: String = "",

            @SerializedName("current_balance")
            val currentBalance: Double = 0.0,

            @SerializedName("opening_balance")
            val openingBalance: Double = 0.0,

            @SerializedName("closing_balance")
            val closingBalance: Double = 0.0,

            @SerializedName("total_credits")
            val totalCredits: Double = 0.0,

            @SerializedName("total_debits")
            val totalDebits: Double = 0.0,

            @SerializedName("unique_leads")
            val uniqueLeads: Int = 0,

            @SerializedName("calls")
            val calls: Int = 0,

            @SerializedName("appointments")
            val appointments: Int = 0,

            @SerializedName("from")
            val from: String = "",

            @SerializedName("to")
            val to: String = "",

            @SerializedName("response_count")
            val responseCount: Int = 0,

            @SerializedName("page_number")
            val pageNumber: Int = 0,

            @SerializedName("group_id")
            val groupId: Int = 0

    )
}
