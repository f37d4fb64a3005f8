/*
 * Handles the yes button of the payment cancel confirmation: it passes the row holder's priridexId
 * to the activity's cancelPayment and then dismisses the dialog.
 */
package com.priridex.droid.ray.invoices;

import android.content.DialogInterface;

public class ConfirmCancelListener implements DialogInterface.OnClickListener {

    public final CancelButtonListener cancelButtonListener;

    public ConfirmCancelListener(CancelButtonListener cancelButtonListener) {
        this.cancelButtonListener = cancelButtonListener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        cancelButtonListener.paymentsAdapter.activity.cancelPayment(cancelButtonListener.holder.priridexId);
        dialogInterface.dismiss();
    }

}
