/*
 * Starts a quick-message deletion by showing a progress view and returning either a Single from
 * the repository or an immediate error for id 0. dismissProgress hides the progress again.
 */
package app.consult.quickquestions.factory

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import com.priridex.droid.R
import com.priridex.droid.common.databinding.BaseViewModel
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.QuickQuestion
import io.reactivex.Single

class DeleteQuickMessageViewModel(private val consultRepository : ConsultRepository,
                                  private val resources : Resources,
                                  var baseViewModel : BaseViewModel) : ViewModel() {

    fun deleteQuickMessage(itemId : Int) : Single<QuickQuestion> {
        // Progress is shown before the id is checked, so even the id-0 error path leaves it
        // visible until dismissProgress is called.
        baseViewModel.showProgressView(resources.getString(R.string.progress_deleting))

        return when (itemId) {
            // An id of 0 fails right away
            0 -> Single.create<QuickQuestion> { it.onError(Throwable()) }

            else -> consultRepository.getQuickQuestion(itemId)
        }
    }

    fun dismissProgress() {
        baseViewModel.hideProgressView()
    }
}
