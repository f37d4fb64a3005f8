/*
 * Supplies the host activity's default ViewModel factory on demand, as a factory producer.
 */
package com.priridex.droid.consult.view.sendbird.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val thisActivityViewModels: Fragment) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws IllegalStateException while the fragment is unattached.
        return thisActivityViewModels.requireActivity().defaultViewModelProviderFactory
    }
}
