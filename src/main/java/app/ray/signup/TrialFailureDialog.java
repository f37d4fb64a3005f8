/*
 * Builds and shows an alert for two kinds of trial-creation failure, choosing the title, message,
 * button labels and listeners from counters kept between calls. showFailure handles a general
 * failure: the first time it offers Cancel, and after that Contact us.
 * showSubscriptionExistsFailure handles an existing subscription and moves mode forward one stage
 * on each call. Every showing builds a new dialog into the dialog field, and button presses are
 * forwarded to the TrialFailureListener.
 */
package app.ray.signup;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.NonNull;

import app.res3.StringResources;
import app.ui.dialog.AlertDialogHelper;

public class TrialFailureDialog {

    /**
     * Only 0 and 1 are named. showSubscriptionExistsFailure keeps incrementing mode, and any value
     * of 2 or more takes its default branch.
     */
    private static final int MODE_PRIMARY_TRIAL = 0;
    private static final int MODE_TRIAL_EXISTS_FAILURE = 1;

    public String title;
    public String message;
    public String positiveLabel;
    public String negativeLabel;
    public Context context;
    public Dialog dialog;
    /**
     * Counts showFailure calls since the last reset; reset() and showSubscriptionExistsFailure
     * both set it back to 0.
     */
    public int failureCount;
    public int mode;

    public TrialFailureListener listener;
    public DialogInterface.OnClickListener positiveListener;
    public DialogInterface.OnClickListener negativeListener;

    public interface TrialFailureListener {
        void onContactUs();

        void onRetry();

        void onProceed();
    }

    public TrialFailureDialog(@NonNull Context context,
                              @NonNull TrialFailureDialog.TrialFailureListener listener,
                              boolean isSecondaryTrial) {
        this.context = context;
        this.listener = listener;
        // A secondary trial starts at mode 1, so its first subscription-exists failure skips the
        // Proceed prompt.
        if (isSecondaryTrial) {
            mode = MODE_TRIAL_EXISTS_FAILURE;
        }
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Returns to the first-failure state: the next showFailure offers Cancel, and the next
     * showSubscriptionExistsFailure shows the Proceed prompt.
     */
    public void reset() {
        failureCount = 0;
        mode = MODE_PRIMARY_TRIAL;
    }

    public void showFailure() {
        // A general failure resets mode, so a later subscription-exists failure starts again from
        // the Proceed prompt.
        mode = MODE_PRIMARY_TRIAL;
        // On the first call the count is 0 and the negative button is Cancel. From the second call
        // on, the count is at least 1 and the negative button becomes Contact us.
        if (failureCount > 0) {
            title = context.getString(StringResources.something_went_wrong);
            message = context.getString(StringResources.trial_creation_failed_message);
            negativeLabel = context.getString(StringResources.contact_us);
            negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getCallback(TrialFailureDialog.this).onContactUs();
                    dialog.dismiss();
                }
            };
        } else {
            title = context.getString(StringResources.trial_creation_failed_label);
            message = context.getString(StringResources.trial_creation_failed_message);
            negativeLabel = context.getString(StringResources.cancel);
            negativeListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            };
        }

        // Retry is offered in both cases and calls onRetry.
        positiveLabel = context.getString(StringResources.retry);
        positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getCallback(TrialFailureDialog.this).onRetry();
                dialog.dismiss();
            }
        };

        // Incremented after the texts are chosen, so the check above sees only earlier failures.
        failureCount += 1;

        showDialog();
    }

    public void showSubscriptionExistsFailure() {
        // Clearing the general-failure count means the next showFailure starts again with Cancel.
        failureCount = 0;
        // Trace for a primary trial: the first call, at mode 0, shows Proceed and Cancel, and mode
        // becomes 1. The second shows Retry and Cancel, and mode becomes 2. The third and any
        // later calls show Retry and Contact us.
        switch (mode) {
            case MODE_PRIMARY_TRIAL:
                title = context.getString(StringResources.subscription_already_exist_failed_label);
                message = context.getString(StringResources.subscription_already_exist_failed_message);
                positiveLabel = context.getString(StringResources.proceed);
                negativeLabel = context.getString(StringResources.cancel);
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                break;
            case MODE_TRIAL_EXISTS_FAILURE:
                title = context.getString(StringResources.something_went_wrong);
                message = context.getString(StringResources.take_to_calendar_failed_message);
                positiveLabel = context.getString(StringResources.retry);
                negativeLabel = context.getString(StringResources.cancel);
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
                break;
            default:
                title = context.getString(StringResources.something_went_wrong);
                message = context.getString(StringResources.take_to_calendar_failed_message);
                positiveLabel = context.getString(StringResources.retry);
                negativeLabel = context.getString(StringResources.contact_us);
                negativeListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getCallback(TrialFailureDialog.this).onContactUs();
                        dialog.dismiss();
                    }
                };
        }

        // In every branch the positive button calls onProceed, whatever its label says.
        positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getCallback(TrialFailureDialog.this).onProceed();
                dialog.dismiss();
            }
        };

        // Each call moves one stage forward. Mode keeps growing on repeated calls and stays in the
        // default branch.
        mode += 1;

        showDialog();
    }

    /**
     * Builds a new dialog from the current field values. The previous dialog reference is replaced
     * here, not dismissed.
     */
    public final void showDialog() {

        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message);
        builder.setPositiveButton(positiveLabel, positiveListener);
        builder.setNegativeButton(negativeLabel, negativeListener);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * The anonymous click listeners call this to reach the listener field.
     */
    public static TrialFailureListener getCallback(TrialFailureDialog failureDialog) {
        return failureDialog.listener;
    }
}
