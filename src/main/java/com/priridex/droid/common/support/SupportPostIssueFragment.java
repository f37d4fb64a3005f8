/*
 * Collects a reporter email, issue text and image attachments, validates them, and posts a ticket
 * through PostIssueTask, reporting to the host activity through SupportPostIssueCallbacks.
 * Arguments supply product_name, a prefilled email_text and optional tags, summary and text to
 * append. attachments and attachmentSizes are parallel lists kept in step by adding, removing,
 * saving and restoring, and they enforce limits of 10 files and 24 MB in total. The send path runs
 * from trySendIssue to checkInternet, then buildAndSendEmail, then sendEmail. The task's
 * onComplete then calls handlePostResult, which either notifies the activity or shows an error.
 */
package com.priridex.droid.common.support;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;

import javax.inject.Inject;

import dagger.android.support.AndroidSupportInjection;

import app.resources.PostIssueTask;
import com.priridex.droid.R;
import app.support.adapters.AttachmentAdapter;
import app.support.analytics.DeviceInfoWriter;
import app.support.analytics.SupportTicketAnalytics;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.session2.HeaderProvider;
import app.session2.SessionManager;

import java.io.File;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * This fragment shows the screen used for raising support ticket. It
 * provides input fields for adding email, text and optionally attachments. Before
 * sending the ticket it does some sanity checks.
 */
public class SupportPostIssueFragment extends Fragment implements PostIssueTask.ResultCallback {

    /* Divisor used to express attachment file sizes in megabytes */
    public static final Double BYTES_PER_MB = 1E06;

    /**
     * Set by AndroidSupportInjection in onAttach, before anything in the fragment reads it.
     */
    @Inject
    public SessionManager accountManager;

    @Inject
    public HeaderProvider headerProvider;


    /**
     * This is the host activity, cast in onAttach, so any host must implement
     * SupportPostIssueCallbacks.
     */
    public SupportPostIssueCallbacks listener;

    public EditText issueText;
    public EditText emailText;

    /**
     * Entry i of attachments is a file path, and entry i of attachmentSizes is its size in MB.
     * Every change must touch both lists at the same index.
     */
    public ArrayList<String> attachments;
    public ArrayList<Double> attachmentSizes;
    public AttachmentAdapter attachmentAdapter;
    /**
     * Built in onCreateView as non-cancelable, and shown while a post is in flight.
     */
    public ProgressDialogPlus progressDialog;
    /**
     * isRayProduct and isOtherProduct compare this with string resources, ignoring case.
     */
    public String productName;

    /* Interface to communicate between fragment and activity */
    public interface SupportPostIssueCallbacks {
        /* Callback function for showing messages */
        void showMessage(String message, String type);

        /* Callback function - invoked on checking internet */
        boolean checkInternet();

        /* Callback function - invoked when the issue form becomes active for input */
        void submitIssue();

        /* Callback function - on hiding input keyboard */
        void hideKeyboard();

        /* Callback function - on successful issue post */
        void onIssuePosted();

        /* Callback function - updates the title with the product name */
        void setProductTitle(String productName);
    }

    @Override
    public void onAttach(Context context) {
        // Injection must come before super.onAttach so accountManager and headerProvider are set
        // before the fragment is used.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
        listener = (SupportPostIssueCallbacks) getActivity();
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        // The instance is kept across configuration changes, so a running PostIssueTask still
        // calls onComplete on the same fragment object.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        View fragmentView = inflater.inflate(R.layout.fragment_support_post_issue, container, false);
        // Sizes are rebuilt with every view, either left empty or refilled from the saved state
        // below.
        attachmentSizes = new ArrayList<>();

        initViews(fragmentView);

        if (state == null) {
            attachments = new ArrayList<>();
            // On first creation the product and prefilled text come from arguments, and the email
            // comes from the session.
            productName = getArguments().getString("product_name");

            issueText.setText(getArguments().getString("email_text"));
            setEmail(accountManager.getEmail());
        } else {
            productName = state.getString("product_name");
            listener.setProductTitle(productName);

            attachments = state.getStringArrayList("attachment_list_key");
            // The saved double array refills the sizes in the same order as the restored paths.
            for (double fileSize : state.getDoubleArray("attachment_size_list_key")) {
                attachmentSizes.add(fileSize);
            }
            // The adapter is updated only when there is something to show.
            if (!attachments.isEmpty()) {
                attachmentAdapter.setAttachments(attachments);
            }
        }

        progressDialog = new ProgressDialogPlus(getActivity());
        progressDialog.setCancelable(false);
        return fragmentView;
    }

