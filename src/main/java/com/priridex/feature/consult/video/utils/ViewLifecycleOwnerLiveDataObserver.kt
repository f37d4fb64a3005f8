/*
 * Lifecycle observer that, on destroy, clears the listener registered for job; job must be
 * assigned before onDestroy, since it is dereferenced with !!.
 */
package com.priridex.feature.consult.video.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.consult.video.tracking.VideoConsultFragmentHolder

internal class ViewLifecycleOwnerLiveDataObserver : DefaultLifecycleObserver {
    var job: VideoConsultFragmentHolder? = null

    override fun onDestroy(owner: LifecycleOwner) {
        VideoConsultFragmentHolder.setListener(job!!, null)
    }
}
