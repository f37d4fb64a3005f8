/*
 * Supplies the paging library with a fresh LeadDataSource each time it calls create, for example
 * after invalidation.
 */
package app.lead.paging

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import app.concurrent.SchedulerProvider
import com.priridex.droid.transactions.data.LeadDataSource
import com.priridex.droid.transactions.data.entity.Lead
import com.priridex.droid.transactions.data.network.TransactionApi
import com.priridex.droid.transactions.view.filters.Filters

class LeadDataSourceFactory(
    private val transactionApi: TransactionApi,
    private val schedulerProvider: SchedulerProvider,
    private val filters: Filters
) : DataSource.Factory<String, Lead>() {

    /**
     * Observers use this to reach the current source, for example to invalidate or watch it.
     */
    val sourceLiveData = MutableLiveData<LeadDataSource>()


    override fun create(): DataSource<String, Lead> {
        val source = LeadDataSource(transactionApi, schedulerProvider,filters)
        // postValue can be called from any thread, but it delivers later, so observers may briefly
        // still hold the previous source.
        sourceLiveData.postValue(source)
        return source
    }
}
