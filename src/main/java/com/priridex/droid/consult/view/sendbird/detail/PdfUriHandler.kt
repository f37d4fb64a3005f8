/*
 * Opens each received URI as a PDF through FileUtils; requireContext throws if the fragment is not
 * attached.
 */
package com.priridex.droid.consult.view.sendbird.detail

import android.net.Uri
import com.priridex.droid.common.utils.FileUtils

class PdfUriHandler(private val fragment: ChatDetailFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        FileUtils.openFile(fragment.requireContext(), uri, FileUtils.FileType.PDF)
    }
}
