/*
 * Gives the reports screens their establishments and transaction reports. Each method forwards its
 * arguments to one ReportsTransactionApi call and passes the returned Single through
 * applySchedulers with the injected SchedulerProvider.
 */
package app.reports.factory

import app.concurrent.SchedulerProvider
import g.n.a.h.s.extensions.applySchedulers
import app.reports.api.ReportsTransactionApi
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.reports.model.data.entity.Transaction
import io.reactivex.Single

class ReportsRepository(
  private val reportsTransactionApi: ReportsTransactionApi,
  private val schedulerProvider: SchedulerProvider,
) {

  fun getEstablishments(): Single<List<Establishment>> {
    // Establishments come from fetchCampaigns, and the result is returned as is apart from the
    // schedulers.
    return reportsTransactionApi.fetchCampaigns().applySchedulers(schedulerProvider)
  }

  fun getTransaction(
    establishmentId: Long,
    entityType: String,
    from: String,
    to: String,
  ): Single<Transaction> {
    // The id, entity type and from/to strings are forwarded in the same order, and none of them is
    // checked here.
    return reportsTransactionApi.fetchTransactionReports(establishmentId, entityType, from, to)
      .applySchedulers(schedulerProvider)
  }
}
