/*
 * Static providers build the HTTP stack in dependency order: a logging interceptor, then an
 * OkHttpClient that uses it and two other interceptors, then a Retrofit with Gson conversion and
 * RxJava2 call adapters over that client.
 */
package app.di2

import app.account.bridge.RequestHelperInterceptor
import app.network.inject.GlobalErrorInterceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class NetworkModule {

    companion object {

        @JvmStatic
        fun provideLoggingInterceptor(): HttpLoggingInterceptor {
            return HttpLoggingInterceptor().apply {
                // Level NONE makes the interceptor log nothing, even though it stays in the chain.
                level = HttpLoggingInterceptor.Level.NONE
            }
        }

        @JvmStatic
        fun provideHttpClient(
            loggingInterceptor: HttpLoggingInterceptor,
            authInterceptor: RequestHelperInterceptor,
            unauthorizedInterceptor: GlobalErrorInterceptor
        ): OkHttpClient {
            // Only the connect timeout is set, and read and write keep OkHttp defaults.
            // Application interceptors run in the order added, logging then the error interceptor.
            // The network interceptor runs afterwards for each request sent over the network, so
            // it is skipped for cached responses.
            return OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .addNetworkInterceptor(authInterceptor)
                .addInterceptor(loggingInterceptor)
                .addInterceptor(unauthorizedInterceptor)
                .build()
        }

        @JvmStatic
        fun provideRetrofit(okHttpClient: OkHttpClient): Retrofit {
            val retrofitBuilder = Retrofit.Builder().apply {
                baseUrl("https://service.example")
                addConverterFactory(GsonConverterFactory.create())
                addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                client(okHttpClient)
            }
            return retrofitBuilder.build()
        }
    }
}
