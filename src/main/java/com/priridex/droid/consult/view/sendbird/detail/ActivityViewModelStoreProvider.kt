/*
 * Supplies the host activity's ViewModelStore on demand, so view models resolve at activity scope.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached.
        return thisActivityViewModels.requireActivity().viewModelStore
    }
}
