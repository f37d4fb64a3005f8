@file:JvmName("CacheHeaderParser")

package app.common.resource

import com.android.volley.Cache
import com.android.volley.NetworkResponse
import com.android.volley.toolbox.HttpHeaderParser

/**
 * parse cache headers for the response
 *
 * This function creates the cache entry
 * for the response by setting creation timestamp,
 * expiration timestamp,server time,eTag and headers
 *
 * @param response is the source of information to create the cache entry
 * @return  cache entry
 */
fun parse(response: NetworkResponse): Cache.Entry {

    val cacheHitTime = System.currentTimeMillis()
    val headerMap = response.headers!!

    val timeString = headerMap["Date"]
    // Without a Date header, the server time is 0.
    val serverTime = if (timeString != null) HttpHeaderParser.parseDateAsEpoch(timeString) else 0L

    val eTag = headerMap["ETag"]

    // 180000 ms is 3 minutes and 1800000 ms is 30 minutes. Both are counted from the local hit
    // time, not the server time.
    val cacheExpirationInMillis: Long = 180000
    val softExpirationInMillis: Long = 1800000

    val entry = Cache.Entry()

    entry.data = response.data
    entry.etag = eTag
    // For example, a hit time of 1000 gives 181000 here and 1801000 on the next line.
    entry.softTtl = cacheHitTime + cacheExpirationInMillis
    entry.ttl = cacheHitTime + softExpirationInMillis
    entry.serverDate = serverTime
    entry.responseHeaders = headerMap

    return entry

}
