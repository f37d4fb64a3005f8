/*
 * Supplies a view model scoped to the fragment's host activity. The view model is built by the
 * given producer from a SavedStateHandle through AssistedViewModelFactory, which gets the fragment
 * and the activity's intent extras.
 */
package com.priridex.droid.consult.view.sendbird.util.savedstateutils

import androidx.fragment.app.Fragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import assisted.AssistedViewModelFactory

internal class FragmentAssistedViewModelFactory(
    private val fragment: Fragment,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel
) : () -> ViewModel {
    /**
     * The instance is keyed by the producer's class name alone, so fragments of one activity that
     * use the same producer share one instance. requireActivity throws if the fragment is not
     * attached.
     */
    override fun invoke(): ViewModel =
        ViewModelProvider(fragment.requireActivity(), AssistedViewModelFactory(fragment, fragment.requireActivity().intent.extras, viewModelProducer))[viewModelProducer.javaClass.name, ViewModel::class.java]
}
