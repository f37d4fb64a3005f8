/*
 * Checks connectivity, returns the repository's Single of chat transactions, and turns its outcome
 * into view state. A loaded list goes into transactionsView once the progress view is hidden. An
 * error is reported to the view manager and to CrashLogger. Every DurationFilter override
 * delegates to baseViewManagerImpl, so all progress, empty and error calls made here end up in
 * that one object.
 */
package app.consult.presenter.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session2.DurationFilter
import app.util.CrashLogger
import app.util.NetworkUtils
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.ChatTransaction
import io.reactivex.Single

class ChatTransactionListViewModel(
        private val connectionUtils : NetworkUtils,
        private val consultRepository : ConsultRepository,
        val baseViewManagerImpl : BaseViewManagerImpl) : ViewModel(), DurationFilter {

    private val mutableTransactionsLiveData = MutableLiveData<List<ChatTransaction>>()

    val transactionsView : LiveData<List<ChatTransaction>> = mutableTransactionsLiveData

    /**
     * When offline, this reports a no-connection error and returns null instead of a Single, so
     * callers must handle the missing Single; otherwise it passes 0 to getChatTransactions.
     */
    fun fetchTransactions() : Single<List<ChatTransaction>>? {
        if (!connectionUtils.isConnected()) {
            handleError(true)
            return null
        }
        return consultRepository.getChatTransactions(0)
    }

    fun onFetchError(error : Throwable?) {
        handleError(false)
        CrashLogger.logThrowable(error)
    }

    /**
     * An empty list still replaces the LiveData value, so observers receive an empty list
     * alongside the empty state.
     */
    fun onTransactionsLoaded(chatTransactions : List<ChatTransaction>) {
        dismissProgress()
        if (chatTransactions.isEmpty()) {
            handleEmpty()
        }
        this.mutableTransactionsLiveData.value = chatTransactions
    }

    fun dismissProgress() {
        baseViewManagerImpl.hideProgressView()
    }

    override fun handleEmpty(message : String) {
        baseViewManagerImpl.handleEmpty(message)
    }

    override fun handleError(isNoConnection : Boolean, error : String) {
        baseViewManagerImpl.handleError(isNoConnection, error)
    }

    override fun showProgressView(message : String) {
        baseViewManagerImpl.showProgressView(message)
    }
}
