package com.priridex.droid.consult.view.sendbird.util.savedstateutils

import androidx.activity.ComponentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import assisted.AssistedViewModelFactory

internal class ActivityAssistedViewModelFactory(
    private val activity: ComponentActivity,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel
) : () -> ViewModel {
    /**
     * Keyed by the producer's class, so later calls with the same producer return the activity's
     * existing instance without running the producer again.
     */
    override fun invoke(): ViewModel =
        ViewModelProvider(activity, AssistedViewModelFactory(activity, activity.intent.extras, viewModelProducer))
            .get("${ViewModel::class.java.name}:${viewModelProducer.javaClass.name}", ViewModel::class.java)
}
