/*
 * Handles clicks on a payment row's cancel control. PaymentsAdapter builds one per row bind with
 * that row's holder. On click it reads the holder's mode and receipt number and shows either an
 * info alert or a yes/no confirmation, whose yes button, a ConfirmCancelListener, starts the
 * cancel through the activity.
 */
package com.priridex.droid.ray.invoices;

import android.content.DialogInterface;
import android.view.View;

import com.priridex.droid.ray.utils.RayUtils;

import app.ui.dialog.AlertDialogHelper;
import app.res3.StringResources;

public class CancelButtonListener implements View.OnClickListener {

    /**
     * Gives access to the activity, for string lookups here and for cancelPayment in
     * ConfirmCancelListener.
     */
    public final CancelPaymentsActivity.PaymentsAdapter paymentsAdapter;
    /**
     * Read only at click time, so the values used are the ones from the latest bind of this
     * holder.
     */
    public final CancelPaymentsActivity.PaymentsAdapter.PaymentViewHolder holder;

    public CancelButtonListener(CancelPaymentsActivity.PaymentsAdapter paymentsAdapter,
                                CancelPaymentsActivity.PaymentsAdapter.PaymentViewHolder holder) {
        this.paymentsAdapter = paymentsAdapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Payments with mode via_priridex_com, in any case, are not cancelled here, and only an
        // alert with OK is shown. mode must be non-null, or equalsIgnoreCase throws.
        if (holder.mode.equalsIgnoreCase("via_priridex_com")) {
            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(view.getContext());
            builder.setTitle(paymentsAdapter.activity.getString(StringResources.prepaid_unable_to_cancel_payment_title));
            builder.setMessage(paymentsAdapter.activity.getString(StringResources.prepaid_unable_to_cancel_payment_message));
            builder.setPositiveButton(paymentsAdapter.activity.getString(StringResources.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.show();
        } else {
            AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(view.getContext());
            builder.setTitle(paymentsAdapter.activity.getString(StringResources.cancel_payment));
            // The receipt number fills the format argument of confirm_delete_label.
            builder.setMessage(paymentsAdapter.activity.getString(StringResources.confirm_delete_label, holder.receiptNumber));
            builder.setPositiveButton(
                    paymentsAdapter.activity.getString(StringResources.yes).toUpperCase(RayUtils.defaultLocale()),
                    new ConfirmCancelListener(CancelButtonListener.this));
            builder.setNegativeButton(
                    paymentsAdapter.activity.getString(StringResources.no).toUpperCase(RayUtils.defaultLocale()),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    });
            builder.show();
        }
    }
}
