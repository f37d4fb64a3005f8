/*
 * Lifecycle observer holding a VideoConsultFragmentHolder in job, which must be assigned before
 * onCreate or onDestroy runs because both dereference it with !!.
 */
package com.priridex.feature.consult.video.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.consult.video.tracking.VideoConsultFragmentHolder

internal class FragmentViewBindingDelegateObserver : DefaultLifecycleObserver {
    var job: VideoConsultFragmentHolder? = null

    // Both callbacks read the fragment and then fail with a NullPointerException.
    override fun onCreate(owner: LifecycleOwner) {
        job!!.getFragment()
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        job!!.getFragment()
        throw NullPointerException()
    }
}
