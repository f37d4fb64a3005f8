/*
 * Extends the shared gallery picker for consultation chats with two extra options: sending a
 * digital prescription and uploading a PDF. launch copies patient, chat and location extras into
 * an intent and hands it back with request code 5001. onCreate and restoreState load those extras
 * into the public fields, and buildPickerOptions adds options from allowPrescription and showPdf.
 * handleOptionSelected starts DrugActivity or the PDF picker, and onActivityResult forwards the
 * prescription result or a PDF path to the caller and finishes.
 */
package com.priridex.droid.consult.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.gallery.GalleryActivity;
import com.priridex.droid.common.utils.FileUtils;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo;
import com.priridex.droid.prescription.view.DrugActivity;

import app.chat.DrawableIds;
import app.chat.StringIds2;
import app.ui.pager.MenuItem2;
import app.util.DeviceInfo;
import app.util.PermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class ConsultGalleryActivity extends GalleryActivity {
    /**
     * Serves both as the request code given to callers of launch and for starting DrugActivity, so
     * a prescription result is recognized and passed straight back.
     */
    private static final int REQUEST_PRESCRIPTION = 5001;

    /**
     * These ids are matched against MenuItem2.getSortOrder in handleOptionSelected.
     */
    private static final int MENU_ITEM_PRESCRIPTION = 2;
    private static final int MENU_ITEM_PDF = 3;
    private static final int PICK_PDF = 102;

    public String patientId;

    public String transactionId;
    public FirebaseUserInfo patientInfo;
    public int chatId;
    public boolean allowPrescription;
    public boolean showPdf;
    /**
     * Set when the PDF option is chosen so that the permission result is handled here rather than
     * by the base activity.
     */
    public boolean awaitingPdfPermission = false;

    /**
     * Builds the intent but does not start it; the callback receives it with REQUEST_PRESCRIPTION
     * and starts it. Keys missing from bundleArgs are copied as Bundle defaults such as false, 0
     * and null, so allow_prescription and show_pdf arrive as false unless the caller sets them.
     */
    public static void launch(final Context context, final Bundle bundleArgs,
                              final IntentResultCallback intentResultCallback) {
        final Intent intent = new Intent(context, ConsultGalleryActivity.class);
        final Bundle extras = new Bundle();

        extras.putString("mode", "mode_image_picker");
        extras.putBoolean("is_allow_multiple_images",
                bundleArgs.getBoolean("is_allow_multiple_images"));
        extras.putBoolean("show_pdf",
                bundleArgs.getBoolean("show_pdf"));
        extras.putParcelable("bundle_patient",
                bundleArgs.getParcelable("bundle_patient"));
        extras.putString("patient_id",
                bundleArgs.getString("patient_id"));
        extras.putString("transaction_id",
                bundleArgs.getString("transaction_id"));
        extras.putInt("chat_id",
                bundleArgs.getInt("chat_id"));
        extras.putBoolean("allow_prescription",
                bundleArgs.getBoolean("allow_prescription"));
        extras.putBoolean("is_allow_multiple_images",
                bundleArgs.getBoolean("is_allow_multiple_images"));
        extras.putBoolean("bundle_transaction_active",
                bundleArgs.getBoolean("bundle_transaction_active"));
        extras.putDouble("bundle_user_latitude",
                bundleArgs.getDouble("bundle_user_latitude"));
        extras.putDouble("bundle_user_longitude",
                bundleArgs.getDouble("bundle_user_longitude"));

        intent.putExtras(extras);
        intentResultCallback.onResult(intent, REQUEST_PRESCRIPTION);
    }

    @Override
    public List<MenuItem2> buildPickerOptions() {
        // The base options are copied into a new list. The prescription item goes first and the
        // PDF item last, so base options [A, B] with both flags set become [prescription, A, B,
        // PDF].
        final List<MenuItem2> options = super.buildPickerOptions();
        final List<MenuItem2> updatedOptions = new ArrayList<>(options);
        if (allowPrescription) {
            updatedOptions.add(0, new MenuItem2(MENU_ITEM_PRESCRIPTION,
                    DrawableIds.consult_vc_prescription, getResources().getString(StringIds2.send_digital_prescription)));
        }
        if (showPdf) {
            updatedOptions.add(new MenuItem2(MENU_ITEM_PDF, DrawableIds.consult_vc_pdf,
                    getResources().getString(StringIds2.upload_documents)));
        }
        return updatedOptions;
    }

    @Override
    public void handleOptionSelected(MenuItem2 option) {
        super.handleOptionSelected(option);
        switch (option.getSortOrder()) {
            case MENU_ITEM_PRESCRIPTION:
                if (allowPrescription) {
                    final Bundle bundleArgs = new Bundle();
                    bundleArgs.putString("patient_id", patientId);
                    bundleArgs.putString("transaction_id", transactionId);
                    if (null != patientInfo) {
                        bundleArgs.putParcelable("bundle_patient", patientInfo.toPrescriptionUser());
                    }
                    bundleArgs.putInt("chat_id", chatId);
                    // Location, transaction-active and multiple-image flags are read from the
                    // launch intent's extras, since no field holds them.
                    bundleArgs.putDouble("bundle_user_latitude", getIntent().getExtras().
                            getDouble("bundle_user_latitude"));
                    bundleArgs.putDouble("bundle_user_longitude", getIntent().getExtras().
                            getDouble("bundle_user_longitude"));
                    bundleArgs.putBoolean("bundle_transaction_active", getIntent().getExtras().
                            getBoolean("bundle_transaction_active"));
                    bundleArgs.putBoolean("is_allow_multiple_images", getIntent().getExtras().
                            getBoolean("is_allow_multiple_images"));

                    DrugActivity.launch(ConsultGalleryActivity.this, REQUEST_PRESCRIPTION,
                            bundleArgs);
                } else {
                    // When prescribing is not allowed, a long toast tells the user and the picker
                    // closes.
                    Toast.makeText(ConsultGalleryActivity.this,
                            getString(StringIds2.international_consult_error), Toast.LENGTH_LONG)
                            .show();
                    finish();
                }
                break;
            case MENU_ITEM_PDF:
                final boolean hasPermission = PermissionHelper.requestPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                // The flag is set whether or not the permission is already held. When
                // requestPermission returns false, pickPdf waits for onRequestPermissionsResult.
                awaitingPdfPermission = true;
                if (hasPermission) {
                    pickPdf();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        super.restoreState(bundle);
        patientId = bundle.getString("patient_id", "");
        transactionId = bundle.getString("transaction_id", "");
        patientInfo = (FirebaseUserInfo) bundle.getParcelable("bundle_patient");
        chatId = bundle.getInt("chat_id");
        allowPrescription = bundle.getBoolean("allow_prescription");
        showPdf = bundle.getBoolean("show_pdf");
    }

    /**
     * Asks for one openable, local-only PDF document; the choice comes back to onActivityResult
     * under PICK_PDF.
     */
    public final void pickPdf() {
        final Intent intent = new Intent(Intent.ACTION_GET_CONTENT);

        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true);
        intent.setType("application/pdf");

        startActivityForResult(intent, PICK_PDF);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_PRESCRIPTION) {
            // The prescription screen's result code and data pass unchanged to whoever launched
            // this picker.
            setResult(resultCode, data);
            finish();
        } else if (requestCode == PICK_PDF) {
            if (null != data && null != data.getData()) {
                final Uri uri = data.getData();
                Intent intent = new Intent();
                Bundle args = new Bundle();
                String pdfUri;

                // From Android 9 on, the content URI is copied to a temporary .pdf file and that
                // path is used; older versions resolve the URI to a file path directly. Either
                // string is returned under result_pdf_url.
                if (DeviceInfo.isAtLeastPie()) {
                    pdfUri = FileUtils.copyUriToTempFile(this, uri, ".pdf");
                } else {
                    pdfUri = FileUtils.getFilePath(this, uri);
                }

                args.putString("result_pdf_url", pdfUri);
                intent.putExtras(args);
                setResult(resultCode, intent);
            }
            // The picker closes whether or not a PDF was chosen. Without data no result is set, so
            // the caller gets the default cancelled result.
            finish();
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields are filled from the launch extras before super.onCreate, so base setup that calls
        // overridden methods already sees them. allowPrescription and showPdf default to true when
        // their keys are absent.
        patientId = getIntent().getExtras().getString("patient_id",
                "");
        transactionId = getIntent().getExtras().getString(
                "transaction_id", "");
        patientInfo = (FirebaseUserInfo) getIntent().getExtras().getParcelable(
                "bundle_patient");
        chatId = getIntent().getExtras().getInt("chat_id");
        allowPrescription = getIntent().getExtras().getBoolean(
                "allow_prescription", true);
        showPdf = getIntent().getExtras().getBoolean("show_pdf", true);

        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Handled here only for request code 2 while a PDF request is pending. A grant of the
        // first permission opens the picker. A denial or an empty result, as when the request is
        // cancelled, shows a snackbar and finishes the activity once it is dismissed.
        if (2 == requestCode && awaitingPdfPermission) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                pickPdf();
            } else {
                PermissionHelper.showPermissionSnackbar(this, Manifest.permission.WRITE_EXTERNAL_STORAGE).
                        addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                super.onDismissed(transientBottomBar, event);
                                finish();
                            }
                        });
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("patient_id", patientId);
        outState.putString("transaction_id", transactionId);
        outState.putParcelable("bundle_patient", patientInfo);
        outState.putInt("chat_id", chatId);
        outState.putBoolean("allow_prescription", allowPrescription);
        outState.putBoolean("show_pdf", showPdf);
    }

    /**
     * Lets launch hand the finished intent and its request code back to the caller.
     */
    @FunctionalInterface
    public interface IntentResultCallback {
        void onResult(final Intent intent, final int requestCode);
    }
}
