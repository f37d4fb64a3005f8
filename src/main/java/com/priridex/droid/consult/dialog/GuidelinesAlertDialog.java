/*
 * Builds a dialog showing the answer guidelines as HTML-rendered text under a fixed title, with a
 * single Dismiss button.
 */
package com.priridex.droid.consult.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Html;

import androidx.fragment.app.DialogFragment;

import app.ui.dialog.AlertDialogHelper;
import app.chat.StringIds2;

public class GuidelinesAlertDialog extends DialogFragment {

    public static GuidelinesAlertDialog newInstance() {
        return new GuidelinesAlertDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        AlertDialogHelper.Builder alertDialogHelper = new AlertDialogHelper.Builder(getActivity());

        alertDialogHelper.setTitleResource(StringIds2.edit_answer_dialog_guidelines_title);
        alertDialogHelper.setNegativeButtonResource(StringIds2.button_label_dismiss, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                dialog.dismiss();
            }
        });
        alertDialogHelper.setMessage(Html.fromHtml(getString(StringIds2.consult_answer_guidelines_text)));
        // Cancel is turned off on both the builder and the fragment, since DialogFragment applies
        // its own flag to the dialog it shows; back presses and outside taps then do not close it,
        // leaving Dismiss as the way out.
        alertDialogHelper.setCancelable(false);
        setCancelable(false);

        return alertDialogHelper.create();
    }
}
