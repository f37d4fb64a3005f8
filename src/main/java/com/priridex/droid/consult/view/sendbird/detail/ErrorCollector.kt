/*
 * Turns each emitted Throwable into feedback for the user by hiding the fragment's loader and
 * showing a long Snackbar over the fragment's root view.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.view.View
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.FlowCollector

class ErrorCollector(
    private val fragment: SendbirdChatDetailFragment
): FlowCollector<Throwable> {
    override suspend fun emit(it: Throwable) {
        showError(it)
    }

    private suspend fun showError(e: Throwable) {
        // The loader is hidden first so that the loading indicator does not stay up behind the
        // error.
        fragment.binding.loader.visibility = View.GONE
        val snackBar = Snackbar.make(
            fragment.binding.root,
            e.localizedMessage,
            Snackbar.LENGTH_LONG
        )
        snackBar.show()
    }
}
