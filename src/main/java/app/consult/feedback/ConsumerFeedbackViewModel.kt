/*
 * Loads the first page of consumer feedback, three items, from ConsultRepository and exposes
 * loading, shown, title and message state as LiveData. The caller subscribes to the returned
 * Single and must then call updateFeedback on success or hideLoading otherwise to clear loading.
 */
package app.consult.feedback

import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.ConsumerFeedback
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.Single
import javax.inject.Inject

class ConsumerFeedbackViewModel @Inject constructor(private val consultRepository: ConsultRepository) :
    ViewModel() {

    val loading: MutableLiveData<Boolean> = MutableLiveData()
    val feedbackShown: MutableLiveData<Boolean> = MutableLiveData()
    val title: MutableLiveData<String?> = MutableLiveData()
    val hasMessages: MutableLiveData<Boolean> = MutableLiveData()
    private val page = 1
    private val pageSize = 3

    /**
     * loading is set to true before the Single is even subscribed; only updateFeedback or
     * hideLoading clears it. LiveData.setValue must be called on the main thread.
     */
    fun fetchConsumerFeedback(): Single<ConsumerFeedback> {
        loading.setValue(true)
        return consultRepository.getConsumerFeedback(page, pageSize)
    }

    fun hideLoading() {
        loading.setValue(false)
    }

    /**
     * hasMessages is true when the feedback has at least one message: 2 messages gives true, 0
     * gives false.
     */
    fun updateFeedback(consumerFeedback: ConsumerFeedback) {
        loading.setValue(false)
        feedbackShown.setValue(true)
        consumerFeedback?.let {
            title.setValue(consumerFeedback.title)
            hasMessages.setValue(consumerFeedback.messages.size>0)
        }
    }
}
