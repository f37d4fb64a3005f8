/*
 * Drives the transaction report card: it loads campaigns and a campaign's transaction summary
 * through ReportsRepository and turns the results into observable fields for data binding. When
 * offline, fetchCampaigns and fetchTransactions switch to the no-internet state and return null.
 * Otherwise they return a Single that moves the view into the loading state when subscribed.
 * onCampaignsLoaded selects the first campaign, which fetchTransactions then dereferences.
 * showTransaction fills the budget, lead growth and booking figures, while the other show methods
 * set the visibility flags for each state.
 */
package app.reports.di

import android.content.res.Resources
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.transactions.ui.getColor
import app.reports.factory.ReportsRepository
import app.util.DateHelper.formatDateFormatIso as getSqliteDateOnlyFormat
import app.util.NetworkUtils
import app.util.PhoneUtils
import com.priridex.droid.R
import com.priridex.droid.common.entity.Establishment
import com.priridex.droid.reports.model.data.entity.Transaction
import io.reactivex.Single
import java.util.Date
import kotlin.math.abs
import kotlin.math.roundToInt

class ReportsTransactionViewModel(
    private val resources: Resources,
    private val connectionUtils: NetworkUtils,
    private val reportsTransactionRepository: ReportsRepository
) : ViewModel() {
    /**
     * Signed percentage change in unique leads against the previous period; the text label shows
     * its absolute value.
     */
    val transactionGrowth = MutableLiveData<Int>()

    /**
     * This is lateinit and is set by onCampaignsLoaded, so reading it earlier throws.
     */
    lateinit var campaigns: List<Establishment>
    /**
     * Null until onCampaignsLoaded finds a campaign; fetchTransactions uses it with !!, so calling
     * that first throws NullPointerException.
     */
    var selectedCampaign: Establishment? = null
    var selectedIndex = 0

    val noTransactionsMessage = ObservableField<String>()
    val loadState = ObservableField<ReportsEmptyStateDetails>()
    val emptyState = ObservableField<Boolean>()
    val loading = ObservableField<Boolean>()
    val progressVisible = ObservableField<Boolean>()
    val detailsVisible = ObservableField<Boolean>()
    val errorVisible = ObservableField<Boolean>()
    val campaignSelector = ObservableField<SelectorDetails>()
    val budgetDetails = ObservableField<BudgetDetails>()
    val transactionDetails = ObservableField<TransactionDetails>()

    /**
     * Seeds the selector hint, an empty budget amount in the negative colour and a default load
     * state before any data arrives.
     */
    init {
        campaignSelector.set(
            SelectorDetails(resources.getString(R.string.rt_label_campaign))
        )
        budgetDetails.set(
            BudgetDetails(
                resources.getString(R.string.rt_label_budget),
                "",
                getColor(resources, R.color.colorTextNegative)
            )
        )
        loadState.set(
            ReportsEmptyStateDetails()
        )
    }

    /**
     * Dates go out as strings from the formatter imported as getSqliteDateOnlyFormat. The loading
     * state is set when the Single is subscribed, not when this method returns.
     */
    fun fetchTransactions(startDate: Date, endDate: Date): Single<Transaction>? {
        if (connectionUtils.isNotConnected) {
            showNoInternet()

            return null
        } else {
            return reportsTransactionRepository.getTransaction(
                selectedCampaign!!.id,
                selectedCampaign!!.type,
                getSqliteDateOnlyFormat().format(startDate),
                getSqliteDateOnlyFormat().format(endDate)
            ).doOnSubscribe { showLoading() }
        }
    }

    fun fetchCampaigns(): Single<List<Establishment>>? {
        if (connectionUtils.isNotConnected) {
            showNoInternet()

            return null
        } else {
            return reportsTransactionRepository.getEstablishments()
                .doOnSubscribe { showLoading() }
        }
    }

    /**
     * Shows the same message as showLoadFailure but leaves errorVisible unchanged.
     */
    fun showTransactionsError() {
        loading.set(false)
        progressVisible.set(false)
        loadState.set(
            ReportsEmptyStateDetails(
                true,
                resources.getString(R.string.failed_to_load_reports),
                true
            )
        )
    }

    //For YES load transactions, For NO show no campaigns message
    fun onCampaignsLoaded(campaigns: List<Establishment>): Boolean {
        // The list is stored even when empty; in that case selectedCampaign keeps whatever value
        // it already had.
        this.campaigns = campaigns

        return if (!campaigns.isEmpty()) {
            // first() and campaigns[0] are the same element, so the selector shows the selected
            // campaign's name.
            this.selectedCampaign = campaigns.first()

            this.campaignSelector.set(
                SelectorDetails(
                    resources.getString(R.string.rt_label_campaign),
                    campaigns[0].name
                )
            )

            true
        } else {
            loadState.set(
                ReportsEmptyStateDetails(
                    true,
                    resources.getString(R.string.no_campaigns)
                )
            )

            false
        }
    }

    /**
     * Hides progress and shows the no-internet message; both fetch methods call it before
     * returning null.
     */
    fun showNoInternet() {
        progressVisible.set(false)
        loadState.set(
            ReportsEmptyStateDetails(
                true,
                resources.getString(R.string.no_internet),
                true
            )
        )
    }

    fun showLoadFailure() {
        loading.set(false)
        progressVisible.set(false)
        errorVisible.set(true)
        loadState.set(
            ReportsEmptyStateDetails(
                true,
                resources.getString(R.string.failed_to_load_reports),
                true
            )
        )
    }

    fun showTransaction(transaction: Transaction, period: Int) {
        detailsVisible.set(true)
        loading.set(false)
        errorVisible.set(true)
        progressVisible.set(true)
        // The budget is updated whether or not there are any leads.
        setBudget(transaction.currentData.currency, transaction.currentData.currentBalance)

        if (transaction.currentData.uniqueLeads > 0) {
            emptyState.set(false)

            // No earlier leads counts as 100 percent growth, which avoids dividing by zero.
            if (transaction.previousData.uniqueLeads == 0) {
                transactionGrowth.value = 100
            } else {
                // Integer division truncates toward zero: 15 current and 10 previous give
                // (5*100)/10 = 50; 7 and 10 give -30; 10 and 3 give 700/3 = 233.
                transactionGrowth.value = (
                    ((transaction.currentData.uniqueLeads - transaction.previousData.uniqueLeads) * 100)
                        / transaction.previousData.uniqueLeads
                    )
            }

            this.transactionDetails.set(
                TransactionDetails(
                    transaction.currentData.uniqueLeads.toString(),
                    getComparisonLabel(period),
                    resources.getString(R.string.reports_percent, abs(transactionGrowth.value!!)),
                    calculateBookingRate(transaction.currentData.calls, transaction.currentData.appointments),
                    transaction.currentData.appointments.toString(),
                    transaction.currentData.calls.toString()
                )
            )
        } else {
            // Zero or negative current leads show the no-transactions message instead of the
            // figures.
            emptyState.set(true)
            noTransactionsMessage.set(resources.getString(R.string.no_transactions))
        }
    }

    /**
     * Clears details, the empty state and the load message and raises the loading flag; either
     * fetch runs this on subscribe.
     */
    fun showLoading() {
        detailsVisible.set(false)
        loadState.set(
            ReportsEmptyStateDetails()
        )
        emptyState.set(false)
        progressVisible.set(false)
        loading.set(true)
    }

    /**
     * A balance of exactly zero counts as low, giving the low-balance label and the negative
     * colour. A null currency is formatted as "INR".
     */
    fun setBudget(currency: String?, currentBalance: Double) {
        budgetDetails.set(
            BudgetDetails(
                resources.getString(if (currentBalance > 0) R.string.rt_label_budget else R.string.rt_label_low_balance),
                PhoneUtils.formatCurrency(if (currency != null) currency else "INR", currentBalance),
                getColor(resources, if (currentBalance > 0) R.color.colorTextPrimary else R.color.colorTextNegative)
            )
        )
    }

    /**
     * Share of calls among calls plus appointments, rounded: 3 calls and 1 appointment give
     * 3/4*100 = 75. Zero calls returns 0 without dividing.
     */
    fun calculateBookingRate(calls: Int, appointments: Int): Int {
        return if (calls != 0 || (calls != 0 && appointments != 0)) {
            ((calls.toFloat() / (appointments + calls)) * 100).roundToInt()
        } else {
            0
        }
    }

    /**
     * Uses the same codes as applyPeriod in ReportsDateRangeViewModel (0 today through 4 last
     * month). Custom codes 5 and 6, and any others, give an empty label.
     */
    fun getComparisonLabel(period: Int) = when (period) {
        0 -> resources.getString(R.string.versus_last_today)
        1 -> resources.getString(R.string.versus_last_yesterday)
        2 -> resources.getString(R.string.versus_last_week)
        3 -> resources.getString(R.string.versus_last_15_days)
        4 -> resources.getString(R.string.versus_last_month)
        else -> ""
    }
}
