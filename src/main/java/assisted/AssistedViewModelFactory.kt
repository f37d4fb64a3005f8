/*
 * Builds view models that need a SavedStateHandle: the base factory makes the handle, and create
 * hands it to the producer.
 */
package assisted

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/** Builds a view model with its SavedStateHandle through the producer the caller gives. */
class AssistedViewModelFactory(
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
    private val viewModelProducer: (SavedStateHandle) -> ViewModel
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
    /**
     * Key and modelClass are ignored; a producer type that does not match fails where the caller
     * uses it, not here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        viewModelProducer(handle) as T
}
