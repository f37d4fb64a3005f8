/*
 * Lists the uncancelled payments of one invoice and cancels one on request. onCreate reads the
 * invoice and patient ids from the intent and starts a cursor loader over the invoice payment
 * view, whose rows fill PaymentsAdapter. After confirmation, a row's cancel button leads to
 * cancelPayment, which sends a PATCH with cancelled true. On success CancelPaymentTask writes the
 * returned payment back to the provider and an invoice sync is requested for the patient; on
 * failure a toast is shown. progressDialog is shared across these steps, and hideDialog closes it
 * at either end.
 */
package com.priridex.droid.ray.invoices;

import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.android.volley.plus.Request;
import com.android.volley.toolbox.VolleyTickle;
import com.android.volley.plus.error.VolleyError;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.PaymentDetails;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import javax.inject.Inject;

import dagger.android.AndroidInjection;

import app.common.resource.GsonListenerRequest;
import app.common.ui.DividerItemDecoration;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import paging.CursorRecyclerAdapter;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.res3.LayoutIds2;
import app.res3.RequestQueueProvider;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.session2.HeaderProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CancelPaymentsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Stays -1 when the extra is missing, and the query then matches invoice priridex_id -1.
     */
    public int invoicePriridexId = -1;
    /**
     * Stays -1 when the extra is missing. It is used only as the patient argument of the invoice
     * sync after a cancel.
     */
    public int patientId = -1;
    public PaymentsAdapter adapter;
    /**
     * Created anew by each cancelPayment call. hideDialog is the only place it is dismissed.
     */
    public ProgressDialog progressDialog;

    /**
     * Supplies the base request headers; cancelPayment adds the auth header to them.
     */
    @Inject
    public HeaderProvider requestManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so requestManager is set before cancelPayment can
        // use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_cancel_payments);
        ActivityExtensionsKt.getToolbarHelper(this).setToolbarTitle(getString(StringResources.payments_title));
        invoicePriridexId = getIntent().getIntExtra("bundle_invoice_priridex_id", -1);
        patientId = getIntent().getIntExtra("bundle_patient_id", -1);

        RecyclerViewPlus recyclerView =
                findViewById(ResourceIds.recyclerView);

        TextView emptyView = findViewById(ResourceIds.cp_tv_empty);
        emptyView.setText(getString(StringResources.no_payment_label));

        recyclerView.setEmptyView(emptyView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        adapter = new PaymentsAdapter(null);
        recyclerView.setAdapter(adapter);

        // initLoader reuses an existing loader with this id across configuration changes instead
        // of querying again.
        getSupportLoaderManager().initLoader(
                9010, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // onBindViewHolder looks these columns up by bare name (priridex_id, amount_paid, mode,
        // receipt_number), so the cursor has to expose them under those names.
        String[] projection = new String[]{
                "payment._id",
                "payment.priridex_id",
                "payment.amount_paid",
                "payment.mode",
                "payment.receipt_number"
        };

        String selection =
                "invoice.priridex_id = ? AND invoice.practice_id = ? AND payment.cancelled = ? ";
        // Bound in order to the invoice id, the current practice id and "0", so only payments not
        // yet cancelled match.
        String selectionArgs[] = {String.valueOf(invoicePriridexId),
                RayUtils.getCurrentPracticeId(this), "0"};

        return CursorUtils.createLoader(this, AppDataProvider.INVOICE_PAYMENT_DETAILS_VIEW_URI,
                projection, selection, selectionArgs, null);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The cursor is swapped before the count check, and any load that comes back empty, the
        // first or a later one, closes the screen.
        adapter.swapCursor(cursor);
        if (cursor.getCount() == 0) {
            finish();
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the adapter's cursor so no closed cursor is read after the reset.
        adapter.swapCursor(null);
    }

    public class PaymentsAdapter extends CursorRecyclerAdapter<PaymentsAdapter.PaymentViewHolder> {

        /**
         * Lets CancelButtonListener and ConfirmCancelListener reach strings and cancelPayment.
         */
        public final CancelPaymentsActivity activity = CancelPaymentsActivity.this;

        public PaymentsAdapter(Cursor cursor) {
            super(cursor);
        }

        @Override
        public void onBindViewHolder(PaymentViewHolder holder, Cursor cursor) {
            // These values are kept on the holder for the click handlers; priridexId becomes the
            // paymentId passed to cancelPayment.
            holder.priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
            holder.receiptNumber = cursor.getString(cursor.getColumnIndex("receipt_number"));
            holder.mode = cursor.getString(cursor.getColumnIndex("mode"));
            holder.receiptNumberView.setText(holder.receiptNumber);
            // The amount is formatted by RayUtils.formatCurrency and then placed into the
            // currency_symbol format string.
            holder.amountView.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(
                    cursor.getDouble(cursor.getColumnIndex("amount_paid")),
                    holder.amountView.getContext())));
            // A new listener is set on each bind so it always refers to this holder with its fresh
            // values.
            holder.cancelView.setOnClickListener(new CancelButtonListener(this, holder));
        }

        @Override
        public PaymentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater layoutInflater = getLayoutInflater();
            View view = layoutInflater.inflate(LayoutIds2.item_payment, parent, false);
            return new PaymentViewHolder(view);
        }



        public class PaymentViewHolder extends RecyclerView.ViewHolder {
            /**
             * Stays -1 until the holder is first bound.
             */
            public int priridexId = -1;
            public String receiptNumber;
            public String mode;
            public TextView receiptNumberView;
            public TextView amountView;
            public TextView cancelView;

            public PaymentViewHolder(View itemView) {
                super(itemView);
                receiptNumberView = itemView.findViewById(ResourceIds.text_view_receipt_number);
                amountView = itemView.findViewById(ResourceIds.text_view_amount);
                cancelView = itemView.findViewById(ResourceIds.text_view_cancel);
            }
        }
    }

    /**
     * paymentId is the payment's priridex_id. Offline, only a toast is shown and no dialog or
     * request is created.
     */
    public void cancelPayment(final int paymentId) {
        if (NetworkUtils.isNetworkAvailable(this)) {
            progressDialog = new ProgressDialog(CancelPaymentsActivity.this);
            progressDialog.setMessage(getString(StringResources.cancelling_label));
            // Neither back nor an outside touch closes the dialog, so it stays up until hideDialog
            // runs from the success or error path.
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            // The payment id becomes the last path segment of the request URL.
            String cancelPaymentRequestUrl = "https://clinic-api.example/payments/" + paymentId;
            ArrayMap<String, String> headers = requestManager.getHeaders();
            RayUtils.addAuthHeader(CancelPaymentsActivity.this, headers);
            // The JSON body sets only cancelled to true; the success response is parsed by Gson
            // into a Payment.
            String requestBody = "{\"cancelled\": true }";
            Response.Listener<Payment> successListener = new Response.Listener<Payment>() {
                @Override
                public void onResponse(Payment payment){
                    // The task hides the progress dialog when it finishes. The sync uses the
                    // current practice id and patientId, which is -1 if the extra was missing.
                    new CancelPaymentTask().execute(payment);
                    SyncScheduler scheduler =
                            new SyncScheduler(CancelPaymentsActivity.this);
                    scheduler.invoicePatient(RayUtils.getCurrentPracticeId(CancelPaymentsActivity.this),
                            String.valueOf(patientId));
                }
            };

            Response.ErrorListener errorListener = new Response.ErrorListener() {
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                    // When a network response exists and its status code is 400, the body is read as
                    // JSON and the first string of its cancelled array is shown. Any other error,
                    // or a body of a different shape, shows the generic message.
                    if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                        try {
                            String responseBody = VolleyTickle.parseResponse(error.networkResponse);
                            JSONObject response = new JSONObject(responseBody);
                            // For example, a body of {"cancelled": ["Already cancelled"]} shows
                            // the toast Already cancelled.
                            Toast.makeText(getApplicationContext(), response.getJSONArray("cancelled")
                                    .getString(0), Toast.LENGTH_LONG).show();
                        } catch (JSONException e) {
                            CrashLogger.logThrowable(e);
                            Toast.makeText(getApplicationContext(), StringResources.something_went_wrong_error,
                                    Toast.LENGTH_LONG).show();
                        }
                    } else {
                        Toast.makeText(getApplicationContext(), StringResources.something_went_wrong_error,
                                Toast.LENGTH_LONG).show();
                    }
                    // Runs for every error branch, so the blocking dialog is always closed after a
                    // failed request.
                    hideDialog();
                }
            };

            GsonListenerRequest cancelPaymentRequest = new GsonListenerRequest<>(Request.Method.PATCH,
                    cancelPaymentRequestUrl, Payment.class, headers,
                    requestBody, successListener, errorListener);

            // The tag is the key Volley's queue matches when requests are cancelled by tag.
            String tag = "cancel_payment_request";
            cancelPaymentRequest.setTag(tag);
            RequestQueueProvider.getRequestQueue(this).add(cancelPaymentRequest);
        } else {
            Toast.makeText(getApplicationContext(), StringResources.no_internet,
                    Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Writes the cancelled payment back in one batch. The payment row is updated, each payment
     * detail is inserted, and each detail's invoice detail row is updated, matched by priridex_id.
     */
    public class CancelPaymentTask extends AsyncTask<Payment, Void, Bundle> {

        @Override
        public Bundle doInBackground(Payment... payment) {
            // Reused for each operation built below; each one is added to the list before the
            // variable is overwritten.
            ContentProviderOperation operation;
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // Only the first Payment passed to execute is used.
            ContentValues paymentValues = payment[0].getContentValues(Payment.PaymentColumns.PAYMENT_COLUMNS_NAMES);
            operation = ContentProviderOperation
                    .newUpdate(AppDataProvider.PAYMENT_URI)
                    .withValues(paymentValues)
                    .withSelection("priridex_id = ? ",
                            new String[]{String.valueOf(payment[0].priridex_id)})
                    .build();
            operations.add(operation);


            // Each detail adds two operations, so a payment with 2 details gives 1 + 2 × 2 = 5
            // operations. With no details, only the payment update is applied.
            for(PaymentDetails paymentDetail : payment[0].details) {

                ContentValues paymentDetailValues =
                        paymentDetail.getContentValues(PaymentDetails.PaymentDetailsColumns.PAYMENT_DETAILS_COLUMNS_NAMES);
                operation = ContentProviderOperation
                        .newInsert(AppDataProvider.PAYMENT_DETAILS_URI)
                        .withValues(paymentDetailValues)
                        .build();
                operations.add(operation);

                // Each payment detail carries the invoice detail it changes, and that row is
                // updated by its priridex_id.
                InvoiceDetails invoiceDetail = paymentDetail.invoice_detail;
                ContentValues invoiceDetailsValues =
                        invoiceDetail.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);

                operation = ContentProviderOperation
                        .newUpdate(AppDataProvider.INVOICE_DETAILS_URI)
                        .withValues(invoiceDetailsValues)
                        .withSelection("priridex_id = ? ",
                                new String[]{String.valueOf(invoiceDetail.priridex_id)})
                        .build();
                operations.add(operation);
            }


            try {
                // A failure here is only logged. The task still returns, and onPostExecute still
                // runs.
                getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException e) {
                CrashLogger.logThrowable(e);
            } catch (OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }
            // The result is always null; onPostExecute does not read it.
            return null;
        }

        @Override
        public void onPostExecute(Bundle result) {
            super.onPostExecute(result);
            // Runs on the main thread after the batch, then closes the dialog opened by
            // cancelPayment.
            Toast.makeText(getApplicationContext(), StringResources.payment_cancel_label,
                    Toast.LENGTH_SHORT).show();
            hideDialog();
        }
    }

    /**
     * Does nothing when no dialog was created or it is already closed, so both the success and
     * error paths can call it.
     */
    public final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
