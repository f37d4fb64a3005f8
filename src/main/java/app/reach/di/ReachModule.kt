/*
 * Creates the ReachApi client from a supplied Retrofit instance through Retrofit.create.
 */
package app.reach.di

import com.priridex.droid.reach.data.network.ReachApi
import retrofit2.Retrofit

class ReachModule {

    companion object Factory {
        @JvmStatic
        fun createReachApi(retrofit: Retrofit): ReachApi = retrofit.create(ReachApi::class.java)
    }
}
