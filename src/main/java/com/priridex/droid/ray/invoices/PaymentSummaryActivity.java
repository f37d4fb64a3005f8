/*
 * Collects a payment against one invoice of one patient and stores the result both on the server
 * and in the app's content provider. InvoiceSummaryLoader reads the invoice, the unpaid amount of
 * each invoice detail, the payments already made on the invoice and the patient's open advance
 * payments. PaymentSummaryAdapter shows these as a header, one row per payment and an editable
 * footer. The footer writes the amount, mode and card digits into the activity's fields. On save,
 * confirmPayment rounds the amounts, applyPaymentsToInvoices turns them into per-detail
 * allocations, and SavePaymentTask sends a new payment and the updated advances, then writes the
 * responses back in one batch.
 */
package com.priridex.droid.ray.invoices;

import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.PaymentDetails;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import app.common.resource.GsonListenerRequest;
import app.common.ui.DividerItemDecoration;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.res3.LayoutIds2;
import app.res3.RequestQueueProvider;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.ui.paging.CursorRecyclerAdapter;
import app.analytics.events.BillAnalytics;
import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.session2.HeaderProvider;
import dagger.android.AndroidInjection;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentSummaryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<PaymentSummaryActivity.LoaderResult> {

    /**
     * Created with no cursor in onCreate; onLoadFinished gives it the payment cursor, the header
     * and the totals.
     */
    public PaymentSummaryAdapter adapter;
    public ProgressDialog progressDialog;
    /**
     * Server-side priridex id of the invoice, taken from the launching intent and 0 when that
     * extra is absent. The loader filters on it, and the back and finish paths pass it on.
     */
    public int invoiceId;
    /**
     * Only the local id and priridex_id are filled from the intent; this same object is parceled
     * back to the invoice detail screen.
     */
    public Patients.Patient patient;
    /**
     * Unpaid amount per invoice detail. It is replaced on each load and reduced in place by
     * applyPaymentsToInvoices.
     */
    public List<InvoiceDetailItem> invoiceDetailItems;
    /**
     * The patient's advance payments that still have advance left. Allocation lowers their
     * advance_amount in place, and SavePaymentTask sends an update for each one that received an
     * allocation.
     */
    public List<Payment> payments;
    /**
     * Amount of the new payment. bindFooter sets it to the balance left after credit, and the
     * amount field's watcher overwrites it with each edit. When it is zero the task sends no new
     * payment.
     */
    public double payableAmount;
    /**
     * Credit to apply from advances, set by bindFooter to the smaller of the advance total and the
     * balance due. When it is zero no advance is updated.
     */
    public double creditBalance;
    public Button saveButton;
    public InputMethodManager inputMethodManager;
    /**
     * Allocations of the new payment, each as {invoice_detail_id, amount_paid}, sent as the
     * "details" of the new payment.
     */
    public JSONArray paymentDetailsJson;
    /**
     * Keyed by an advance payment's priridex_id. Each array holds that payment's existing details
     * plus its new allocations. Only payments that have a key here are sent as updates.
     */
    public HashMap<Integer, JSONArray> paymentDetailsMap;
    /**
     * Holds the fixed labels "Card" or "Cash" from getPaymentModeLabel, not the localized spinner
     * text.
     */
    public String paymentMode;
    /**
     * Mirrors the card field and is reset to empty for cash. The save button checks its length
     * before confirming.
     */
    public String cardNumber = "";
    /**
     * Passed through from the intent and decides whether finishing reopens the invoice detail
     * screen with a snackbar.
     */
    public boolean showSnackbar;
    public HeaderProvider headerProvider;
    /**
     * Guide banner, shown until the user closes it once.
     */
    public LinearLayout updateLayout;

    /**
     * Called from onPostExecute. It dismisses the dialog only when one was created and is still
     * showing.
     */
    public final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Going back reopens the invoice detail screen with the same ids. CLEAR_TOP with SINGLE_TOP
     * reuses an instance already on the back stack instead of stacking a new one.
     * super.onBackPressed then finishes this screen.
     */
    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardForActivity(this);

        Intent intent = new Intent(this, InvoiceDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patient", patient);
        bundle.putInt("bundle_invoice_priridex_id", invoiceId);
        bundle.putInt("bundle_patient_id", patient.priridex_id);
        bundle.putBoolean("bundle_show_snackbar", showSnackbar);
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // Dagger Android injection runs before super.onCreate, as AndroidInjection requires, so
        // the injected members are set before any lifecycle code uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_payment_summary);
        ToolbarHelper.from(this).setTitle(getString(
                StringResources.payment_summary_activity_title));
        inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);

        Intent intent = getIntent();
        // Missing extras become 0 or false, so a launch without them loads an invoice with id 0.
        invoiceId = intent.getIntExtra("bundle_invoice_priridex_id", 0);
        patient = new Patients.Patient();
        patient.id = intent.getIntExtra("bundle_patient_local_id", 0);
        patient.priridex_id = intent.getIntExtra("bundle_patient_id", 0);
        showSnackbar = intent.getBooleanExtra("bundle_show_snackbar", false);

        // The collections start empty so that onLoaderReset and allocation work before the first
        // load arrives.
        invoiceDetailItems = new ArrayList<>();
        payments = new ArrayList<>();
        paymentDetailsJson = new JSONArray();
        paymentDetailsMap = new HashMap<>();

        RecyclerViewPlus recyclerView = findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new PaymentSummaryAdapter(null);
        recyclerView.setAdapter(adapter);

        saveButton = findViewById(ResourceIds.btn_save_payment);
        // A card number of one to three characters shows a toast and stops the save. An empty
        // number (cash, or card with nothing typed) or four or more characters goes on to
        // confirmPayment. For example "12" is refused while "" and "1234" proceed.
        saveButton.setOnClickListener(view -> {

            int length = cardNumber.length();
            if (length != 0 && length < 4) {
                Toast.makeText(PaymentSummaryActivity.this, StringResources.enter_last_four_digits, Toast.LENGTH_SHORT).show();
            } else {
                confirmPayment();
            }
        });

        // initLoader reuses an existing loader with id 9123 across configuration changes instead
        // of starting a fresh query.
        getSupportLoaderManager().initLoader(9123, null, this);
        updateLayout = findViewById(ResourceIds.layout_update);
        // The guide defaults to shown; the close button hides it and stores false so it stays
        // hidden on later visits.
        boolean isShowLayout = PrefsUtils.getBooleanWithDefault(this, "show_payment_summary_guide", true);
        if (isShowLayout) {
            updateLayout.setVisibility(View.VISIBLE);
        }
        ImageView close = findViewById(ResourceIds.image_view_close_guide);
        close.setOnClickListener(v -> {
            updateLayout.setVisibility(View.GONE);
            PrefsUtils.setPref(this, "show_payment_summary_guide", Boolean.FALSE);
        });

        BillAnalytics.trackViewed("Collect Payment");
    }

    /**
     * The loader is built with the invoice id and patient priridex id set in onCreate, so it must
     * be created after those fields are filled.
     */
    @Override
    public Loader<LoaderResult> onCreateLoader(int id, Bundle args) {
        return new InvoiceSummaryLoader(this, invoiceId, patient.priridex_id);
    }

    /**
     * Hands the cursor, header and totals to the adapter; binding the footer then recomputes
     * payableAmount and creditBalance. The lists are replaced by reference, so the allocation step
     * mutates the loaded objects.
     */
    @Override
    public void onLoadFinished(Loader<LoaderResult> loader, LoaderResult data) {
        adapter.swapCursor(data.cursor);
        adapter.setHeader(data.header);
        adapter.setFooter(data.totals);
        this.payments = data.payments;
        invoiceDetailItems = data.invoiceDetailItems;

        boolean isAdvancePaid = (data.totals.advanceTotal > data.totals.balanceDue);
    }

    /**
     * Clears the adapter's data so the loader can close the cursor, and empties the advance list
     * so no stale payment is allocated.
     */
    @Override
    public void onLoaderReset(Loader<LoaderResult> loader) {
        adapter.swapCursor(null);
        adapter.setHeader(null);
        adapter.setFooter(null);

        payments.clear();
    }

    /**
     * The toolbar's home arrow takes the same path as the back key, including reopening the
     * invoice detail screen.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Compares case-insensitively with the localized card string. Any other value, including null,
     * maps to "Cash".
     */
    public final String getPaymentModeLabel(String paymentModeStr) {

        String label;
        if (getString(StringResources.card).equalsIgnoreCase(paymentModeStr)) {
            label = "Card";
        } else {
            label = "Cash";
        }
        return label;
    }

    /**
     * Runs the save off the main thread. It shows a blocking dialog, performs the network calls
     * and the provider batch in doInBackground, then reports and closes the screen in
     * onPostExecute.
     */
    public class SavePaymentTask extends AsyncTask<Void, Void, Bundle> {

        public Context context;

        public SavePaymentTask(Context context) {
            this.context = context;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog can be neither cancelled nor dismissed by touch, so the user cannot leave
            // while requests are running.
            progressDialog = new ProgressDialog(context);
            progressDialog.setMessage(getString(StringResources.making_payment));
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
        }

        @Override
        public Bundle doInBackground(Void... voids) {
            RequestTickle httpClient = RequestQueueProvider.getRequestTickle(PaymentSummaryActivity.this);
            JSONObject requestJson = null;
            NetworkResponse networkResponse;
            Payment payment;
            String responseBody;
            Gson gson = new Gson();
            // "success" is only put after the work finishes. If an exception is caught, the key is
            // missing, getBoolean returns false and the failure toast shows.
            Bundle result = new Bundle();
            int statusCode;
            boolean isError = false;
            try {
                // Every local write is gathered here and applied in one batch at the end, so
                // nothing is written to the provider before the network phase ends.
                ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                // The new payment is sent only for a positive amount, for example when credit
                // covered the whole balance this block is skipped.
                if (payableAmount > 0) {

                    requestJson = new JSONObject();
                    requestJson.put("amount_paid", payableAmount);
                    // The mode is sent lowercased, "cash" or "card", while vendor_name below keeps
                    // the capitalised label.
                    requestJson.put("mode", paymentMode.toLowerCase());
                    // Card digits are attached only in card mode and only when some were entered.
                    if ("Card".equalsIgnoreCase(paymentMode) && !TextUtils.isEmpty(cardNumber)) {
                        requestJson.put("card_number", cardNumber);
                    }
                    requestJson.put("notes", "");
                    requestJson.put("refund", false);
                    requestJson.put("patient_id", patient.priridex_id);
                    requestJson.put("vendor_fees_percent", 0);
                    requestJson.put("vendor_name", paymentMode);
                    requestJson.put("made_on", DateHelper.formatTodayDate(RayUtils.defaultLocale()));
                    // The allocations built by applyPaymentsToInvoices for the new payment.
                    requestJson.put("details", paymentDetailsJson);

                    String paymentUrl = "https://api.example/payments";
                    boolean isFailed = true;
                    final androidx.collection.ArrayMap headers = headerProvider.getHeaders();
                    RayUtils.addAuthHeader(PaymentSummaryActivity.this, headers);
                    GsonListenerRequest<Payment> gsonListenerRequest = new GsonListenerRequest<>(1,
                            paymentUrl, Payment.class, headers, requestJson.toString(), null, null);
                    httpClient.add(gsonListenerRequest);
                    // Runs the queued request on this background thread and returns its response.
                    networkResponse = httpClient.start();
                    statusCode = networkResponse.statusCode;
                    // Only 200 and 201 count as success. Any other status marks the whole save as
                    // failed and skips the advance updates below.
                    if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
                        isFailed = false;

                        responseBody = VolleyTickle.parseResponse(networkResponse);
                        payment = gson.fromJson(responseBody, Payment.class);
                        // The payment returned by the server becomes a new local payment row.
                        ContentValues paymentValues = payment.getContentValues(Payment.PaymentColumns.PAYMENT_COLUMNS_NAMES);
                        operations.add(ContentProviderOperation.newInsert(AppDataProvider.PAYMENT_URI)
                                .withValues(paymentValues)
                                .build());

                        // Each returned detail is inserted locally, and the invoice detail it
                        // points to is overwritten with the server's values.
                        for (PaymentDetails details : payment.details) {
                            ContentValues detailsValues = details.getContentValues(PaymentDetails.PaymentDetailsColumns.PAYMENT_DETAILS_COLUMNS_NAMES);
                            operations.add(ContentProviderOperation.newInsert(AppDataProvider.PAYMENT_DETAILS_URI)
                                    .withValues(detailsValues)
                                    .build());

                            InvoiceDetails invoiceDetails = details.invoice_detail;
                            // The detail from the response is tagged with this invoice before it
                            // overwrites the local row that has the same priridex_id.
                            invoiceDetails.invoice_id = invoiceId;
                            ContentValues invoiceDetailValues = invoiceDetails.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);
                            operations.add(ContentProviderOperation.newUpdate(AppDataProvider.INVOICE_DETAILS_URI)
                                    .withValues(invoiceDetailValues)
                                    .withSelection("priridex_id = ? ", new String[]{
                                            String.valueOf(invoiceDetails.priridex_id)
                                    })
                                    .build());
                        }
                    }
                    // isFailed stays true only when the status was not 200 or 201.
                    if (isFailed) {
                        isError = true;
                    }
                }

                // Advances are updated only when credit was applied and the new payment, if one
                // was sent, succeeded.
                if (creditBalance > 0 && !isError) {

                    // An advance with no key in paymentDetailsMap received no allocation and is
                    // not sent.
                    for (Payment payment1 : payments) {

                        if (paymentDetailsMap.containsKey(payment1.priridex_id)) {
                            requestJson = new JSONObject();
                            requestJson.put("amount_paid", payment1.amount_paid);
                            requestJson.put("cancelled", false);
                            requestJson.put("refund", false);
                            requestJson.put("receipt_number", payment1.receipt_number);
                            requestJson.put("patient_id", patient.priridex_id);
                            // The array holds the payment's earlier details followed by the new
                            // allocations, so the request carries the full list of details.
                            requestJson.put("details", paymentDetailsMap.get(payment1.priridex_id));
                            requestJson.put("notes", "");

                            // The update targets the advance by appending its priridex_id to the
                            // payments path.
                            String paymentUrl = ("https://api.example/payments" + "/" + payment1.priridex_id);
                            final androidx.collection.ArrayMap headers = headerProvider.getHeaders();
                            RayUtils.addAuthHeader(PaymentSummaryActivity.this, headers);
                            GsonListenerRequest<Payment> gsonListenerRequest = new GsonListenerRequest<>(7,
                                    paymentUrl, Payment.class, headers, requestJson.toString(), null, null);
                            httpClient.add(gsonListenerRequest);
                            // The request is queued once; its response is read up to three times
                            int count = 0;
                            // A 200 or 201 on any pass records the result and breaks. After the
                            // third failing pass the save is marked failed, but later advances are
                            // still tried.
                            while (count < 3) {
                                networkResponse = httpClient.start();
                                statusCode = networkResponse.statusCode;
                                if (statusCode == HttpURLConnection.HTTP_OK || statusCode == HttpURLConnection.HTTP_CREATED) {
                                    responseBody = VolleyTickle.parseResponse(networkResponse);

                                    // Removes the local details of this payment before the
                                    // returned ones are inserted, so the server's list replaces
                                    // the local one. The delete is skipped when the payment had no
                                    // details.
                                    if (!payment1.details.isEmpty()) {
                                        operations.add(ContentProviderOperation.newDelete(AppDataProvider.PAYMENT_DETAILS_URI)
                                                .withSelection("payment_id = ? ", new String[]{
                                                        String.valueOf(payment1.priridex_id)
                                                })
                                                .build());
                                    }

                                    payment = gson.fromJson(responseBody, Payment.class);
                                    ContentValues paymentValues = payment.getContentValues(Payment.PaymentColumns.PAYMENT_COLUMNS_NAMES);
                                    // Overwrites the local payment row that has the same
                                    // priridex_id with the server's copy.
                                    operations.add(ContentProviderOperation.newUpdate(AppDataProvider.PAYMENT_URI)
                                            .withValues(paymentValues)
                                            .withSelection("priridex_id = ? ", new String[]{
                                                    String.valueOf(payment.priridex_id)
                                            })
                                            .build());

                                    // Same write-back as for a new payment, except the invoice
                                    // detail values are stored as returned, without setting
                                    // invoice_id.
                                    for (PaymentDetails details : payment.details) {
                                        ContentValues detailsValues = details.getContentValues(PaymentDetails.PaymentDetailsColumns.PAYMENT_DETAILS_COLUMNS_NAMES);
                                        operations.add(ContentProviderOperation.newInsert(AppDataProvider.PAYMENT_DETAILS_URI)
                                                .withValues(detailsValues)
                                                .build());

                                        InvoiceDetails invoiceDetails = details.invoice_detail;
                                        ContentValues invoiceDetailValues = invoiceDetails.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);
                                        operations.add(ContentProviderOperation.newUpdate(AppDataProvider.INVOICE_DETAILS_URI)
                                                .withValues(invoiceDetailValues)
                                                .withSelection("priridex_id = ? ", new String[]{
                                                        String.valueOf(invoiceDetails.priridex_id)
                                                })
                                                .build());
                                    }
                                    break;
                                }
                                count += 1;
                                // Reached only when the third pass also failed.
                                if (count == 3) {
                                    isError = true;
                                }
                            }
                        }
                    }
                }

                // The batch runs even when an advance update failed, so the responses that did
                // succeed are still stored while the result reports failure.
                if (!operations.isEmpty()) {
                    getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                }

                result.putBoolean("success", !isError);
            } catch (JSONException | OperationApplicationException | RemoteException e) {
                CrashLogger.logThrowable(e);
            }

            return result;
        }

        /**
         * If the activity is no longer alive nothing is shown or started. Otherwise the dialog
         * closes, the outcome is reported and the screen finishes in both cases.
         */
        @Override
        public void onPostExecute(Bundle result) {
            super.onPostExecute(result);

            if (!AndroidUtils.isActivityAlive(PaymentSummaryActivity.this)) {
                return;
            }
            hideDialog();

            if (result.getBoolean("success")) {
                BillAnalytics.trackAdded();

                // After a successful save, a sync is scheduled for this patient in the current
                // practice.
                new SyncScheduler(PaymentSummaryActivity.this).invoicePatient(RayUtils.getCurrentPracticeId(PaymentSummaryActivity.this),
                        String.valueOf(patient.priridex_id));
                Toast.makeText(context, StringResources.payment_done, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, StringResources.payment_failed, Toast.LENGTH_SHORT).show();
            }

            // Unlike the back path, this start uses no clear-top flags and always sets the
            // snackbar flag to true.
            if (showSnackbar) {
                Intent intent = new Intent(PaymentSummaryActivity.this, InvoiceDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putParcelable("patient", patient);
                bundle.putInt("bundle_invoice_priridex_id", invoiceId);
                bundle.putInt("bundle_patient_id", patient.priridex_id);
                bundle.putBoolean("bundle_show_snackbar", true);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            finish();
        }
    }

    /**
     * Header, cursor rows and footer come from three sources: the InvoiceHeader, the payment
     * cursor and the PaymentTotals held by CursorRecyclerAdapter. The header and the payment rows
     * share one layout.
     */
    public class PaymentSummaryAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder, InvoiceHeader, Cursor, PaymentTotals> {

        public class HeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView receiptNumberView;
            public TextView dateView;
            public TextView amountView;
            public TextView amountLabelView;

            public HeaderViewHolder(View itemView) {
                super(itemView);

                receiptNumberView = itemView.findViewById(ResourceIds.text_view_receipt_number);
                dateView = itemView.findViewById(ResourceIds.text_view_date);
                amountView = itemView.findViewById(ResourceIds.text_view_amount);
                amountLabelView = itemView.findViewById(ResourceIds.text_view_amount_label);
            }

            /**
             * The invoice uses the receipt row layout, with its number in the receipt field and
             * the label changed to "invoice amount".
             */
            public void bindHeader(final InvoiceHeader header) {

                receiptNumberView.setText(header.invoiceNumber);
                amountView.setText(getString(StringResources.currency_symbol,
                        RayUtils.formatCurrency(header.invoiceAmount, amountView.getContext())));
                // The invoice date is formatted with the app's default locale, while payment dates
                // in bindPayment use the US locale.
                dateView.setText(DateHelper.formatLongDate(header.generatedOn, RayUtils.defaultLocale()));
                amountLabelView.setText(getString(StringResources.invoice_amount));
            }
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {

            public TextView receiptNumberView;
            public TextView dateView;
            public TextView amountView;

            public ItemViewHolder(View itemView) {
                super(itemView);

                receiptNumberView = itemView.findViewById(ResourceIds.text_view_receipt_number);
                dateView = itemView.findViewById(ResourceIds.text_view_date);
                amountView = itemView.findViewById(ResourceIds.text_view_amount);
            }

            /**
             * Reads the receipt number, the summed amount_paid and the made_on date from the
             * current cursor row. The amount is read as text and parsed before it is formatted as
             * currency.
             */
            public void bindPayment(final Cursor c) {
                receiptNumberView.setText(c.getString(c.getColumnIndex(
                        "receipt_number")));
                amountView.setText(getString(StringResources.currency_symbol,
                        RayUtils.formatCurrency(Double.valueOf(c.getString(c.getColumnIndex("amount_paid"))),
                                amountView.getContext())));
                dateView.setText(DateHelper.formatLongDate(c.getString(c.getColumnIndex("made_on")), PhoneUtils.getUsLocale()));
            }
        }

        /**
         * Holds the editable part of the screen, the amount, the payment mode and the card digits,
         * and writes these straight into the activity's fields that the save reads.
         */
        public class FooterViewHolder extends RecyclerView.ViewHolder {

            public TextView pendingAmountView;
            public LinearLayout paymentsLayout;
            public TextView payableAmountView;
            public EditTextPlus amountEditText;
            public LinearLayout changePaymentLayout;
            public TextView saveButtonView;
            public LinearLayout paymentAmountLayout;
            public LinearLayout pendingPaymentLayout;
            public LinearLayout creditAddedLayout;
            public TextView creditAddedView;
            public TextView pendingPaymentView;
            public TextView advancePaymentView;
            public LinearLayout advancePaymentLayout;
            /**
             * Advance total and balance due copied from the last PaymentTotals bound.
             */
            public double advanceAmount;
            public double balanceDue;
            public Spinner paymentModeSpinner;
            public EditTextPlus cardEditText;
            public ViewGroup paymentModeLayout;

            /**
             * The footer's own due amount from bindFooter, kept apart from the activity field of
             * the same name. That field follows the edited amount, so the difference between the
             * two gives the pending or credit figure.
             */
            public double payableAmount;
            public String cardNumberInput;

            public FooterViewHolder(View itemView) {
                super(itemView);

                pendingAmountView = itemView.findViewById(ResourceIds.text_view_pending_amount);
                paymentsLayout = itemView.findViewById(ResourceIds.layout_pending_amount);
                payableAmountView = itemView.findViewById(ResourceIds.text_view_payable_amount);
                amountEditText = itemView.findViewById(ResourceIds.edit_text_amount);
                // Done on the keyboard only hides it and consumes the action; other actions keep
                // their default handling.
                amountEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                    @Override
                    public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {

                        if (actionId == EditorInfo.IME_ACTION_DONE) {
                            hideKeyboard();
                            return true;
                        }
                        return false;
                    }
                });
                changePaymentLayout = itemView.findViewById(ResourceIds.layout_change_payment);
                saveButtonView = itemView.findViewById(ResourceIds.text_view_save);
                paymentAmountLayout = itemView.findViewById(ResourceIds.layout_payment_amount);
                pendingPaymentLayout = itemView.findViewById(ResourceIds.layout_pending_payment);
                creditAddedLayout = itemView.findViewById(ResourceIds.layout_credit_added);
                creditAddedView = itemView.findViewById(ResourceIds.text_view_credit_added);
                pendingPaymentView = itemView.findViewById(ResourceIds.text_view_pending_payment);
                advancePaymentView = itemView.findViewById(ResourceIds.text_view_advance_payment);
                advancePaymentLayout = itemView.findViewById(ResourceIds.layout_advance_payment);
                cardEditText = itemView.findViewById(ResourceIds.edit_text_card);
                cardEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {
                        // Every edit is copied into the activity's cardNumber, which the save
                        // button checks.
                        cardNumber = s.toString();
                    }
                });
                paymentModeSpinner = itemView.findViewById(ResourceIds.spinner_payment_mode);
                // Position 0 is cash and position 1 is card. getPaymentModeLabel maps the selected
                // text back to a fixed label.
                final String[] paymentModes = new String[]{getString(StringResources.cash), getString(StringResources.card)};
                final ArrayAdapter<String> stateArrayAdapter = new ArrayAdapter<>(itemView.getContext(), android.R.layout.simple_spinner_item, paymentModes);
                stateArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                paymentModeSpinner.setAdapter(stateArrayAdapter);
                paymentModeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(final AdapterView<?> parent, final View view, final int position, final long id) {
                        // Choosing card shows the field, focuses it with the caret at the end and
                        // forces the keyboard. Choosing cash clears cardNumber and hides the field
                        // and keyboard only if the field was showing.
                        if (position >= 0) {
                            paymentMode = getPaymentModeLabel(paymentModes[position]);
                            if ("Card".equalsIgnoreCase(paymentMode)) {
                                cardNumber = cardEditText.getText().toString();
                                cardEditText.setVisibility(View.VISIBLE);
                                cardEditText.requestFocus();
                                cardEditText.setFocusableInTouchMode(true);
                                cardEditText.setSelection(cardEditText.length());
                                InputMethodManager imgr = (InputMethodManager) getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imgr.showSoftInput(cardEditText, InputMethodManager.SHOW_FORCED);
                            } else {
                                cardNumber = "";
                                if (cardEditText.getVisibility() == View.VISIBLE) {
                                    hideKeyboard();
                                    cardEditText.setVisibility(View.GONE);
                                }
                            }
                        }
                    }

                    @Override
                    public void onNothingSelected(final AdapterView<?> parent) {

                    }
                });
                paymentModeLayout = itemView.findViewById(ResourceIds.layout_payment_mode);
            }

            /**
             * Uses the amount field's window token; both fields live in the same window.
             */
            public final void hideKeyboard() {

                if (inputMethodManager != null && amountEditText != null) {
                    inputMethodManager.hideSoftInputFromWindow(amountEditText.getWindowToken(), 0);
                }
            }

            /**
             * Splits the balance between credit and a new payment. With balance 500 and advances
             * 200, payable is 300 and credit 200. With balance 500 and advances 700, payable is 0
             * and credit 500, and the advance line shows 500.
             */
            public void bindFooter(final PaymentTotals summary) {
                balanceDue = summary.balanceDue;
                advanceAmount = summary.advanceTotal;

                if (advanceAmount > balanceDue) {
                    payableAmount = 0;
                    advancePaymentView.setText(getString(StringResources.currency_symbol,
                            RayUtils.formatCurrency(balanceDue, advancePaymentView.getContext())));
                    creditBalance = balanceDue;
                } else {
                    payableAmount = balanceDue - advanceAmount;
                    creditBalance = advanceAmount;
                    advancePaymentView.setText(getString(StringResources.currency_symbol,
                            RayUtils.formatCurrency(advanceAmount, advancePaymentView.getContext())));
                }
                // Copies the computed amount to the activity so a save without edits pays exactly
                // this.
                PaymentSummaryActivity.this.payableAmount = payableAmount;
                pendingAmountView.setText(getString(StringResources.currency_symbol,
                        RayUtils.formatCurrency(balanceDue, pendingAmountView.getContext())));
                payableAmountView.setText(getString(StringResources.currency_symbol,
                        RayUtils.formatCurrency(payableAmount, pendingAmountView.getContext())));
                // On the first bind this runs before the amount watcher is attached, so the
                // prefill does not go through the two-decimal trim.
                amountEditText.setText(RayUtils.formatAmount(payableAmount));

                updatePaymentMode();

                // Tapping the amount row switches to edit mode: the summary rows hide and the
                // field takes focus with the keyboard forced open.
                paymentAmountLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        cardNumberInput = amountEditText.getText().toString();
                        paymentAmountLayout.setVisibility(View.GONE);
                        changePaymentLayout.setVisibility(View.VISIBLE);
                        creditAddedLayout.setVisibility(View.GONE);
                        pendingPaymentLayout.setVisibility(View.GONE);
                        amountEditText.requestFocus();
                        amountEditText.setFocusableInTouchMode(true);
                        amountEditText.setSelection(amountEditText.length());
                        InputMethodManager imgr = (InputMethodManager) getSystemService(
                                Context.INPUT_METHOD_SERVICE);
                        imgr.showSoftInput(amountEditText, InputMethodManager.SHOW_FORCED);
                    }
                });

                // Leaves edit mode and compares the due amount with the entered one, both rounded
                // to two places so they compare equal when they differ only past the second
                // decimal. With 300 due, entering 250 shows 50 pending and entering 350 shows 50
                // credit added.
                saveButtonView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        hideKeyboard();
                        double amount;
                        String value = amountEditText.getText().toString();

                        if (TextUtils.isEmpty(value)) {
                            payableAmountView.setText(getString(StringResources.currency_symbol,
                                    "0.0"));
                        } else {
                            // The "0" prefix lets text such as ".5" parse as 0.5.
                            amount = Double.valueOf("0" + value);

                            payableAmountView.setText(getString(StringResources.currency_symbol,
                                    RayUtils.formatCurrency(amount, payableAmountView.getContext())));
                        }
                        paymentAmountLayout.setVisibility(View.VISIBLE);
                        changePaymentLayout.setVisibility(View.GONE);
                        payableAmount = Double.valueOf(RayUtils.formatDecimalTwoPlaces(payableAmount));
                        PaymentSummaryActivity.this.payableAmount = Double.valueOf(RayUtils.formatDecimalTwoPlaces(PaymentSummaryActivity.this.payableAmount));
                        double value1 = payableAmount - PaymentSummaryActivity.this.payableAmount;
                        if (value1 > 0) {
                            pendingPaymentView.setText(getString(StringResources.currency_symbol,
                                    RayUtils.formatCurrency(value1, pendingAmountView.getContext())));
                            pendingPaymentLayout.setVisibility(View.VISIBLE);
                            creditAddedLayout.setVisibility(View.GONE);
                        } else if (value1 < 0) {
                            creditAddedView.setText(getString(StringResources.currency_symbol,
                                    RayUtils.formatCurrency(Math.abs(value1), creditAddedView.getContext())));
                            pendingPaymentLayout.setVisibility(View.GONE);
                            creditAddedLayout.setVisibility(View.VISIBLE);
                        } else {
                            creditAddedLayout.setVisibility(View.GONE);
                            pendingPaymentLayout.setVisibility(View.GONE);
                        }

                    }
                });

                // Keeps the activity's payableAmount in step with the field and refreshes the mode
                // section on each change.
                amountEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

                    }

                    @Override
                    public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

                    }

                    @Override
                    public void afterTextChanged(final Editable s) {

                        String enteredAmount = s.toString();

                        // Allow at most two digits after the decimal point
                        int decimalSeparatorIndex = enteredAmount.indexOf(".");
                        if (decimalSeparatorIndex >= 0 && (decimalSeparatorIndex + 1) < enteredAmount.length()) {
                            // Removing the last character changes the Editable again, which calls
                            // this watcher once more with the shorter text. For example "12.345"
                            // becomes "12.34".
                            String decimalText = enteredAmount.substring(decimalSeparatorIndex + 1);
                            if (decimalText.length() > 2) {
                                s.delete(s.length() - 1, s.length());
                            }
                        }

                        // Empty text counts as 0, and the "0" prefix turns "12" into "012", which
                        // still parses as 12.
                        PaymentSummaryActivity.this.payableAmount = s.length() > 0 ? Double.parseDouble("0" + String.valueOf(s)) : 0;
                        updatePaymentMode();
                    }
                });

                // The earlier-payments section shows only when the invoice query returned at least
                // one payment row.
                if (summary.hasPayments) {
                    paymentsLayout.setVisibility(View.VISIBLE);
                } else {
                    paymentsLayout.setVisibility(View.GONE);
                }

                // The advance line shows only when some credit will be applied.
                if (creditBalance > 0) {
                    advancePaymentLayout.setVisibility(View.VISIBLE);
                } else {
                    advancePaymentLayout.setVisibility(View.GONE);
                }
            }

            /**
             * With nothing to pay, the mode is forced to cash, the card digits are dropped and the
             * mode section hides. Save is disabled only if there is no credit to apply either. Any
             * non-zero amount takes the mode from the spinner and enables save again.
             */
            public final void updatePaymentMode() {
                if (PaymentSummaryActivity.this.payableAmount == 0) {
                    paymentMode = "Cash";
                    cardNumber = "";
                    paymentModeLayout.setVisibility(View.GONE);
                    if (creditBalance == 0) {
                        saveButton.setEnabled(false);
                    }
                } else {
                    paymentMode = getPaymentModeLabel((String) paymentModeSpinner.getSelectedItem());
                    cardNumber = "Card".equalsIgnoreCase(paymentMode) ? cardEditText.getText().toString() : "";
                    paymentModeLayout.setVisibility(View.VISIBLE);
                    saveButton.setEnabled(true);
                }
            }
        }

        public PaymentSummaryAdapter(Cursor cursor) {
            super(cursor);
        }

        /**
         * The header inflates the same item layout as the payment rows; bindHeader relabels it.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent, final int viewType) {
            View header = getLayoutInflater().inflate(LayoutIds2.payment_summary_item, parent, false);
            return new HeaderViewHolder(header);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
            View itemView = getLayoutInflater().inflate(LayoutIds2.payment_summary_item, parent, false);
            return new ItemViewHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(final ViewGroup parent, final int viewType) {
            View footer = getLayoutInflater().inflate(LayoutIds2.payment_summary_footer, parent, false);
            return new FooterViewHolder(footer);
        }

        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The cursor from getItem is bound to the payment row at this position.
            final Cursor c = getItem(position);
            final ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
            itemViewHolder.bindPayment(c);
        }

        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            InvoiceHeader header = getHeader();
            final HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
            headerViewHolder.bindHeader(header);
        }

        @Override
        public void onBindFooterViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            final PaymentTotals summary = getFooter();
            final FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
            footerViewHolder.bindFooter(summary);
        }
    }

    /**
     * Builds a LoaderResult from three provider queries and reloads when any watched table
     * changes.
     */
    public static final class InvoiceSummaryLoader extends AsyncTaskLoader<LoaderResult> {

        /**
         * One row per invoice detail, joined with its invoice. invoice_amount is cost plus tax
         * minus discount. remaining_detail_amount also subtracts the amount already paid, with a
         * null total_paid counted as 0: cost 100, tax 18, discount 10 and paid 50 leave 58.
         */
        public static final String[] INVOICE_PROJECTION = new String[]{
                "invoice._id",
                "invoice.priridex_id",
                "invoice.invoice_number",
                "invoice.generated_on",
                "invoice.cancelled",
                "invoice.total_cost + invoice.total_tax - invoice.total_discount AS invoice_amount",
                "invoice_details.priridex_id AS invoice_detail_priridex_id",
                "invoice_details.total_cost + invoice_details.total_tax - invoice_details.total_discount - COALESCE(invoice_details.total_paid,0) AS remaining_detail_amount"
        };

        /**
         * amount_paid is the SUM of payment_details.amount_paid for each payment row the view
         * returns.
         */
        public static final String[] PAYMENT_PROJECTION = new String[]{
                "payment._id",
                "payment.receipt_number",
                "payment.made_on",
                "SUM(payment_details.amount_paid) AS amount_paid"
        };
        /**
         * The invoice's priridex id, used in both invoice-scoped selections.
         */
        public int invoicePracticoId;
        public int patientId;
        public LoaderResult result;
        /**
         * One observer is registered on several URIs; a change on any of them marks the loader's
         * content as changed.
         */
        public ForceLoadContentObserver observer;

        public InvoiceSummaryLoader(final Context context, final int invoicePracticoId, final int patientId) {

            super(context);

            this.invoicePracticoId = invoicePracticoId;
            this.patientId = patientId;

            observer = new ForceLoadContentObserver();
        }

        /**
         * The four lists are parallel by index. The count comes from the priridex_id list, so each
         * of the other lists needs at least that many entries. "11,12" with "50.0,25.5" gives two
         * details.
         */
        public List<PaymentDetails> parseDetails(String priridexId, String amountPaid, String connectedOn, String invoiceDetailId) {
            // Builds one PaymentDetails per entry of the priridex_id list, pairing it with the
            // entries at the same position in the other three lists.
            List<PaymentDetails> paymentDetailsList = new ArrayList<>();
            List<String> priridexIdsList = RayUtils.splitToList(priridexId, ",");
            List<String> amountsList = RayUtils.splitToList(amountPaid, ",");
            List<String> connectedList = RayUtils.splitToList(connectedOn, ",");
            List<String> invoiceDetailsList = RayUtils.splitToList(invoiceDetailId, ",");
            PaymentDetails details;
            for (int i = 0; i < priridexIdsList.size(); i++) {
                details = new PaymentDetails();
                details.priridex_id = Integer.parseInt(priridexIdsList.get(i));
                details.amount_paid = Double.parseDouble(amountsList.get(i));
                details.connected_on = connectedList.get(i);
                details.invoice_detail_id = Integer.parseInt(invoiceDetailsList.get(i));
                paymentDetailsList.add(details);
            }
            return paymentDetailsList;
        }

        /**
         * Runs three queries in order. It reads the invoice and its details, keeps the invoice's
         * payment cursor for display, and reads the patient's advances, then fills PaymentTotals
         * from the results.
         */
        @Override
        public LoaderResult loadInBackground() {
            Context context = getContext();
            result = new LoaderResult();
            ContentResolver contentResolver = context.getContentResolver();

            // Only an invoice of the current practice that is neither soft-deleted nor cancelled
            // is matched.
            Cursor c = context.getContentResolver().query(AppDataProvider.INVOICE_DETAILS_VIEW_URI,
                    INVOICE_PROJECTION,
                    "invoice.priridex_id = ? AND invoice.practice_id = ? AND invoice.soft_deleted = ? AND invoice.cancelled = ?",
                    new String[]{
                            String.valueOf(invoicePracticoId),
                            RayUtils.getCurrentPracticeId(context),
                            "0", "0"},
                    null);

            result.header = new InvoiceHeader();
            // When no row matches, the header keeps its defaults, including an amount of 0.
            if (c.moveToFirst()) {
                // The invoice columns repeat on every detail row, so the header is read from the
                // first row only.
                result.header.invoiceId = c.getInt(c.getColumnIndex("_id"));
                result.header.priridexId = c.getInt(c.getColumnIndex("priridex_id"));
                result.header.generatedOn = c.getString(c.getColumnIndex("generated_on"));
                result.header.invoiceNumber = c.getString(c.getColumnIndex("invoice_number"));
                result.header.invoiceAmount = c.getDouble(c.getColumnIndex("invoice_amount"));
                result.invoiceDetailItems = new ArrayList<>();

                int invoiceDetailIdColumnIndex = c.getColumnIndex("invoice_detail_priridex_id");
                int remainingDetailsAmountColumnIndex = c.getColumnIndex("remaining_detail_amount");

                // Each row adds one invoice detail with what remains to be paid on it.
                do {
                    InvoiceDetailItem invoiceDetailItem = new InvoiceDetailItem();
                    invoiceDetailItem.invoiceDetailId = c.getInt(invoiceDetailIdColumnIndex);
                    invoiceDetailItem.remainingAmount = c.getDouble(remainingDetailsAmountColumnIndex);
                    result.invoiceDetailItems.add(invoiceDetailItem);
                } while (c.moveToNext());
            }
            c.close();

            // The invoice's non-cancelled payments. This cursor is not closed here; it goes to the
            // adapter.
            c = context.getContentResolver().query(AppDataProvider.INVOICE_PAYMENT_DETAILS_VIEW_URI,
                    PAYMENT_PROJECTION,
                    "invoice.priridex_id = ? AND invoice.practice_id = ? AND invoice.soft_deleted = ? AND payment.cancelled = ? ",
                    new String[]{
                            String.valueOf(invoicePracticoId),
                            RayUtils.getCurrentPracticeId(context),
                            "0",
                            "0"},
                    null);

            /* Register observer for changes */
            contentResolver.registerContentObserver(AppDataProvider.INVOICE_PAYMENT_DETAILS_VIEW_URI, true, observer);
            // Kept open on the result; the adapter displays it and the totals loop below reads it
            // first.
            result.cursor = c;

            PaymentTotals totals = new PaymentTotals();

            /* Setup total */
            totals.balanceDue = result.header.invoiceAmount;

            /* Get payment total and deduct it from invoice balance due */
            if (c.moveToFirst()) {

                // Each payment row is subtracted from the invoice amount: 1000 minus payments of
                // 300 and 200 leaves a balance of 500.
                totals.hasPayments = true;

                int amountPaidColumnIndex = c.getColumnIndex("amount_paid");

                do {

                    double amountPaid = c.getDouble(amountPaidColumnIndex);
                    totals.balanceDue -= amountPaid;

                } while (c.moveToNext());
            }

            // One row per advance payment. The group_concat columns carry that payment's detail
            // values as comma-joined text for parseDetails.
            String[] advancePaymentsProjection = new String[]{
                    "payment.priridex_id", "payment.receipt_number",
                    "payment.refund", "payment.advance_amount", "payment.amount_paid",
                    SqlUtils.groupConcat("payment_details.priridex_id") + " AS payment_detail_priridex_id",
                    SqlUtils.groupConcat("payment_details.amount_paid") + " AS payment_detail_amount_paid",
                    SqlUtils.groupConcat("payment_details.connected_on") + " AS payment_detail_connected_on",
                    SqlUtils.groupConcat("payment_details.invoice_detail") + " AS payment_detail_invoice_detail_id"
            };
            // Only live, non-refund payments of this patient that still have advance left are
            // matched.
            String selection = "payment.patient_id = ? AND payment.soft_deleted = ? AND payment.cancelled = ? AND payment.refund = ? AND payment.advance_amount > ?";

            String[] selectionArgs = new String[]{
                    String.valueOf(patientId), "0", "0", "0", "0"
            };

            c = context.getContentResolver().query(AppDataProvider.PAYMENT_WITH_DETAILS_URI, advancePaymentsProjection,
                    selection,
                    selectionArgs,
                    null);

            // Stays empty when the patient has no open advance, and advanceTotal then stays 0.
            result.payments = new ArrayList<>();
            if (c.moveToFirst()) {

                Payment payment;
                totals.advanceTotal = 0;
                int priridexIdColumnIndex = c.getColumnIndex("priridex_id");
                int advanceAmountColumnIndex = c.getColumnIndex("advance_amount");
                int paymentAmountPaidColumnIndex = c.getColumnIndex("amount_paid");
                int receiptNumberColumnIndex = c.getColumnIndex("receipt_number");
                int detailsPracticoIdColumnIndex = c.getColumnIndex("payment_detail_priridex_id");
                int amountPaidColumnIndex = c.getColumnIndex("payment_detail_amount_paid");
                int connectedOnColumnIndex = c.getColumnIndex("payment_detail_connected_on");
                int detailIdIndex = c.getColumnIndex("payment_detail_invoice_detail_id");
                do {

                    payment = new Payment();

                    payment.priridex_id = c.getInt(priridexIdColumnIndex);
                    payment.advance_amount = c.getDouble(advanceAmountColumnIndex);
                    // The update of an advance that gets allocations sends this amount back.
                    payment.amount_paid = c.getDouble(paymentAmountPaidColumnIndex);
                    payment.receipt_number = c.getString(receiptNumberColumnIndex);
                    payment.details = parseDetails(c.getString(detailsPracticoIdColumnIndex),
                            c.getString(amountPaidColumnIndex),
                            c.getString(connectedOnColumnIndex),
                            c.getString(detailIdIndex));

                    // The advance total is the plain sum of the remaining advances: 150 and 100
                    // give 250.
                    totals.advanceTotal += payment.advance_amount;
                    result.payments.add(payment);
                } while (c.moveToNext());
            }
            c.close();

            // These registrations make writes from SavePaymentTask, or from elsewhere, reload the
            // summary.
            contentResolver.registerContentObserver(AppDataProvider.PAYMENT_URI, true, observer);
            contentResolver.registerContentObserver(AppDataProvider.PAYMENT_DETAILS_URI, true, observer);
            contentResolver.registerContentObserver(AppDataProvider.INVOICE_DETAILS_URI, true, observer);
            contentResolver.registerContentObserver(AppDataProvider.PAYMENT_WITH_DETAILS_URI, true, observer);
            result.totals = totals;
            // The totals loop left the payment cursor past its last row; moving it back puts it on
            // its first row again before it is delivered.
            result.cursor.moveToFirst();
            return result;
        }

        /**
         * Cancels a running load, drops the cached result and unregisters the observer from every
         * URI it was registered on.
         */
        @Override
        public void onReset() {
            onStopLoading();

            if (result != null) {
                result = null;
            }
            Context context = getContext();
            context.getContentResolver().unregisterContentObserver(observer);
        }

        /**
         * A load starts only when a change was seen while stopped or when there is no result yet.
         */
        @Override
        public void onStartLoading() {
            if (takeContentChanged() || result == null) {
                forceLoad();
            }
        }

        /**
         * A load already running is cancelled when the loader is stopped.
         */
        @Override
        public void onStopLoading() {
            cancelLoad();
        }
    }

    /**
     * remainingAmount is lowered in place as advances and the new payment are allocated to this
     * detail.
     */
    public static class InvoiceDetailItem {

        public int invoiceDetailId;
        public double remainingAmount;
    }

    /**
     * Spreads the advance credit, and otherwise the new payment, over the unpaid invoice details.
     */
    public final boolean applyPaymentsToInvoices() {

        // crd and pay are local copies, so the creditBalance and payableAmount fields keep the
        // values sent in the request.
        double crd = creditBalance, pay = payableAmount;
        try {

            // Details are visited in query order, and each is filled from credit first and from
            // the new payment only once credit is used up.
            for (int invoiceIndex = 0; invoiceIndex < invoiceDetailItems.size(); invoiceIndex++) {

                InvoiceDetailItem invoiceDetail = invoiceDetailItems.get(invoiceIndex);
                // Details that are already fully paid are skipped.
                if (invoiceDetail.remainingAmount > 0) {

                    if (crd > 0) {

                        // Advances are used in loaded order, and each advance can be spread over
                        // several details.
                        for (Payment p : payments) {

                            if (p.advance_amount > 0 && invoiceDetail.remainingAmount > 0) {
                                // The advance is smaller than what remains, so all of it goes to
                                // this detail and the advance drops to 0. Remaining 300 and
                                // advance 250 give an allocation of 250 and leave 50.
                                if (invoiceDetail.remainingAmount > p.advance_amount) {
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("invoice_detail_id", invoiceDetail.invoiceDetailId);
                                    jsonObject.put("amount_paid", p.advance_amount);
                                    // On the first allocation from an advance, its array is seeded
                                    // with that payment's existing details, so the update sends
                                    // them along with the new ones.
                                    if (!paymentDetailsMap.containsKey(p.priridex_id)) {
                                        paymentDetailsMap.put(p.priridex_id, new JSONArray());
                                        for (PaymentDetails details : p.details) {
                                            JSONObject json = new JSONObject();
                                            json.put("invoice_detail_id", details.invoice_detail_id);
                                            json.put("amount_paid", details.amount_paid);
                                            json.put("connected_on", details.connected_on);
                                            paymentDetailsMap.get(p.priridex_id).put(json);
                                        }
                                    }
                                    paymentDetailsMap.get(p.priridex_id).put(jsonObject);
                                    invoiceDetail.remainingAmount -= p.advance_amount;
                                    crd -= p.advance_amount;
                                    p.advance_amount = 0;

                                } else {
                                    // The advance covers the detail. Remaining 80 and advance 250
                                    // give an allocation of 80 and leave 170 of that advance for
                                    // the next detail.
                                    JSONObject jsonObject = new JSONObject();
                                    jsonObject.put("invoice_detail_id", invoiceDetail.invoiceDetailId);
                                    jsonObject.put("amount_paid", invoiceDetail.remainingAmount);
                                    if (!paymentDetailsMap.containsKey(p.priridex_id)) {
                                        paymentDetailsMap.put(p.priridex_id, new JSONArray());
                                        for (PaymentDetails details : p.details) {
                                            JSONObject json = new JSONObject();
                                            json.put("invoice_detail_id", details.invoice_detail_id);
                                            json.put("amount_paid", details.amount_paid);
                                            json.put("connected_on", details.connected_on);
                                            paymentDetailsMap.get(p.priridex_id).put(json);
                                        }
                                    }
                                    paymentDetailsMap.get(p.priridex_id).put(jsonObject);
                                    p.advance_amount -= invoiceDetail.remainingAmount;
                                    crd -= invoiceDetail.remainingAmount;
                                    invoiceDetail.remainingAmount = 0;
                                }
                            }
                        }

                        // Revisit this detail when credit did not cover it
                        if (invoiceDetail.remainingAmount > 0) {
                            // Together with the loop's increment this visits the same index again.
                            // On that pass crd is checked first; once it has dropped to 0 the pay
                            // branch covers what credit left over. With remaining 300, one advance
                            // of 250 and pay 250: 250 goes to the advance, the detail is
                            // revisited, then 50 comes from pay.
                            // Every advance is used up here, so no credit is left.
                            crd = 0;
                            invoiceIndex -= 1;
                        }

                    } else if (pay > 0) {

                        // The payment only partly covers this detail. Remaining 300 and pay 120
                        // give an allocation of 120, and pay drops to 0, so later details get
                        // nothing.
                        if (invoiceDetail.remainingAmount > pay) {
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("invoice_detail_id", invoiceDetail.invoiceDetailId);
                            jsonObject.put("amount_paid", pay);
                            paymentDetailsJson.put(jsonObject);
                            invoiceDetail.remainingAmount -= pay;
                            pay = 0;
                        } else {
                            // The detail is fully covered and the rest of pay carries to the next
                            // detail. Pay left after the last detail appears in no allocation,
                            // while amount_paid in the request still holds the full amount.
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("invoice_detail_id", invoiceDetail.invoiceDetailId);
                            jsonObject.put("amount_paid", invoiceDetail.remainingAmount);
                            paymentDetailsJson.put(jsonObject);
                            pay -= invoiceDetail.remainingAmount;
                            invoiceDetail.remainingAmount = 0;
                        }
                    }
                }
            }
        } catch (JSONException e) {
            // A JSON failure stops allocation part way, logs the error and returns false.
            CrashLogger.logThrowable(e);
            return false;
        }

        return true;
    }

    /**
     * Both amounts are rounded to two places before allocation so the per-detail amounts match
     * what is sent. The save task starts right after allocation, on the lists and maps it just
     * filled.
     */
    public final void confirmPayment() {

        payableAmount = Double.valueOf(RayUtils.formatDecimalTwoPlaces(payableAmount));
        creditBalance = Double.valueOf(RayUtils.formatDecimalTwoPlaces(creditBalance));
        applyPaymentsToInvoices();
        KeyboardUtils.hideKeyboardForActivity(this);
        new SavePaymentTask(this).execute();
    }

    /**
     * Everything one load delivers to onLoadFinished; the cursor stays open and belongs to the
     * adapter.
     */
    public static class LoaderResult {

        public InvoiceHeader header;
        public Cursor cursor;
        public PaymentTotals totals;
        public List<Payment> payments;
        public List<InvoiceDetailItem> invoiceDetailItems;
    }

    /**
     * invoiceId is the local _id and priridexId is the server id, both from the first invoice row.
     */
    public static class InvoiceHeader {

        public int invoiceId;
        public int priridexId;
        public String invoiceNumber;
        public String generatedOn;
        public double invoiceAmount;
    }

    /**
     * balanceDue is the invoice amount minus its payments, and advanceTotal is the patient's
     * summed remaining advances. bindFooter splits these into payable and credit.
     */
    public static class PaymentTotals {

        public boolean hasPayments = false;
        public double balanceDue = 0;
        public double advanceTotal = 0;
    }
}
