/*
 * Static entry point that builds SplashApi from a given Retrofit instance.
 */
package app.splash

import app.welrano.api.SplashApi
import retrofit2.Retrofit

abstract class SplashApiProvider {

    companion object {
        @JvmStatic
        fun createSplashApi(retrofit: Retrofit): SplashApi = SplashApi.create(retrofit)

    }
}
