/*
 * Hands preview and send requests for a prescription id and signature file straight to the
 * repository as Rx Singles, and relays prescription id and file pairs to observers. Pairs posted
 * through postPrescriptionData are emitted on a shared flow inside viewModelScope and read through
 * a LiveData view of that flow.
 */
package com.priridex.droid.prescription.view.preview.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.priridex.droid.prescription.model.PreviewResponse
import app.prescription.PrescriptionRepository
import app.prescription.model.SendPrescriptionResponse
import io.reactivex.Single
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import retrofit2.Response
import java.io.File

class PreviewAndSendViewModel(private val repository: PrescriptionRepository) : ViewModel() {

    fun fetchPreview(prescriptionId: Int, doctorSignature: File): Single<PreviewResponse> {
        return repository.previewPrescription(prescriptionId, doctorSignature)
    }

    fun uploadPrescription(
        prescriptionId: Int,
        doctorSignature: File,
    ): Single<Response<SendPrescriptionResponse>> {
        return repository.sendPrescription(prescriptionId, doctorSignature)
    }

    /**
     * The flow is created with no replay, so a pair emitted while nothing is collecting is dropped
     * and never reaches later observers.
     */
    private val _prescriptionData by lazy {
        MutableSharedFlow<PrescriptionData>()
    }

    fun postPrescriptionData(prescriptionId: Int, file: File) {
        viewModelScope.launch {
            _prescriptionData.emit(PrescriptionData(prescriptionId, file))
        }
    }

    /**
     * The flow is collected only while this LiveData has an active observer.
     */
    val prescriptionDataLive: LiveData<PrescriptionData> = _prescriptionData.asLiveData()
}
