/*
 * Fetches marketplace metadata, sending the private thread id as a map entry only when it is
 * present.
 */
package app.consult.repository

import app.consult.repository.factory.api.ConsultApi
import com.priridex.droid.consult.view.sendbird.data.model.MetaData

class MetaDataRepositoryImpl constructor(private val consultApi: ConsultApi) :
        MetaDataSource {
    override suspend fun fetchMetaData(privateId: String?): MetaData {
        val configMap = HashMap<String, Any>()
        // A null or empty id leaves the request map empty.
        if (!privateId.isNullOrEmpty()) {
            configMap[PRIVATE_THREAD_ID_KEY] = privateId
        }
        return consultApi.getMarketplaceMeta(configMap)
    }

    /**
     * NudgeRepositoryImpl builds its request map with these same keys.
     */
    companion object {
        val TRANSACTION_ID_KEY = "transaction_id"
        val PRIVATE_THREAD_ID_KEY = "private_thread_id"
    }
}
