/*
 * Holds one set of lead filter criteria, where the ALL enum values and empty lists mean no
 * filtering on that field. It counts and tests which criteria are active and writes itself to a
 * Parcel. The CREATOR reads the fields back in exactly the order writeToParcel writes them. Enums
 * are stored by ordinal, so reordering Lead.Status, Lead.Channel or Lead.Connection changes what
 * parcels already written decode to. Dates are kept as "dd-MM-yy" strings and turned into a
 * Calendar on demand.
 */
package com.priridex.droid.transactions.view.filters

import android.os.Parcel
import android.os.Parcelable
import app.base.core.common.utils.TimeUtils
import app.base.core.common.utils.writeIntValue
import app.base.core.common.utils.writeListValue
import app.base.core.common.utils.writeStringValue
import com.priridex.droid.common.utils.BaseParcelable
import com.priridex.droid.transactions.data.entity.Lead
import java.util.Calendar
import java.util.Locale

data class Filters constructor(val entityId: String = "",
                               val entityType: String = "",
                               val status: Lead.Status = Lead.Status.ALL,
                               val channel: Lead.Channel = Lead.Channel.ALL,
                               val connection: Lead.Connection = Lead.Connection.ALL,
                               val startDate: String = "",
                               val endDate: String = "",
                               val establishmentIds: List<String> = emptyList(),
                               val cityIds: List<String> = arrayListOf()) : BaseParcelable {

    companion object {
        // Reads values in the same order as writeToParcel writes them
        @JvmField
        val CREATOR: Parcelable.Creator<Filters> = BaseParcelable.create {
            it.run {
                // Connection is read before channel to match the write order, not the constructor
                // order. An ordinal outside the enum's range throws when used as an array index.
                Filters(entityId = readValue(String::class.java.classLoader) as String,
                        entityType = readValue(String::class.java.classLoader) as String,
                        status = Lead.Status.values()[readValue(Int::class.java.classLoader) as Int],
                        connection = Lead.Connection.values()[readValue(Int::class.java.classLoader) as Int],
                        channel = Lead.Channel.values()[readValue(Int::class.java.classLoader) as Int],
                        startDate = readValue(String::class.java.classLoader) as String,
                        endDate = readValue(String::class.java.classLoader) as String,
                        establishmentIds = readValue(List::class.java.classLoader) as List<String>,
                        cityIds = readValue(List::class.java.classLoader) as List<String>)
            }
        }
    }

    /**
     * Each establishment and city id counts on its own, and each non-ALL enum adds one. For
     * example, 2 establishments, 1 city and a non-ALL status give 4. Entity fields and dates are
     * never counted.
     */
    fun activeFilterCount(): Int {
        var count = 0

        if (establishmentIds.isNotEmpty()) {
            count += establishmentIds.size
        }

        if (cityIds.isNotEmpty()) {
            count += cityIds.size
        }

        if (status != Lead.Status.ALL) {
            count++
        }

        if (connection != Lead.Connection.ALL) {
            count++
        }

        if (channel != Lead.Channel.ALL) {
            count++
        }

        return count
    }

    /**
     * This uses none of the instance's fields and parses the string with the pattern "dd-MM-yy".
     * For example, "05-03-24" gives day 5 of month 3.
     */
    fun toCalendar(date : String, locale: Locale): Calendar = Calendar
            .getInstance().apply { time = TimeUtils.parseTimestamp(date, "dd-MM-yy", locale) }

    /**
     * This is true exactly when activeFilterCount() is above zero, and it also ignores dates and
     * entity fields.
     */
    fun hasAnyFilter() = cityIds.isNotEmpty() || establishmentIds.isNotEmpty()
            || (status != Lead.Status.ALL) || (connection != Lead.Connection.ALL) || (channel != Lead.Channel.ALL)

    /**
     * These are the same tests as hasAnyFilter with the channel check left out, so a filter on
     * channel alone gives false.
     */
    fun hasFilterExceptChannel() = cityIds.isNotEmpty() || establishmentIds.isNotEmpty()
            || (status != Lead.Status.ALL) || (connection != Lead.Connection.ALL)

    fun isBookChannel() = channel == Lead.Channel.BOOK

    /**
     * Enums are written as ordinals, and this order must stay in step with CREATOR.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringValue(entityId)
        dest.writeStringValue(entityType)
        dest.writeIntValue(status.ordinal)
        dest.writeIntValue(connection.ordinal)
        dest.writeIntValue(channel.ordinal)
        dest.writeStringValue(startDate)
        dest.writeStringValue(endDate)
        dest.writeListValue(establishmentIds)
        dest.writeListValue(cityIds)
    }
}
