/*
 * Models a server response of balance totals, lead counts, a budget level and offers, filled by
 * Gson through the SerializedName keys and passed between Android components as a Parcelable.
 * Leads nests BudgetDetails, BudgetLevel and Offers, and BudgetDetails and Offers parcel
 * themselves with their own writeToParcel and CREATOR pairs. Each writeToParcel writes values in a
 * fixed order and the matching CREATOR reads them back positionally in that same order, so the two
 * must always change together. Two helpers turn the spent and remaining budget into formatted
 * currency text.
 */
package com.priridex.droid.transactions.data.entity

import android.os.Parcel
import app.util.PhoneUtils
import app.util.writeValues
import com.google.gson.annotations.SerializedName
import com.priridex.droid.common.utils.BaseParcelable

/***
 * Top level response model holding the balance summary, the leads and the offers.
 */
data class Leads(@SerializedName("currency")
                 val currency: String? = "",

                 @SerializedName("current_balance")
                 val currentBalance: Double = 0.0, //Current budget remaining

                 @SerializedName("opening_balance")
                 val openingBalance: Double = 0.0,

                 @SerializedName("closing_balance")
                 val closingBalance: Double = 0.0,

                 @SerializedName("appointments")
                 val appointments: Int = 0,

                 @SerializedName("calls")
                 val calls: Int = 0,

                 @SerializedName("total_credits")
                 val totalCredits: Double = 0.0,

                 @SerializedName("total_debits")
                 val totalDebits: Double = 0.0, // Budget spent

                 @SerializedName("unique_leads")
                 val leadsUnique: Int = 0,

                 @SerializedName("leads")
                 val leads: List<Lead> = emptyList(),

                 @SerializedName("from")
                 val from: String? = "",

                 @SerializedName("to")
                 val to: String? = "",

                 @SerializedName("practice_id")
                 val practiceId: Int = 0,

                 @SerializedName("response_count")
                 val responseCount: Int = 0,

                 @SerializedName("page_number")
                 val pageNumber: Int = 0,

                 @SerializedName("budget_details")
                 val budgetDetails: BudgetDetails?,
                 @SerializedName("offers")
                 val offers: List<Offers>? = emptyList(),

                 @SerializedName("not_charged_leads")
                 val leadsNotCharged: Int = 0,

                 @SerializedName("refunded_leads")
                 val leadsRefunded: Int = 0): BaseParcelable {

    //Holds whether the remaining budget is high, low or exhausted
    data class BudgetDetails(@SerializedName("level") val level: BudgetLevel): BaseParcelable {

        /**
         * CREATOR restores the level from the single String that writeToParcel writes.
         */
        companion object {
            @JvmField
            val CREATOR = BaseParcelable.creator { parcel: Parcel ->
                val level = BudgetLevel.valueOf(parcel.readValue(String::class.java.classLoader) as String)
                // valueOf is case-sensitive and throws IllegalArgumentException for any text that
                // is not one of the four constant names; a level written as "LOW" restores LOW.
                BudgetDetails(level)
            }
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            // The constant name is written so that CREATOR can restore it with valueOf
            dest.writeValues(level.name)
        }
    }

    // All six fields are non-null with empty or zero defaults, which is why CREATOR casts every
    // read to a non-null type.
    data class Offers(@SerializedName("coupon_code") val coupon_code: String = "",
                      @SerializedName("description") val description: String = "",
                      @SerializedName("amount_type") val amount_type: String = "",
                      @SerializedName("amount") val amount: Int = 0,
                      @SerializedName("type") val type: String = "",
                      @SerializedName("valid_till") val valid_till: String = ""): BaseParcelable {

        companion object {
            @JvmField
            val CREATOR = BaseParcelable.creator { parcel: Parcel ->
                val coupon_code = parcel.readValue(String::class.java.classLoader) as String
                // Reads follow the constructor order, matching writeToParcel field for field.
                val description = parcel.readValue(String::class.java.classLoader) as String
                val amount_type = parcel.readValue(String::class.java.classLoader) as String
                // amount comes back as a boxed Integer and the cast to Int unboxes it.
                val amount = parcel.readValue(Int::class.java.classLoader) as Int
                val type = parcel.readValue(String::class.java.classLoader) as String
                val valid_till = parcel.readValue(String::class.java.classLoader) as String
                Offers(coupon_code, description, amount_type, amount, type, valid_till)
            }
        }

        /**
         * Writes must stay in this order, because CREATOR reads positionally; swapping two String
         * fields here would silently swap their values on restore with no error.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeValues(coupon_code)
            dest.writeValues(description)
            dest.writeValues(amount_type)
            dest.writeValues(amount)
            dest.writeValues(type)
            dest.writeValues(valid_till)

        }

    }

    // BudgetDetails parcels a constant by its name, not by stringValue.
    enum class BudgetLevel(val stringValue: String) {
        HIGH("HIGH"),
        LOW("LOW"),
        EXHAUSTED("EXHAUSTED"),
        EMPTY("")
    }

    // The leads list and the paging fields are not parcelled
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // These thirteen values are read back one by one in the same order by CREATOR, so a new
        // field has to be added at the same position in both.
        dest.writeValues(currency)
        dest.writeValues(currentBalance)
        dest.writeValues(openingBalance)
        dest.writeValues(closingBalance)
        dest.writeValues(appointments)
        dest.writeValues(calls)
        dest.writeValues(totalCredits)
        dest.writeValues(totalDebits)
        dest.writeValues(leadsUnique)
        dest.writeValues(from)
        dest.writeValues(to)
        dest.writeValues(budgetDetails)
        dest.writeValues(offers)
    }

    companion object {
        /**
         * Pattern of two-digit day, month and year followed by 24-hour hours, minutes and seconds.
         */
        const val API_DATE_FORMAT = "dd-MM-yy HH:mm:ss"

        /**
         * After a round trip through the parcel, practiceId, leadsNotCharged and leadsRefunded are
         * also reset to 0, whatever they held before.
         */
        @JvmField
        val CREATOR = BaseParcelable.creator { parcel: Parcel ->
            val currency = parcel.readValue(String::class.java.classLoader) as String?
            val currentBalance = parcel.readValue(Double::class.java.classLoader) as Double
            val openingBalance = parcel.readValue(Double::class.java.classLoader) as Double
            val closingBalance = parcel.readValue(Double::class.java.classLoader) as Double
            val appointments = parcel.readValue(Int::class.java.classLoader) as Int
            val calls = parcel.readValue(Int::class.java.classLoader) as Int
            val totalCredits = parcel.readValue(Double::class.java.classLoader) as Double
            val totalDebits = parcel.readValue(Double::class.java.classLoader) as Double
            val leadsUnique = parcel.readValue(Int::class.java.classLoader) as Int
            // Like currency, from and to are nullable fields, so they are cast to String? and a
            // null read does not throw, while the numeric fields are cast to non-null types.
            val from = parcel.readValue(String::class.java.classLoader) as String?
            val to = parcel.readValue(String::class.java.classLoader) as String?
            val budgetDetails = parcel.readValue(BudgetDetails::class.java.classLoader) as BudgetDetails?
            val offers = parcel.readValue(Offers::class.java.classLoader) as List<Offers>?

            Leads(
                currency, currentBalance, openingBalance, closingBalance, appointments, calls,
                totalCredits, totalDebits, leadsUnique, listOf(), from, to, 0,0,0,
                budgetDetails, offers, 0, 0
            )
        }
    }

    // Only a null currency falls back to "INR"; any non-null value is passed to
    // PhoneUtils.formatCurrency unchanged, together with totalDebits.
    fun getFormattedBudgetSpent(): String = PhoneUtils.formatCurrency(currency ?: "INR", totalDebits)

    // Uses the same currency fallback as getFormattedBudgetSpent, applied to currentBalance.
    fun getFormattedCurrentBalance(): String = PhoneUtils.formatCurrency(currency ?: "INR", currentBalance)
}
