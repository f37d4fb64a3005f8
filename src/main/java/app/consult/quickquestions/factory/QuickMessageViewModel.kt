/*
 * Holds the text typed for a quick message in quickMessage and turns it into a repository create
 * call for a user. Construction clears any error and progress views. sendQuickMessage shows
 * progress and clears the error view before deciding what to return, and dismissProgress hides the
 * progress afterwards.
 */
package app.consult.quickquestions.factory

import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import com.priridex.droid.common.databinding.BaseViewModel
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.QuickQuestion
import io.reactivex.Single

class QuickMessageViewModel(private val consultRepository : ConsultRepository, var baseViewModel : BaseViewModel,
                            var resoucres : Resources) : ViewModel() {
    var quickMessage = MutableLiveData<String>()

    init {
        baseViewModel.hideErrorView()
        baseViewModel.hideProgressView()
    }

    fun sendQuickMessage(userId : Int) : Single<QuickQuestion> {
        baseViewModel.showProgressView(resoucres.getString(R.string.progress_saving))
        baseViewModel.hideErrorView()

        val message = quickMessage.value
        // A null value or "" yields an error Single without touching the repository;
        // whitespace-only text is not empty and is sent.
        return if (!message.isNullOrEmpty()) {

            consultRepository.createQuickQuestion(message.toString(), userId)
        } else {
            // An empty message fails right away
            Single.create<QuickQuestion> { it.onError(Throwable()) }
        }
    }

    fun dismissProgress() {
        baseViewModel.hideProgressView()
    }
}
