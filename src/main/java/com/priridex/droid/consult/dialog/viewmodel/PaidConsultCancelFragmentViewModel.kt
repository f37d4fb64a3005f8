/*
 * Backs the paid-consult cancel screen with two operations. `getDoctorInit` returns the
 * repository's doctor-init `Single` for the session's API token, and the caller subscribes to it.
 * `patchCancelConsult` sends the cancellation in `viewModelScope` and posts the repository's
 * Boolean result to `cancelled`.
 */
package com.priridex.droid.consult.dialog.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.session2.SessionManager
import com.priridex.droid.consult.data.ConsultRepository
import com.priridex.droid.consult.data.entity.CancellationPatchBody
import com.priridex.droid.consult.provider.entity.DoctorInit
import io.reactivex.Single
import kotlinx.coroutines.launch
import retrofit2.Response

class PaidConsultCancelFragmentViewModel(
    private val consultRepository: ConsultRepository,
    private val sessionManager: SessionManager
) : ViewModel() {

    private val mutableCancelled = MutableLiveData<Boolean>()

    val cancelled: LiveData<Boolean> = mutableCancelled

    /**
     * Nothing is subscribed here, so the request runs only when the caller subscribes.
     */
    fun getDoctorInit(): Single<Response<DoctorInit>> {
        return consultRepository.getDoctorInit(sessionManager.apiToken)
    }

    /**
     * Running in `viewModelScope` means the request is cancelled when the view model is cleared,
     * and then no value is posted.
     */
    fun patchCancelConsult(cancellationPatchBody: CancellationPatchBody) {
        viewModelScope.launch {
            patchCancelConsultAsync(cancellationPatchBody)
        }
    }

    private suspend fun patchCancelConsultAsync(cancellationPatchBody: CancellationPatchBody) {
        // The thread id is passed as a string together with the full body, which carries the same
        // id.
        val cancelledValue = consultRepository.patchCancelConsultation(
            cancellationPatchBody.privateThreadId.toString(),
            cancellationPatchBody
        )
        setCancelledValue(cancelledValue)
    }

    /**
     * `postValue` hands the result to the main thread, so observers receive it even when this runs
     * off the main thread.
     */
    private fun setCancelledValue(value: Boolean) {
        mutableCancelled.postValue(value)
    }
}
