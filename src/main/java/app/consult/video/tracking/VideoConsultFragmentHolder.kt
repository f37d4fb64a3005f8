package app.consult.video.tracking

import androidx.fragment.app.Fragment
import e.f0.a

class VideoConsultFragmentHolder {
    companion object {
        @JvmStatic
        fun setListener(vcContainer: VideoConsultFragmentHolder, listener: a?) {
            vcContainer.listener = listener
        }
    }

    var listener: a? = null

    fun getFragment(): Fragment {
        throw NullPointerException()
    }
}
