/*
 * Gives Java callers static access, through @JvmStatic, to the two reports API factories. Each
 * method delegates to the interface's companion create, and no instance is cached between calls.
 */
package app.reports.contract

import app.reports.api.ReportsRayApi
import app.reports.api.ReportsTransactionApi
import retrofit2.Retrofit

class ReportsApiProvider {

    companion object {
        @JvmStatic
        fun provideReportsRayApi(retrofit: Retrofit): ReportsRayApi {
            return ReportsRayApi.create(retrofit)
        }

        @JvmStatic
        fun provideReportsTransactionApi(retrofit: Retrofit): ReportsTransactionApi {
            return ReportsTransactionApi.create(retrofit)
        }
    }


}
