/*
 * Holds a nullable ViewBinding in listener, which Java callers can assign through the static
 * setListener helper on the companion.
 */
package app.consult.video.tracking

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

class VideoConsultFragmentHolder {
    companion object {
        @JvmStatic
        fun setListener(vcContainer: VideoConsultFragmentHolder, listener: ViewBinding?) {
            vcContainer.listener = listener
        }
    }

    var listener: ViewBinding? = null

    fun getFragment(): Fragment {
        throw NullPointerException()
    }
}
