/*
 * Exports a transaction report with the given filters, using a report subtype kept as mutable
 * state.
 */
package app.reports.injection2

import com.priridex.droid.transactions.data.TransactionRepository
import com.priridex.droid.transactions.view.filters.Filters
import com.priridex.droid.transactions.view.report.ReportSubType
import io.reactivex.Single

class ReportDataSource(private val transactionRepository: TransactionRepository) {

    /**
     * Stays PREPAID until setReportSubType is called. Every export after that uses the most
     * recently set subtype.
     */
    private var reportSubType: ReportSubType = ReportSubType.PREPAID
    fun setReportSubType (reportSubType: ReportSubType) {
        this.reportSubType = reportSubType
    }

    fun getFilteredReportStatus(reportFilters : Filters) : Single<Boolean> {
        return transactionRepository.exportReport(reportSubType.type, reportFilters)
    }
}
