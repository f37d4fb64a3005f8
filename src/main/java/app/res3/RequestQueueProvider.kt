/*
 * Hands out one Volley RequestQueue that is built on the first call and reused afterwards, while
 * each getRequestTickle call builds a new RequestTickle.
 */
package app.res3

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.RequestTickle
import com.android.volley.toolbox.Volley
import com.android.volley.toolbox.VolleyTickle

object RequestQueueProvider {

    // Shared queue, created on first use
    private var requestQueue: RequestQueue? = null

    @JvmStatic
    fun getRequestQueue(context: Context): RequestQueue? {
        if (requestQueue == null) {
            // Building from applicationContext keeps the shared queue from holding on to whatever
            // short-lived context the first caller passed.
            requestQueue = Volley.newRequestQueue(context.applicationContext)
        }
        return requestQueue
    }

    @JvmStatic
    fun getRequestTickle(context: Context): RequestTickle {
        return VolleyTickle.newRequestTickle(context.applicationContext)
    }
}
