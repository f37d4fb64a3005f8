/*
 * Supplies metadata for an optional private thread id, suspending until it is fetched.
 */
package app.consult.repository

import com.priridex.droid.consult.view.sendbird.data.model.MetaData

interface MetaDataSource {
    suspend fun fetchMetaData(privateId: String?): MetaData
}