    public final void initViews(View inputFragment) {
        issueText = inputFragment.findViewById(R.id.edit_text_write_issue);
        emailText = inputFragment.findViewById(R.id.edit_text_email_body);

        RecyclerPlusView recyclerView = inputFragment.findViewById(R.id.recycler_view_support_attachment);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        // Removing by position from both lists keeps them parallel with the adapter's items.
        attachmentAdapter = new AttachmentAdapter(new AttachmentAdapter.OnAttachmentRemoveListener() {
            @Override
            public void onRemove(int position) {
                attachments.remove(position);
                attachmentSizes.remove(position);
            }
        });

        recyclerView.setAdapter(attachmentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // While a send is in progress, refocusing and toggling the keyboard are skipped.
        if(!progressDialog.isShowing()) {
            focusEmptyField();
            notifyListenerSend();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboardIfShown();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Sizes are copied into a primitive double[] for the Bundle. The local array shadows the
        // attachments field.
        outState.putString("product_name", productName);
        outState.putStringArrayList("attachment_list_key",attachments);

        double attachments[] = new double[attachmentSizes.size()];
        for(int i=0;i<attachmentSizes.size();i++) {
            attachments[i] = attachmentSizes.get(i);
        }
        outState.putDoubleArray("attachment_size_list_key", attachments);

    }

    public void setEmail(String email) {
        // An email from the session is trimmed and locked. An empty one leaves the field editable
        // and focused.
        if(!AndroidUtils.isEmptyString(email)) {
            emailText.setText(email.trim());
            emailText.setEnabled(false);
            focusView(issueText);
        } else {
            emailText.setEnabled(true);
            focusView(emailText);
        }
    }

    @Override
    public void onComplete(boolean isSuccess) {
        // If the activity is gone or finishing, the result is dropped and the dialog is left as
        // is.
        if(getActivity()!=null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            handlePostResult(getActivity(), isSuccess);
        }
    }

    public final void focusEmptyField() {
        if(AndroidUtils.isEmptyString(emailText.getText().toString().trim())) {
            focusView(emailText);
        } else {
            focusView(issueText);
        }
    }

    public final void focusView(final EditText view) {
        // Posting the request defers focus until the view can take it, and nothing is posted if it
        // already has focus.
        if (!view.hasFocus()) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.requestFocus();
                }
            });
        }
    }

    public final void showProgress(String message) {
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    public final void notifyListenerSend() {
        listener.submitIssue();
    }

    public final void hideKeyboardIfShown() {
        listener.hideKeyboard();
    }

    public final void openImagePicker() {
        // The picker is asked for multiple images, which come back in onActivityResult under
        // result_image_url.
        Intent intent = DeepLinks.galleryIntent(getActivity());
        Bundle extras = new Bundle();
        extras.putString("mode", "mode_image_picker");
        extras.putBoolean("is_allow_multiple_images", true);
        intent.putExtras(extras);
        startActivityForResult(intent, 1);
    }

    public void onAttachClicked() {
        // With a count of 0, canAttach means room for one more file (fewer than 10). With null
        // files, the size check means the current total is under 24 MB.
        if (canAttach(attachments,0)) {
            if (isWithinSizeLimit(attachmentSizes,null)) {
                openImagePicker();
            } else {
                listener.showMessage(getContext().getString(R.string.format_attach_file_size, "25"), "error");
            }
        } else {
            listener.showMessage(getContext().getString(R.string.format_attach_file, "10"), "error");
        }
    }

    /**
     * Size in bytes is divided by 1E06 and rounded to two decimals with US symbols, so the text
     * parses back with a dot. For example, 1,234,567 bytes becomes "1.23", which is 1.23.
     */
    public final Double getFileSizeMb(String attachment) {
        File file = new File(attachment);
        DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
        long size = file.length();
        try {
            return Double.parseDouble(df.format((double) size/BYTES_PER_MB));
        } catch (NumberFormatException e) {
            CrashLogger.logThrowable(new IllegalArgumentException("Invalid file length "+size));
            return 0.0;
        }
    }

    public final boolean canAttach(ArrayList<String> attachments, int numberOfFileAttach) {
        // Example: 8 attached plus 2 new equals 10, which is allowed, but 8 plus 3 is refused.
        // With no new files, 9 allows another and 10 does not.
        if (numberOfFileAttach == 0) {
            return attachments.size() < 10;
        } else {
            return (attachments.size() + numberOfFileAttach) <= 10;
        }
    }

    /**
     * Example: 20.5 MB attached plus 3.5 MB new gives 24.0, which passes. With no new files, a
     * total of exactly 24.0 fails the strict check.
     */
    public final boolean isWithinSizeLimit(List<Double> fileSizes, ArrayList<String> filesToAttach) {
        Double sum = 0.0;
        for(Double fileSize : fileSizes) {
            sum = sum + fileSize;
        }
        if (!AndroidUtils.isEmptyList(filesToAttach)) {
            Double newSize = 0.0;
            for (String filePath : filesToAttach) {
                if (!AndroidUtils.isEmptyString(filePath)) {
                    newSize = newSize + getFileSizeMb(filePath);
                }
            }
            if (sum + newSize <= 24.0) {
                return true;
            }
        } else {
            if (sum < 24.0) {
                return true;
            }
        }
        return false;
    }

    public final void addAttachments(ArrayList<String> filePaths) {
        boolean isEmptyFilePath = false;
        // The checks are all-or-nothing: if either limit fails, no file in the batch is added.
        // Empty paths still count toward the file limit.
        if (canAttach(attachments, filePaths.size())) {
            if (isWithinSizeLimit(attachmentSizes, filePaths)) {
                for (String filePath : filePaths) {
                    if (!TextUtils.isEmpty(filePath)) {
                        attachments.add(filePath);
                        // Size is recorded right after the path so the two lists stay parallel.
                        attachmentSizes.add(getFileSizeMb(filePath));
                    } else {
                        isEmptyFilePath = true;
                    }
                }
            } else {
                listener.showMessage(getContext().getString(R.string.format_attach_file_size, "25"), "error");
            }
        } else {
            listener.showMessage(getContext().getString(R.string.format_attach_file, "10"), "error");
        }

        if (isEmptyFilePath) {
            listener.showMessage(getContext().getString(R.string.error_image_select), "error");
        }
        // The adapter is refreshed in every outcome, including rejected batches.
        attachmentAdapter.setAttachments(attachments);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Focus is restored whether or not the picker returned images.
        focusEmptyField();
        if (resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("result_image_url")) {
                addAttachments(data.getStringArrayListExtra("result_image_url"));
            }
        }
    }

    /**
     * Returns null when the value is valid or the key is unknown. Otherwise returns a one-entry
     * map with email_error or issue_text_error.
     */
    public ArrayMap<String, String> validateField(Context context, String fieldKey, String fieldValue) {
        switch (fieldKey) {
            case "email_text":
                if(!TextUtils.isEmpty(fieldValue.trim())) {
                    // The pattern is matched on the trimmed value, which is what gets sent.
                    if (!Patterns.EMAIL_ADDRESS.matcher(fieldValue.trim()).matches()) {
                        ArrayMap<String, String> emailError = new ArrayMap<>();
                        emailError.put("email_error", context.getString(R.string.email_address_invalid_error));
                        return emailError;
                    }
                } else {
                    ArrayMap<String, String> emailError = new ArrayMap<>();
                    emailError.put("email_error", context.getString(R.string.email_address_blank_error));
                    return emailError;
                }
                return null;
            case "issue_text":
                if(TextUtils.isEmpty(fieldValue.trim())) {
                    ArrayMap<String, String> issueError = new ArrayMap<>();
                    issueError.put("issue_text_error", context.getString(R.string.issue_text_blank_error));
                    return issueError;
                }
                return null;
        }
        return null;
    }

    public final boolean isOtherProduct() {
        return (productName.equalsIgnoreCase(getString(R.string.product_other)));
    }

    public final boolean isRayProduct() {
        return (productName.equalsIgnoreCase(getString(R.string.product_ray)));
    }

    public void trySendIssue() {
        if (listener.checkInternet()) {
            buildAndSendEmail();
        }
    }

    public final void buildAndSendEmail() {
        //Email
        ArrayMap<String, String> errorField = validateField(getContext(), "email_text", emailText.getText().toString());
        if (errorField != null) {
            listener.showMessage(errorField.get("email_error"), "error");
            focusView(emailText);
            return;
        }

        //Issue
        errorField = validateField(getContext(), "issue_text", issueText.getText().toString());
        if (errorField != null) {
            listener.showMessage(errorField.get("issue_text_error"), "error");
            focusView(issueText);
            return;
        }

        //Device Info
        String deviceInfoFileName = null;
        // On an IOException the error is logged and deviceInfoFileName stays null.
        try {
            deviceInfoFileName = DeviceInfoWriter.writeDeviceInfo(getActivity(),
                    "DeviceDetails.txt",
                    isRayProduct(),
                    accountManager.getAppVersion(),
                    accountManager.getDeviceToken(),
                    String.valueOf(accountManager.getRetryCount())
            );

        } catch (IOException e) {
            CrashLogger.logThrowable(e);
        }

        // Copying keeps the device-info entry, appended last, out of the fragment's own attachment
        // list.
        ArrayList<String> attachmentList = new ArrayList<>(attachments);
        attachmentList.add(deviceInfoFileName);

        ArrayMap<String, String> postData = new ArrayMap<>();
        // The description reads "(<email_from label>: <email>) <issue text>", each part trimmed.
        StringBuilder descriptionBuilder = new StringBuilder()
                .append("(")
                .append(getString(R.string.email_from))
                .append(": ")
                .append(emailText.getText().toString().trim())
                .append(") ")
                .append(issueText.getText().toString().trim());
        postData.put("description", descriptionBuilder.toString());
        postData.put("source", "SAMPLE_PARTNER_ANDROID");
        String country = accountManager.getCountry();
        // getDisplayCountry names the country in the default locale; for example, "IN" gives
        // "India" in English.
        Locale locale = new Locale("en", country);
        postData.put("country", locale.getDisplayCountry());

        // The device token is sent as req_ray_prac_id, and the practice name as req_ray_prac_name,
        // each only when non-empty.
        String data = accountManager.getDeviceToken();
        String name = accountManager.getCurrentPracticeName();
        if (!TextUtils.isEmpty(data)) {
            postData.put("req_ray_prac_id", data);
        }
        if (!TextUtils.isEmpty(name)) {
            postData.put("req_ray_prac_name", name);
        }

        // Ray and "other" map to fixed product codes, and any other product name is sent
        // unchanged.
        if (isRayProduct()) {
            postData.put("product", "Ray_Mobile");
        } else if (isOtherProduct()) {
            postData.put("product", "Misc");
        } else {
            postData.put("product", productName);
        }
        postData.put("req_email", emailText.getText().toString().trim());
        // email_verified is "1" only when the session has a user id.
        if (TextUtils.isEmpty(accountManager.getUserId())) {
            postData.put("email_verified", "0");
        } else {
            postData.put("email_verified", "1");
        }

        // The session's getName value is sent as req_phone, and getCity as req_name, each only
        // when non-empty.
        String phone = accountManager.getName();
        String profileName = accountManager.getCity();
        if (!AndroidUtils.isEmptyString(phone)) {
            postData.put("req_phone", phone);
        }
        if (!AndroidUtils.isEmptyString(profileName)) {
            postData.put("req_name", profileName);
        }

        String appendBody = getArguments().getString("bundle_append_to_body");
        if (!AndroidUtils.isEmptyString(appendBody)) {
            // The appended text replaces the description with the built string plus the argument,
            // with no separator.
            postData.put("description", descriptionBuilder.toString() + appendBody);
        }

        String resources = getArguments().getString("tags");
        if (!AndroidUtils.isEmptyString(resources)) {
            postData.put("tags", resources);
        }

        String summary = getArguments().getString("summary");
        if (!AndroidUtils.isEmptyString(summary)) {
            postData.put("summary", summary);
        }

        sendEmail(postData,
                attachmentList.toArray(new String[attachmentList.size()]),
                deviceInfoFileName);
    }

    public final void sendEmail(final ArrayMap<String, String> postData, String[] attachments, String userInfoFileName) {
        AsyncTask<Void, Void, Boolean> postIssueTask = new PostIssueTask(getContext(),
                postData,
                attachments,
                userInfoFileName,
                this,
                headerProvider,
                accountManager.isVerified());
        // The keyboard is hidden and progress shown before execution, and onResume checks progress
        // to avoid refocusing mid-send.
        hideKeyboardIfShown();
        showProgress(getString(R.string.support_progress_message));
        postIssueTask.execute();
    }

    public void handlePostResult(Context context, boolean isSuccess) {
        if (isSuccess) {
            // The activity is notified first, then completion is tracked by whether any user
            // attachments exist.
            listener.onIssuePosted();
            if (attachments.isEmpty()) {
                SupportTicketAnalytics.trackCompleted("No");
            } else {
                SupportTicketAnalytics.trackCompleted("Yes");
            }
        } else {
            listener.showMessage(context.getString(R.string.post_issue_failure), "error");
            // After a failure the form stays open, and submitIssue toggles the keyboard again for
            // another try.
            notifyListenerSend();
        }
    }

    public boolean hasUnsavedInput() {
        // Input counts as unsaved when the user typed an email the session lacked, when the issue
        // text is non-empty (including text prefilled from arguments), or when any attachment is
        // listed.
        if((TextUtils.isEmpty(accountManager.getEmail()) && !TextUtils.isEmpty(emailText.getText().toString()))
                || !TextUtils.isEmpty(issueText.getText().toString())
                || attachmentAdapter.getItemCount() > 0) {
            return true;
        } else {
            return false;
        }
    }
}
