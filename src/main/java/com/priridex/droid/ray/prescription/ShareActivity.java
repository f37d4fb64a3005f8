/*
 * Presents the ways to share a prescription or a lab order: an email dialog, an SMS dialog, and a
 * list of installed apps that accept plain-text ACTION_SEND. The launching intent's action sets
 * the mode. "action_share_prescription" means prescription; anything else means lab order, which
 * hides SMS and changes the titles, toasts and URLs. The email and SMS paths validate input in a
 * dialog, then post a request with auth headers through the shared Volley queue, behind a
 * non-cancelable progress dialog. Both the success and the error handlers dismiss that dialog,
 * show a toast and finish. Choosing an app hands the intent's "message" extra to that app and
 * finishes.
 */
package com.priridex.droid.ray.prescription;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.RawResponseRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import app.ui.dialog.AlertDialogHelper;
import paging.RecyclerItemClickListener;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.PrefsAccessor;
import app.core.shared.ray.AnimIds;
import app.core.shared.ray.LayoutIds;
import app.res3.RequestQueueProvider;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.core.shared.ray.StyleIds;
import app.analytics.events.PrefsUtils;
import app.analytics.events.PrescriptionEvents;
import app.session2.HeaderProvider;

import java.util.Collections;
import java.util.List;

/**
 * Activity for triggering SEND intent and share the prescription
 */
public class ShareActivity extends Activity implements View.OnClickListener {

    /**
     * The progress dialog.
     *
     */

    public ProgressDialogPlus progressDialog;

    /**
     * The phone validator.
     *
     */

    public PrefsAccessor phoneValidator;

    /**
     * Provides the request headers.
     *
     */

    public HeaderProvider headerProvider;

    /**
     * The patient.
     *
     */

    public Patients.Patient patient;

    /**
     * Volley delivers this on the main thread, so dismissing the dialog and showing a toast here
     * is fine. The toast text follows the mode, and the response body is not read.
     */
    private void onEmailSent(NetworkResponse response) {
        dismissProgress();
        PrescriptionEvents.trackInteraction("Share");

        // The launching intent must carry an action, here and at every other mode check, or equals
        // throws NullPointerException.
        if (getIntent().getAction().equals("action_share_prescription")) {
            Toast.makeText(this, getResources().getString(StringResources.rx_sent),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, getResources().getString(StringResources.lab_order_sent),
                    Toast.LENGTH_SHORT).show();
        }
        finish();
    }

