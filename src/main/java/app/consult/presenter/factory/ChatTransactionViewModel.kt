/*
 * Loads one chat transaction by id and publishes it through transactionLiveData. fetchTransaction
 * checks connectivity first and yields no Single when offline. setTransaction hides the progress
 * view before posting the result. The DurationFilter overrides, dismissProgress and hideLoading
 * all end in baseViewManagerImpl, so view state for this screen is driven from one object.
 */
package app.consult.presenter.factory

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.session2.DurationFilter
import app.util.NetworkUtils
import com.priridex.droid.common.databinding.BaseViewManagerImpl
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.ChatTransaction
import io.reactivex.Single

/**
 * Exposes a single ChatTransaction through transactionLiveData and forwards UI state calls to
 * baseViewManagerImpl.
 */
class ChatTransactionViewModel(
        private val connectionUtils : NetworkUtils,
        private val consultRepository : ConsultRepository,
        val baseViewManagerImpl : BaseViewManagerImpl) : ViewModel(), DurationFilter {

    private val mutableTransactionLiveData = MutableLiveData<ChatTransaction>()

    val transactionLiveData : LiveData<ChatTransaction> = mutableTransactionLiveData

    // -1 while nothing is selected
    var selectedPosition = -1

    /**
     * When offline, this reports a no-connection error and returns null, so callers must handle a
     * missing Single; otherwise the id goes to the repository unchanged.
     */
    fun fetchTransaction(transactionId : Int) : Single<ChatTransaction>? {
        if (!connectionUtils.isConnected()) {
            handleError(true)
            return null
        }
        return consultRepository.getChatTransaction(transactionId)
    }

    fun setTransaction(chatTransaction : ChatTransaction) {
        dismissProgress()
        // Assigning value directly must happen on the main thread; a background caller would need
        // postValue instead.
        this.mutableTransactionLiveData.value = chatTransaction
    }

    /**
     * Works by reporting an error with isNoConnection false through handleError; it does not call
     * hideProgressView itself.
     */
    fun hideLoading() {
        handleError(false)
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
