/*
 * Shows an alert with only a dismiss button. Its message is the reach detail info string, rendered
 * from HTML. The alert is built through AlertDialogHelper each time the fragment creates its
 * dialog, and newInstance just returns a bare instance with no arguments.
 */
package com.priridex.droid.reach.view.detail

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.ui.dialog.AlertDialogHelper
import app.util.AndroidUtils
import com.priridex.droid.R

class ReachInfoAlertDialog: DialogFragment() {

    companion object {
        fun newInstance(): ReachInfoAlertDialog {
            return ReachInfoAlertDialog()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialogHelper.Builder(activity)
        builder.setNegativeButtonResource(R.string.button_label_dismiss) { dialog, _ ->
            dialog.dismiss()
        }
        builder.setMessage(AndroidUtils.fromHtml(getString(R.string.reach_detail_dialog_message)))
        return builder.create()
    }
}
