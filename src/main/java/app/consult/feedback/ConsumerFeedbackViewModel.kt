package app.consult.feedback

import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.ConsumerFeedback
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class ConsumerFeedbackViewModel @Inject constructor(private val consultRepository: ConsultRepository) :
    ViewModel() {

    val loading: e.q.x<Boolean> = e.q.x()
    val feedbackShown: e.q.x<Boolean> = e.q.x()
    val title: e.q.x<String?> = e.q.x()
    val hasMessages: e.q.x<Boolean> = e.q.x()
    /**
     * Only the first page, of three items, is ever requested.
     */
    private val page = 1
    private val pageSize = 3

    /**
     * Loading is set before the request. Callers must clear it through hideLoading or
     * updateFeedback, including when it fails.
     */
    fun fetchConsumerFeedback(): i.a.q_2<ConsumerFeedback?> {
        loading.p(true)
        return consultRepository.getConsumerFeedback(page, pageSize)
    }

    fun hideLoading() {
        loading.p(false)
    }

    /**
     * Clears loading and marks feedback as shown before the title and message flag are set.
     */
    fun updateFeedback(consumerFeedback: ConsumerFeedback) {
        loading.p(false)
        feedbackShown.p(true)
        consumerFeedback?.let {
            title.p(consumerFeedback.title)
            hasMessages.p(consumerFeedback.messages.size>0)
        }
    }
}
