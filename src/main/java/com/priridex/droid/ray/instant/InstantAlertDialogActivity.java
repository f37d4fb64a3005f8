/*
 * Shows a one-button alert whose message depends on an integer intent extra, and closes the
 * activity once the alert is gone. onCreate picks the message, adds an OK button that calls
 * finish, builds the dialog, gives it a dismiss listener that also calls finish, and shows it.
 */
package com.priridex.droid.ray.instant;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import app.ui.dialog.AlertDialogHelper;
import app.res3.StringResources;

public class InstantAlertDialogActivity extends BaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        Dialog dialog;
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);

        // A missing extra reads as -1. Like any code other than 1, 2, 3 or 400, it falls to the
        // generic error message.
        switch (intent.getIntExtra("com.priridex.droid.ray.action.INSTANT_ALERT_MESSAGE", -1)) {
            case 1:
                builder.setMessage(
                        getString(StringResources.instant_no_connection));
                break;
            case 2:
                builder.setMessage(
                        getString(StringResources.instant_server_error));
                break;
            case 3:
                builder.setMessage(
                        getString(StringResources.instant_status_failure));
                break;
            case 400:
                builder.setMessage(
                        getString(StringResources.instant_server_error_bad_request));
                break;
            default:
                builder.setMessage(
                        getString(StringResources.instant_generic_error));
                break;
        }

        builder.setPositiveButton(getString(StringResources.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });

        // The dialog must exist before a dismiss listener can be attached, so create() runs here
        // rather than show() on the builder.
        dialog = builder.create();

        //finish activity if dialog is dismissed
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Also reached when the dialog closes without the OK button, so the activity does
                // not stay behind once its alert is gone.
                finish();
            }
        });

        dialog.show();
    }
}
