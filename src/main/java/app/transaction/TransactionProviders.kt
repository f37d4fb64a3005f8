/*
 * Static factory helpers, exposed to Java through @JvmStatic. One builds a TransactionApi from the
 * given Retrofit instance, and the other fetches the system DownloadManager from a Context.
 */
package app.transaction

import android.app.DownloadManager
import android.content.Context
import com.priridex.droid.transactions.data.network.TransactionApi
import retrofit2.Retrofit

class TransactionProviders {

    companion object {
        @JvmStatic
        fun getTransactionApi(retrofit: Retrofit): TransactionApi {
            return TransactionApi.create(retrofit)
        }

        @JvmStatic
        fun getDownloadManager(context: Context): DownloadManager {
            return context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        }
    }
}
