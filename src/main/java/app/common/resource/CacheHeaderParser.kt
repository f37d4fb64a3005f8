package app.common.resource

import g.a.a.n.a
import g.a.a.n.g_2
import g.a.a.n.t.d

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
fun parse(response: g_2): a.a_2 {

    val cacheHitTime = System.currentTimeMillis()
    val headerMap = response.c

    val timeString = headerMap["Date"]
    // Without a Date header, the server time is 0.
    val serverTime = if (timeString != null) d.f(timeString) else 0L

    val eTag = headerMap["ETag"]

    // 180000 ms is 3 minutes and 1800000 ms is 30 minutes. Both are counted from the local hit
    // time, not the server time.
    val cacheExpirationInMillis: Long = 180000
    val softExpirationInMillis: Long = 1800000

    val entry = a.a_2()

    entry.a = response.b
    entry.b = eTag
    // For example, a hit time of 1000 gives 181000 here and 1801000 on the next line.
    entry.f = cacheHitTime + cacheExpirationInMillis
    entry.e = cacheHitTime + softExpirationInMillis
    entry.c = serverTime
    entry.g = headerMap

    return entry

}
