/*
 * Provides the chat detail view model, scoped to the host activity so that fragments of that
 * activity share one instance. The factory starts from the activity intent's extras and passes its
 * SavedStateHandle to the detail fragment's factory.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AssistedViewModelInitializer(
    private val ownerFragment: Fragment,
    private val detailFragment: SendbirdChatDetailFragment,
) : () -> ViewModel {
    /**
     * requireActivity throws if the owner fragment is not attached, so this must run only after
     * attachment.
     */
    override fun invoke(): ViewModel {
        return ViewModelProvider(
            ownerFragment.requireActivity(),
            object : AbstractSavedStateViewModelFactory(
                ownerFragment,
                ownerFragment.requireActivity().intent.extras
            ) {
                // The factory's result is cast unchecked to whatever type was requested.
                override fun <T : ViewModel> create(
                    key: String,
                    modelClass: Class<T>,
                    handle: SavedStateHandle
                ): T = detailFragment.factory.create(handle) as T
            }
        )[SendbirdChatDetailViewModel::class.java]
    }
}
