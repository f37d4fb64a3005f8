/*
 * Thin layer over SplashApi that passes the device map straight through and returns the call's
 * Single unchanged.
 */
package app.welrano

import androidx.collection.ArrayMap
import app.welrano.api.SplashApi
import app.welrano.model.WelraNo
import io.reactivex.Single

class WelraNoRepository(
    private val splashApi: SplashApi
) {

    fun createWelraNo(deviceDetails: ArrayMap<String, String>): Single<WelraNo> =
        splashApi.createWelraNo(deviceDetails)


    /**
     * Update uses the same map shape as create.
     */
    fun updateWelraNo(deviceDetails: ArrayMap<String, String>): Single<WelraNo> =
        splashApi.updateWelraNo(deviceDetails)

}