    /**
     * Any failure closes the screen with a generic message instead of returning to the dialog, so
     * the user has to start the share again.
     */
    private void onEmailError(VolleyError error) {
        dismissProgress();
        Toast.makeText(this,
                StringResources.something_went_wrong,
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * SMS is offered only in prescription mode, so only the prescription toast is needed.
     */
    private void onSmsSent(NetworkResponse response) {
        dismissProgress();
        PrescriptionEvents.trackInteraction("Share");
        Toast.makeText(this, getResources().getString(StringResources.rx_sent),
                Toast.LENGTH_SHORT).show();
        finish();
    }

    private void onSmsError(VolleyError error) {
        dismissProgress();
        Toast.makeText(this,
                StringResources.something_went_wrong,
                Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * Guarded because no progress dialog exists until showProgress runs, and it may already be
     * gone.
     */
    public final void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Every exit, including the error handlers and the app-list path, goes through here, so the
     * screen always slides down. The 0 means no enter animation for whatever is shown next.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, AnimIds.slide_out_down);
    }

    /**
     * Sends the email request.
     */
    public final void sendEmailRequest(String url, String email) {
        // Without a network the request is never queued. No progress dialog appears and the
        // activity stays open, even though the calling dialog has already been dismissed.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringResources.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(getString(StringResources.sending_email_message));
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        params.put("email", email);

        // The auth header is added into the map returned by headerProvider before that map is
        // attached to the request.
        androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
        RayUtils.addAuthHeader(this, headers);

        Response.Listener<NetworkResponse> listener =
                (NetworkResponse response) -> {
                    onEmailSent(response);
                };

        Response.ErrorListener errorListener = error -> {
            onEmailError(error);
        };

        // The 1 is the value of Volley's Request.Method.POST.
        RawResponseRequest request = new RawResponseRequest(1,
                url,
                params,
                headers,
                listener,
                errorListener);

        // The queue runs the request off the main thread and then calls the success or the error
        // listener.
        RequestQueueProvider.getRequestQueue(this).add(request);
    }

    /**
     * Sends the sms request.
     */
    public final void sendSmsRequest(int prescriptionId, String phone) {
        if (!NetworkUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, StringResources.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }

        showProgress(getString(StringResources.sending_sms_message));
        androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();
        // The number is sent exactly as typed, without trimming.
        params.put("mobile", phone);

        // For prescriptionId 42, this appends "/prescriptions/42/smspatient" to the base address.
        String url = "https://service.example" + String.format("/prescriptions/%s/smspatient",
                prescriptionId);

        androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
        RayUtils.addAuthHeader(this, headers);

        Response.Listener<NetworkResponse> listener =
                (NetworkResponse response) -> {
            onSmsSent(response);
        };

        Response.ErrorListener errorListener = error -> {
            onSmsError(error);
        };

        RawResponseRequest request = new RawResponseRequest(1,
                url,
                params,
                headers,
                listener,
                errorListener);

        RequestQueueProvider.getRequestQueue(this).add(request);
    }

    /**
     * Show email dialog.
     */
    public final void showEmailDialog() {
        String title;
        String url;
        // The mode picks both the title and the endpoint. A missing id extra defaults to 0, which
        // is formatted into the path as it is.
        if (getIntent().getAction().equals("action_share_prescription")) {
            title = getString(StringResources.send_rx_label, patient.name);
            url = "https://service.example" + String.format("/prescriptions/%s/emailpatient",
                    getIntent().getIntExtra("rx_priridex_id", 0));
        } else {
            title = getString(StringResources.send_lab_order_label, patient.name);
            url = "https://service.example" + String.format("/patientlaborders/%s/emailpatient",
                    getIntent().getIntExtra("lab_order_id", 0));
        }
        // showSmsDialog shares this layout and reuses the same email_id field for the phone
        // number.
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_invoice_share, null, false);
        EditTextPlus emailView = view.findViewById(ResourceIds.email_id);
        TextInputLayoutPlus layout = view.findViewById(ResourceIds.email_id_layout);
        layout.setHint(getString(StringResources.email));
        emailView.setText(patient.primary_email);
        // Places the cursor after the prefilled address so editing starts at the end.
        emailView.setSelection(emailView.length());

        AlertDialogHelper.Builder builder = new AlertDialogHelper().
                createBuilderWithView(
                        this, title,
                        null,
                        getString(StringResources.send).toUpperCase(PhoneUtils.getUsLocale()),
                        (dialog, which) -> {
                            String email = emailView.getText().toString().trim();
                            if (AndroidUtils.isValidEmail(email)) {
                                dialog.dismiss();
                                sendEmailRequest(url, email);
                            } else {
                                layout.setError(getString(StringResources.invalid_email));
                            }
                        },
                        getString(StringResources.cancel).toUpperCase(PhoneUtils.getUsLocale()),
                        (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        },
                        view);
        // The buttons no longer close the dialog on their own. Send dismisses it only after the
        // email passes validation, so an invalid address keeps the dialog open with an error on
        // the field.
        builder.setDismissOnClick(false);
        builder.show();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        // The root layout acts as an outside-tap area that closes the screen.
        if (id == ResourceIds.layout) {
            finish();
        } else if (id == ResourceIds.layout_ray_email) {
            showEmailDialog();
        } else if (id == ResourceIds.layout_ray_sms) {
            showSmsDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection is done before super.onCreate, as dagger.android expects for activities.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_share);

        phoneValidator = new PrefsAccessor();
        // The patient extra supplies the name, email and mobile number used to title and prefill
        // both dialogs.
        patient = getIntent().getExtras().getParcelable("patient");

        View view = findViewById(ResourceIds.layout);
        view.setOnClickListener(this);
        findViewById(ResourceIds.layout_ray_email).setOnClickListener(this);
        View smsView = findViewById(ResourceIds.layout_ray_sms);

        smsView.setOnClickListener(this);
        // Lab orders cannot be sent by SMS, so that option is hidden outside prescription mode.
        if (!getIntent().getAction().equals("action_share_prescription")) {
            smsView.setVisibility(View.GONE);
        }

        //Get a list of Third Party Apps
        Intent intent = new Intent(Intent.ACTION_SEND);
        // Lists only apps that accept plain text, matching the text-only intent built when an app
        // is tapped.
        intent.setType("text/plain");
        PackageManager mPackageManager = getPackageManager();
        List<ResolveInfo> resolveInfos = mPackageManager.queryIntentActivities(
                intent, 0);

        //Sort the app list by display name
        Collections.sort(resolveInfos, new ResolveInfo.DisplayNameComparator(
                mPackageManager));

        RecyclerView recyclerView = findViewById(ResourceIds.recycler_view);
        // With no matching apps, the list and its separator are hidden, leaving email and, for
        // prescriptions, SMS.
        if (resolveInfos.size() > 0) {
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this,
                    LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(layoutManager);
            AppListAdapter adapter = new AppListAdapter(mPackageManager, resolveInfos);
            recyclerView.setAdapter(adapter);

            recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this,
                    new RecyclerItemClickListener.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    // Positions map straight into resolveInfos because the adapter shows that same
                    // sorted list.
                    ActivityInfo actInfo = resolveInfos.get(position).activityInfo;

                    PrescriptionEvents.trackInteraction("Share");

                    // An explicit component sends the text directly to the chosen app rather than
                    // through a system chooser.
                    ComponentName name = new ComponentName(
                            actInfo.applicationInfo.packageName,
                            actInfo.name);

                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            getIntent().getStringExtra("message"));
                    shareIntent.setType("text/plain");

                    shareIntent.setComponent(name);

                    startActivity(shareIntent);

                    // Finishing right after the launch means returning from the other app does not
                    // come back to this screen.
                    finish();
                }
            }));
        } else {
            findViewById(ResourceIds.separator).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Show a non-cancelable progress dialog with the given message.
     */
    public final void showProgress(String msg) {
        // A new dialog is created on every call and replaces the reference, so dismissProgress
        // reaches only the latest one.
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(msg);
        // Non-cancelable so the user cannot leave while the request is pending; only the success
        // or the error handler closes it.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Show sms dialog.
     */
    public final void showSmsDialog() {
        View view = LayoutInflater.from(this).inflate(LayoutIds.dialog_invoice_share, null, false);
        EditTextPlus phoneView = view.findViewById(ResourceIds.email_id);
        TextInputLayoutPlus layout = view.findViewById(ResourceIds.email_id_layout);
        layout.setHint(getString(StringResources.phone));
        // Switches the reused email field to a number keyboard for phone entry.
        phoneView.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        phoneView.setText(patient.primary_mobile);
        phoneView.setSelection(phoneView.length());

        AlertDialogHelper.Builder builder = new AlertDialogHelper().
                createBuilderWithView(
                        this,
                        getString(StringResources.send_rx_label, patient.name),
                        null,
                        getString(StringResources.send).toUpperCase(PhoneUtils.getUsLocale()),
                        (dialog, which) -> {
                            String value = phoneView.getText().toString();
                            // A missing tag means the warning has not been shown yet, so the
                            // warning is enabled.
                            boolean enableWarning = phoneView.getTag(ResourceIds.TAG_WARNING) == null
                                            ? true
                                            : (boolean) phoneView.getTag(ResourceIds.TAG_WARNING);

                            // The country code comes from preferences and defaults to "IN". The
                            // int result is then classified by the PhoneUtils checks below.
                            int valid = phoneValidator.getIntValue(value,
                                            PrefsUtils.getStringWithDefault(this,
                                                    "current_country_code",
                                                    "IN"));

                            // An invalid number blocks sending and shows the error style, and the
                            // dialog stays open.
                            if (PhoneUtils.isInvalidType(valid)) {
                                layout.setErrorTextAppearance(StyleIds.AppTheme_TextInputLayout_Error);
                                layout.setError(getString(StringResources.invalid_phone_number));
                                return;
                            }
                            // A number of the other type gets a warning only on the first tap. The
                            // tag then stays false for the life of this dialog view, so later taps
                            // in this dialog skip the warning and send.
                            if (enableWarning && PhoneUtils.isOtherType(valid)) {
                                //Disable warning for next tap. Actual call will happen on submit.
                                phoneView.setTag(ResourceIds.TAG_WARNING, false);
                                layout.setErrorTextAppearance(
                                        StyleIds.AppTheme_TextInputLayout_Warning);
                                layout.setError(getString(
                                        StringResources.phone_number_warning_message));
                                return;
                            }
                            dialog.dismiss();
                                        // Always uses rx_priridex_id, since SMS is only offered for
                                        // prescriptions.
                                        sendSmsRequest(
                                                getIntent().getIntExtra("rx_priridex_id", 0),
                                                value);
                        },
                        getString(StringResources.cancel).toUpperCase(PhoneUtils.getUsLocale()),
                        (dialog, which) -> {
                            dialog.dismiss();
                            finish();
                        },
                        view);
        // As in the email dialog, dismissal is left to the handlers so that errors and warnings
        // stay visible.
        builder.setDismissOnClick(false);
        builder.show();
    }

    /**
     * The adapter for apps.
     *
     */
    public static final class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppViewHolder> {

        /**
         * Holds the same list instance that onCreate passes in, so adapter positions match the
         * click handler's lookups.
         */
        public PackageManager packageManager;
        public List<ResolveInfo> apps;

        public AppListAdapter(PackageManager packageManager,
                              List<ResolveInfo> apps) {
            this.packageManager = packageManager;
            this.apps = apps;
        }

        @Override
        public void onBindViewHolder(AppViewHolder holder, int position) {
            // The label and the icon are loaded from the package manager on every bind, not
            // cached.
            ResolveInfo info = apps.get(position);
            holder.labelView.setText(info.loadLabel(packageManager));
            holder.iconView.setImageDrawable(info.loadIcon(packageManager));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        @Override
        public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_share, parent, false);
            return new AppViewHolder(view);
        }

        public static class AppViewHolder extends RecyclerView.ViewHolder {
            public TextView labelView;
            public ImageView iconView;

            public AppViewHolder(View view) {
                super(view);
                // These view ids must exist in the item_share layout, or findViewById returns null
                // and binding fails.
                labelView = view.findViewById(ResourceIds.text1);
                iconView = view.findViewById(ResourceIds.image_view);
            }
        }
    }
}
