/*
 * Shows one invoice or one payment as a scrolling list, and lets the user collect payment, cancel,
 * edit, e-mail or print it. The list has a header with the invoice totals and line items, a row
 * for each payment, and a footer with pending, advance or credit-note amounts. onCreate reads the
 * ids and a starting mode from the launching intent and starts InvoiceDetailLoader, which queries
 * the local content provider off the main thread and returns an InvoiceLoadResult. onLoadFinished
 * passes that result to InvoiceDetailAdapter and turns it into the modeType state.
 * onPrepareOptionsMenu and the click handlers read modeType, together with a few loaded flags, to
 * decide which actions are offered or refused. Cancelling sends a PATCH to the billing API, writes
 * the returned record back to the provider and schedules a sync, so the loader's content observer
 * can reload the screen.
 */
package com.priridex.droid.ray.invoices;

import android.app.ProgressDialog;
import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Paint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.cardview.widget.CardView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.plus.Request;
import com.android.volley.plus.error.VolleyError;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.priridex.droid.account.roles.entity.RolesPolicy;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.ray.activity.BasePrintActivity;
import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity;
import com.priridex.droid.ray.entity.Invoice;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Payment;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import com.priridex.droid.R;
import app.res3.RequestQueueProvider;
import app.ui.paging.CursorRecyclerAdapter;
import app.analytics.events.BillAnalytics;
import app.data.provider.AppDataProvider;
import g.n.a.data.invoice.InvoicePermissions;
import app.consultation.data.SyncScheduler;
import app.common.resource.GsonListenerRequest;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.PhoneUtils;
import app.util.NetworkUtils;
import app.session2.HeaderProvider;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.Response;
import com.android.volley.toolbox.VolleyTickle;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableSingleObserver;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDetailActivity extends TimelineItemDetailsActivity implements LoaderManager.LoaderCallbacks<InvoiceDetailActivity.InvoiceLoadResult> {

    /**
     * Server id of the invoice on screen. It is read from the intent extras, so it is 0 when the
     * extra is absent, because Bundle.getInt defaults to 0.
     */
    public int invoicePriridexId;
    /**
     * Injected. It holds the edit-invoice role policy that loadRolesPolicy fetches, and it is
     * queried again each time onPrepareOptionsMenu builds the menu.
     */
    public InvoicePermissions rolesPolicyManager;
    /**
     * Server id of the payment shown in single-payment mode. onCancelPaymentConfirmed passes it to
     * cancelPayment, which builds the PATCH URL from it.
     */
    public int paymentPriridexId;
    /**
     * Only the most recently created dialog is referenced, because showProgressDialog makes a new
     * dialog on every call. hideProgressDialog can therefore dismiss only the latest one.
     */
    public ProgressDialog progressDialog;
    /**
     * Screen state that onPrepareOptionsMenu switches on: 0 invoice with payments, 1 invoice
     * without payments, 2 cancelled invoice, 3 single payment, 4 cancelled payment. onCreate sets
     * only 0 or 3, and onLoadFinished rewrites it after each load.
     */
    public int modeType;
    /**
     * Last dialog built by showErrorDialog. It is kept in a field so onDestroy can dismiss it if
     * it is still showing.
     */
    public AlertDialogHelper.Builder cancelDialog;
    /**
     * Injected. It supplies the base header map for each API request, and RayUtils.addAuthHeader
     * adds to that map before the request is built.
     */
    public HeaderProvider headerProvider;
    /**
     * Starts as a stub holding only the patient id from the intent. In invoice modes
     * onLoadFinished replaces it with the loader's record, whose name and primary email feed the
     * snackbar and the share dialog.
     */
    public Patients.Patient patient;
    /**
     * Copied from HeaderData.hasDestockItems, which is true when any invoice line has a nonzero
     * retail_item_destock_id. While it is true, the edit action shows a snackbar instead of
     * opening the editor.
     */
    public boolean editRestricted;
    public Button payButton;
    /**
     * Subscription from loadRolesPolicy. It is assigned in onCreate and disposed in onDestroy, so
     * the policy callback cannot touch the menu after the activity is gone.
     */
    public Disposable subscription;
    public InvoiceDetailAdapter adapter;
    /**
     * Taken from the loaded header. It goes to the edit screen as an extra and is inserted into
     * the cancel-invoice confirmation text.
     */
    public String invoiceNumber;
    /**
     * Only ever switched to true, by onLoadFinished in invoice modes. Once set, it makes the pay
     * button, cancel invoice and edit invoice show an error dialog instead of acting.
     */
    public boolean hasInsuredDetails;
    /**
     * Comes from the intent. It is cleared after the first invoice load shows the send snackbar,
     * so reloads triggered by the content observer do not show it again.
     */
    public boolean showSnackbar;
    /**
     * Only read when cancel payment is chosen in single-payment mode.
     */
    public boolean isPrepaid;

    /**
     * The toolbar's home item calls this too, so both the hardware back key and the up arrow
     * simply finish through the superclass.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * The order matters: injection first, then layout and toolbar, then intent extras, views and
     * adapter, then the loader and the policy fetch. Both of those last steps depend on fields set
     * earlier.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // inject dependencies
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_invoice_detail);
        setToolbar(R.id.toolbar);
        final ActionBar actionBar = getSupportActionBar();
        final VectorDrawableCompat upArrow = VectorDrawableCompat.create(getResources(),
                R.drawable.vc_back_color_white, null);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeAsUpIndicator(upArrow);

        actionBar.setHomeActionContentDescription(R.string.navigation_up_content_description);

        // A missing int extra reads as 0 and a missing boolean as false, so a bare intent opens
        // invoice mode for id 0.
        final Bundle bundle = getIntent().getExtras();
        // mode type 1 opens a single payment (mode 3), anything else an invoice (mode 0)
        modeType = bundle.getInt("mode_type") == 1 ? 3 : 0;
        paymentPriridexId = bundle.getInt("bundle_payment_priridex_id");
        invoicePriridexId = bundle.getInt("bundle_invoice_priridex_id");

        // Only priridex_id is known at this point. onCreateLoader passes it to the loader so the
        // patient row can be queried.
        patient = new Patients.Patient();
        patient.priridex_id = bundle.getInt("bundle_patient_id");
        showSnackbar = bundle.getBoolean("bundle_show_snackbar");


        final RecyclerViewPlus recyclerView = findViewById(R.id.recyclerView);

        payButton = findViewById(R.id.btn_collect_payment);
        // The pay button opens PaymentSummaryActivity for this invoice and patient, naming this
        // class as the source. Insured invoices are refused with an error dialog first.
        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (hasInsuredDetails) {
                    showErrorDialog(getString(R.string.payment_insured_message_error));
                } else {
                    final Intent intent = new Intent(InvoiceDetailActivity.this, PaymentSummaryActivity.class);
                    intent.putExtra("bundle_invoice_priridex_id", invoicePriridexId);
                    intent.putExtra("bundle_patient_id", patient.priridex_id);
                    intent.putExtra("bundle_source", InvoiceDetailActivity.class.getSimpleName());
                    startActivity(intent);
                }
            }
        });

        // Only 0 or 3 can be set at this point, so this hides the button for the single-payment
        // screen. In invoice modes, onLoadFinished later shows or hides the button from the
        // pending amount.
        if (modeType == 3 || modeType == 4) {
            payButton.setVisibility(View.GONE);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter starts with no cursor, header or footer. onLoadFinished fills all three once
        // the loader delivers.
        adapter = new InvoiceDetailAdapter(null);
        recyclerView.setAdapter(adapter);

        // The loader reads invoicePriridexId, paymentPriridexId and modeType through onCreateLoader,
        // so those fields must be set before this call.
        getSupportLoaderManager().initLoader(9929, null, this);

        // Runs after the loader is started. When the policy arrives it may invalidate the menu,
        // whatever state the load has reached.
        loadRolesPolicy();
    }

    /**
     * The loader copies these values when it is built. If onLoadFinished later changes modeType,
     * for example from 3 to 4, the existing loader keeps the mode it was created with and keeps
     * running the same queries.
     */
    @Override
    public Loader<InvoiceDetailActivity.InvoiceLoadResult> onCreateLoader(int id, Bundle args) {
        return new InvoiceDetailLoader(this, invoicePriridexId, paymentPriridexId, modeType, patient.priridex_id);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        final MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.invoice_detail, menu);
        return true;
    }

    @Override
    public void onDestroy() {
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
        }

        hideProgressDialog();

        subscription.dispose();

        super.onDestroy();
    }

    @Override
    public void onLoaderReset(Loader<InvoiceLoadResult> loader) {
        adapter.swapCursor(null);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        } else if (itemId == R.id.action_cancel_payment) {
            // single payment
            if (modeType == 3) {
                // A payment made in "via_priridex_com" mode only gets an information dialog, and
                // no cancel request is sent.
                if (isPrepaid) {
                    final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
                    builder.setTitle(getString(R.string.prepaid_unable_to_cancel_payment_title));
                    builder.setMessage(getString(R.string.prepaid_unable_to_cancel_payment_message));
                    builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.show();
                } else {
                    // The Yes button calls onCancelPaymentConfirmed, which sends the PATCH for
                    // paymentPriridexId. No closes the dialog without doing anything.
                    final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
                    builder.setTitle(getString(R.string.cancel_payment));
                    builder.setMessage(getString(R.string.confirmation_delete));
                    builder.setPositiveButton(getString(R.string.yes).toUpperCase(RayUtils.defaultLocale()),
                            (dialog, which) -> onCancelPaymentConfirmed(dialog, which));
                    builder.setNegativeButton(getString(R.string.no).toUpperCase(RayUtils.defaultLocale()),
                            (dialog, which) -> dialog.dismiss());
                    builder.show();
                }
            } else {
                // In the invoice modes, cancelling a payment is handed to CancelPaymentsActivity
                // with the invoice and patient ids, instead of cancelling a single payment here.
                BillAnalytics.trackInteraction("Cancel Payment");

                final Intent intent = new Intent(this, CancelPaymentsActivity.class);
                intent.putExtra("bundle_invoice_priridex_id", invoicePriridexId);
                intent.putExtra("bundle_patient_id", patient.priridex_id);
                startActivity(intent);
            }
            return true;
        } else if (itemId == R.id.action_cancel_invoice) {
            // A credit note blocks invoice cancellation in the invoice modes. getFooter() can be
            // null because onLoadFinished clears the footer when there is neither a pending amount
            // nor a credit note.
            if (modeType != 3 && modeType != 4
                    && adapter.getFooter() != null && adapter.getFooter().hasCreditNote) {
                Toast.makeText(InvoiceDetailActivity.this, R.string.credit_note_invoice_cancel, Toast.LENGTH_SHORT).show();
            } else {
                // The insured check runs only after the credit-note check, so an insured invoice
                // that also has a credit note shows the credit-note toast.
                if (hasInsuredDetails) {
                    showErrorDialog(getString(R.string.edit_insured_message_error));
                } else {
                    showCancelInvoiceDialog();
                }
            }
            return true;
        } else if (itemId == R.id.action_send) {
            showShareDialog();
            return true;
        } else if (itemId == R.id.action_edit_invoice) {
            // Invoices with destocked retail items cannot be edited, and insured invoices are
            // refused next. Otherwise InvoiceSummaryActivity opens with the invoice id and number.
            if (editRestricted) {
                Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.edit_invoice_message), Snackbar.LENGTH_LONG).show();
            } else {
                if (hasInsuredDetails) {
                    showErrorDialog(getString(R.string.edit_insured_message_error));
                } else {
                    BillAnalytics.trackInteraction("Edit Invoice");

                    final Intent intent = new Intent(this, InvoiceSummaryActivity.class);
                    intent.putExtra("invoice_id", invoicePriridexId);
                    intent.putExtra("invoice_number", invoiceNumber);
                    intent.putExtra("bundle_patient_id", patient.priridex_id);
                    startActivity(intent);
                }
            }
            return true;
        } else if (itemId == R.id.action_print) {
            // Locale.US makes the invoice id format as ASCII digits in the PDF address whatever
            // the device locale is. handlePrinting is inherited and receives the address, the id,
            // a title and an analytics label.
            handlePrinting(String.format(Locale.US,
                            "https://api.billing.example/invoices/%s.pdf?with_patient=true&with_treatments=true&with_payments=true&with_doctor=true&with_item_destock=true",
                            invoicePriridexId), invoicePriridexId,
                    getString(R.string.invoice), "Bill Details", 1);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(final Menu menu) {
        BasePrintActivity.Companion.updateMenuVisibility(menu);
        switch (modeType) {
            // invoice with payments
            case 0:
                menu.findItem(R.id.action_cancel_payment).setVisible(true);
                menu.findItem(R.id.action_cancel_invoice).setVisible(false);
                menu.findItem(R.id.action_edit_invoice).setVisible(false);
                break;

            // invoice without payments
            case 1:
                menu.findItem(R.id.action_cancel_payment).setVisible(false);
                menu.findItem(R.id.action_cancel_invoice).setVisible(true);
                menu.findItem(R.id.action_edit_invoice).setVisible(true);
                break;

            // single payment
            case 3:
                menu.findItem(R.id.action_cancel_payment).setVisible(true);
                menu.findItem(R.id.action_edit_invoice).setVisible(false);
                menu.findItem(R.id.action_cancel_invoice).setVisible(false);
                menu.findItem(R.id.action_send).setVisible(false);
                break;

            // cancelled payment
            case 4:
                menu.clear();
                break;

            // cancelled invoice
            case 2:
                menu.clear();
                break;
        }
        if (rolesPolicyManager.isCanEdit()) {
            // findItem returns null once modes 2 or 4 have cleared the menu, which is why this
            // check guards the call.
            if (menu.findItem(R.id.action_edit_invoice) != null) {
                menu.findItem(R.id.action_edit_invoice).setVisible(false);
            }
        }
        return true;
    }

    /**
     * Target of the send action on the snackbar shown after a load. It opens the same share dialog
     * as the send menu item.
     */
    private void onSendInvoiceClick(View view) {
        showShareDialog();
    }

    /**
     * The dialog cannot be cancelled by back or an outside touch, so it stays until
     * hideProgressDialog runs from a request callback, onPostExecute or the update handler.
     */
    public final void showProgressDialog(String message) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        // The null check is needed because onDestroy calls this even when no progress dialog was
        // ever created.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives each load, including reloads caused by content-observer changes. It updates the
     * adapter and the screen state, then rebuilds the menu so the new modeType takes effect.
     */
    @Override
    public void onLoadFinished(Loader<InvoiceLoadResult> loader, InvoiceLoadResult data) {
        // data.invoice is null only when the invoice query found no row, because the
        // single-payment path always supplies a HeaderData. In that case the screen is left as it
        // is.
        if (data.invoice == null) {
            return;
        }
        // In single-payment mode the header's Invoice is freshly constructed, so this only copies
        // whatever default invoice_number it has.
        invoiceNumber = data.invoice.invoice.invoice_number;
        // Payment modes show the payment row and footer, with a header whose loaded flag is false.
        // The header holder then hides the invoice card.
        if ((modeType == 3) || (modeType == 4)) {
            adapter.swapCursor(data.cursor);
            adapter.setFooter(data.footer);
            adapter.setHeader(data.invoice);

            // A cancelled payment moves the screen to mode 4, and invalidateOptionsMenu below then
            // clears the menu.
            if (data.footer.isCancelled) {
                modeType = 4;
            }

            if (data.footer.isViaPriridexCom) {
                isPrepaid = true;
            }
        } else {
            if (data.invoice.invoice.hasInsuredDetails) {
                hasInsuredDetails = true;
            }
            patient = data.patient;
            editRestricted = data.invoice.hasDestockItems;
            // Cancellation takes precedence: a cancelled invoice that has payments still becomes
            // mode 2.
            if (data.invoice.invoice.cancelled) {
                modeType = 2;
            } else if (data.invoice.hasPendingPayment) {
                modeType = 0;
                payButton.setText(getString(R.string.collect_pending_payment_label));
            } else {
                modeType = 1;
                payButton.setText(getString(R.string.collect_payment_label));
            }

            // Footer choice: an unpaid balance on a live invoice shows the footer and the pay
            // button, and a credit note shows the footer without the button. Anything else removes
            // both. For example, a pending amount of 58.00 shows both.
            if (data.footer.hasPendingAmount && !data.invoice.invoice.cancelled) {
                adapter.setFooter(data.footer);
                payButton.setVisibility(View.VISIBLE);
            } else if (data.footer.hasCreditNote) {
                adapter.setFooter(data.footer);
                payButton.setVisibility(View.GONE);
            } else {
                adapter.setFooter(null);
                payButton.setVisibility(View.GONE);
            }

            adapter.swapCursor(data.cursor);
            adapter.setHeader(data.invoice);

            // The snackbar uses the name from the freshly loaded patient. Its action opens the
            // share dialog.
            if (showSnackbar) {
                Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                        getString(R.string.send_invoice_message_long, patient.name), Snackbar.LENGTH_LONG);
                snackbar.setAction(R.string.send_caps, view -> onSendInvoiceClick(view));
                snackbar.show();
                showSnackbar = false;
            }
        }
        // Makes the system call onPrepareOptionsMenu again, so the menu matches the modeType set
        // above.
        invalidateOptionsMenu();
    }

    public final void loadRolesPolicy() {
        // Fetches the edit-invoice policies for the current role name. On success the manager
        // stores them and the menu is refreshed, and any error is only logged.
        Single<List<RolesPolicy>> rolesPolicy = rolesPolicyManager.fetchEditInvoicePolicies(RayUtils.getCurrentRoleName(this));
        subscription = rolesPolicy
                .subscribeWith(new DisposableSingleObserver<List<RolesPolicy>>() {
                    @Override
                    public void onSuccess(List<RolesPolicy> value) {
                        rolesPolicyManager.updateEditPermission(value);
                        refreshMenuIfAllowed();
                    }

                    @Override
                    public void onError(Throwable e) {
                        CrashLogger.logException(new Exception(e));
                    }
                });
    }

    /**
     * The menu is invalidated only when isCanEdit() reports true. Otherwise the menu built during
     * the last load stays as it is.
     */
    public final void refreshMenuIfAllowed() {
        if (rolesPolicyManager.isCanEdit()) {
            invalidateOptionsMenu();
        }
    }

    public void sendEmail(String email) {
        // Offline is detected before anything is shown, so no progress dialog is left open. The
        // user gets a toast instead.
        if (!NetworkUtils.isNetworkConnected(this)) {
            Toast.makeText(getApplicationContext(), R.string.no_internet, Toast.LENGTH_LONG).show();
        } else {
            showProgressDialog(getString(R.string.sending_email_message));
            String url = "https://api.billing.example/invoices/" + invoicePriridexId + "/emailpatient";

            final androidx.collection.ArrayMap headers = headerProvider.getHeaders();

            RayUtils.addAuthHeader(this, headers);
            Request emailRequest = new GsonListenerRequest<>(Request.Method.POST, url,
                    EmailResponse.class, headers, "{\"email\": " + JSONObject.quote(email) + " }",
                    new Response.Listener<EmailResponse>() {
                        @Override
                        public void onResponse(EmailResponse response) {
                            // Only a message of exactly "accepted" counts as sent. Any other
                            // message shows the generic error toast.
                            if (response.message.equals("accepted")) {
                                BillAnalytics.trackInteraction("Send");
                                Toast.makeText(getApplicationContext(), R.string.email_sent_message, Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getApplicationContext(), R.string.something_went_wrong_error, Toast.LENGTH_SHORT).show();
                            }

                            // If the activity has been finished, the progress dialog is left alone
                            // instead of being dismissed on a dead window.
                            if (!AndroidUtils.isActivityAlive(InvoiceDetailActivity.this)) {
                                return;
                            }
                            hideProgressDialog();

                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(com.android.volley.VolleyError error) {
                            if (!AndroidUtils.isActivityAlive(InvoiceDetailActivity.this)) {
                                return;
                            }
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong_error, Toast.LENGTH_LONG).show();
                            hideProgressDialog();
                        }
                    });
            // The tag identifies this request in the shared Volley queue returned by
            // RequestQueueProvider.
            emailRequest.setTag("email_request_tag");
            RequestQueueProvider.getRequestQueue(this).add(emailRequest);
        }
    }

    public final void showShareDialog() {

        final View view = LayoutInflater.from(this).inflate(R.layout
                .dialog_invoice_share, null, false);
        final EditTextPlus emailEditText = view.findViewById(R.id.email_id);
        final TextInputLayoutPlus emailLayout = view.findViewById(R.id.email_id_layout);
        emailLayout.setHint(getString(R.string.email));
        // The field is prefilled with the patient's primary email when there is one, and the
        // cursor is moved to the end of the text.
        if (!TextUtils.isEmpty(patient.primary_email)) {
            emailEditText.setText(patient.primary_email);
            emailEditText.setSelection(emailEditText.getText().length());
        }
        final DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                String email = emailEditText.getText().toString();
                // The dialog closes and the e-mail is sent only for an address that
                // AndroidUtils.isValidEmail accepts. Otherwise the error is shown under the field.
                if (AndroidUtils.isValidEmail(email)) {
                    dialog.dismiss();
                    sendEmail(email);
                } else {
                    emailLayout.setError(getString(R.string.invalid_email));
                }
            }
        };

        final DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        };

        final AlertDialogHelper builder = new AlertDialogHelper();
        final AlertDialogHelper.Builder simpleBuilder = builder.createBuilderWithView(this,
                getString(R.string.send_invoice_label, patient.name),
                null,
                getString(R.string.send).toUpperCase(RayUtils.defaultLocale()), positiveListener,
                getString(R.string.cancel).toUpperCase(RayUtils.defaultLocale()), negativeListener,
                view);

        // Automatic dismissal is turned off so an invalid address keeps the dialog open with its
        // error. The positive listener dismisses it itself on success.
        simpleBuilder.setDismissOnClick(false);
        simpleBuilder.show();
    }

    public void showCancelInvoiceDialog() {
        // Yes runs cancelInvoice. The No button has a null listener, so it does nothing beyond
        // what the dialog helper does by default.
        final DialogInterface.OnClickListener positiveListener =
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        cancelInvoice();
                    }
                };

        final AlertDialogHelper.Builder simpleBuilder = new AlertDialogHelper().createBuilder(this,
                getString(R.string.cancel_invoice),
                getString(R.string.confirm_delete_label, invoiceNumber),
                getString(R.string.yes).toUpperCase(RayUtils.defaultLocale()),
                positiveListener, getString(R.string.no).toUpperCase(RayUtils.defaultLocale()), null);

        simpleBuilder.show();
    }

    public final void cancelInvoice() {
        // The PATCH runs synchronously on the AsyncTask's background thread, and so do the
        // provider writes that follow. The ContentResolver handed to execute arrives as
        // contentResolvers[0].
        new AsyncTask<ContentResolver, Void, Boolean>() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                showProgressDialog(getString(R.string.cancelling_label));
            }

            @Override
            public Boolean doInBackground(ContentResolver... contentResolvers) {
                String url = "https://api.billing.example/invoices/" + invoicePriridexId;
                final androidx.collection.ArrayMap headers = headerProvider.getHeaders();

                RayUtils.addAuthHeader(InvoiceDetailActivity.this, headers);
                // The request body is {"cancelled": true }. The listeners are null because the
                // result is read from the NetworkResponse that httpClient.start() returns.
                Request request = new GsonListenerRequest(Request.Method.PATCH, url,
                        Invoice.class, headers, "{\"cancelled\": true }", null, null);

                RequestTickle httpClient = RequestQueueProvider.getRequestTickle(InvoiceDetailActivity.this);
                httpClient.add(request);
                NetworkResponse networkResponse = httpClient.start();

                String responseString;
                // Only HTTP 200 counts as success. Any other status returns false, leaves the
                // local data unchanged and leads to the error toast.
                if (networkResponse.statusCode == HttpURLConnection.HTTP_OK) {
                    BillAnalytics.trackInteraction("Cancel Invoice");
                    responseString = VolleyTickle.parseResponse(networkResponse);
                    Gson gson = new Gson();
                    Invoice invoice = gson.fromJson(responseString, Invoice.class);

                    ContentResolver contentResolver = contentResolvers[0];
                    // The local invoice row with the same priridex_id is overwritten with the
                    // columns of the invoice the server returned.
                    contentResolver.update(AppDataProvider.INVOICE_URI,
                            invoice.getContentValues(Invoice.InvoiceColumns.INVOICE_COLUMNS_NAMES),
                            "priridex_id = ?",
                            new String[]{String.valueOf(invoicePriridexId)});

                    List<InvoiceDetails> invoiceDetails = invoice.details;
                    // Each line's linked treatment gets billed set to false. Lines without a
                    // treatment object are skipped.
                    if (invoiceDetails != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put("billed", false);
                        Treatments.Treatment treatmentObj;
                        for (InvoiceDetails invoiceDetail : invoiceDetails) {
                            treatmentObj = invoiceDetail.treatment;
                            if (treatmentObj != null) {
                                contentResolver.update(AppDataProvider.TREATMENT_URI,
                                        contentValues, "priridex_id = ?",
                                        new String[]{String.valueOf(treatmentObj.priridex_id)});
                            }
                        }
                    }
                    return Boolean.TRUE;
                }
                return Boolean.FALSE;
            }

            @Override
            public void onPostExecute(Boolean isCancelled) {
                super.onPostExecute(isCancelled);
                if (!isCancelled) {
                    Toast.makeText(getApplicationContext(), R.string.something_went_wrong_error, Toast.LENGTH_LONG).show();
                } else {
                    new SyncScheduler(InvoiceDetailActivity.this).invoicePatient(RayUtils.getCurrentPracticeId(InvoiceDetailActivity.this), String.valueOf(patient.priridex_id));
                }
                hideProgressDialog();
            }
        }.execute(getContentResolver());
    }

    /**
     * The request is started before the confirmation dialog is dismissed. The progress dialog from
     * cancelPayment then stays up until the update handler or the error path hides it.
     */
    private void onCancelPaymentConfirmed(final DialogInterface dialog, int which) {
        cancelPayment(paymentPriridexId);
        dialog.dismiss();
    }

    /**
     * The parameter shadows the field of the same name, and the URL and the local update both use
     * the value passed in.
     */
    public void cancelPayment(final int paymentPriridexId) {
        showProgressDialog(getString(R.string.cancelling_label));
        String url = "https://api.billing.example/payments/" + paymentPriridexId;
        final androidx.collection.ArrayMap headers = headerProvider.getHeaders();
        RayUtils.addAuthHeader(this, headers);

        Request request =
                new GsonListenerRequest<>(Request.Method.PATCH, url,
                        Payment.class, headers, "{\"cancelled\": true }",
                        new Response.Listener<Payment>() {
                            @Override
                            public void onResponse(Payment payment) {
                                // The returned payment is written through an AsyncQueryHandler, so
                                // the provider update does not block the main thread.
                                // InvoiceUpdateHandler hides the progress dialog only after that
                                // update completes.
                                final InvoiceUpdateHandler queryHandler = new InvoiceUpdateHandler(getContentResolver());

                                queryHandler.startUpdate(0, null, AppDataProvider.PAYMENT_URI,
                                        payment.getContentValues(Payment.PaymentColumns.PAYMENT_COLUMNS_NAMES),
                                        "priridex_id = ?",
                                        new String[]{String.valueOf(paymentPriridexId)});
                                // Scheduled right after the update is queued, without waiting for
                                // it to finish.
                                new SyncScheduler(InvoiceDetailActivity.this).invoicePatient(RayUtils.getCurrentPracticeId(InvoiceDetailActivity.this), String.valueOf(patient.priridex_id));
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(com.android.volley.VolleyError error) {
                        // A 400 response is expected to carry a JSON body with a "cancelled"
                        // array, and its first string is shown as the toast, so
                        // {"cancelled":["text"]} shows "text". A missing key or a malformed body
                        // throws JSONException, which is logged and replaced by the generic error
                        // toast.
                        if (error.networkResponse != null && error.networkResponse.statusCode == HttpURLConnection.HTTP_BAD_REQUEST) {
                            try {
                                JSONObject jsonObject = new JSONObject(VolleyTickle.parseResponse(error.networkResponse));
                                Toast.makeText(getApplicationContext(), jsonObject.getJSONArray("cancelled").getString(0), Toast.LENGTH_LONG).show();

                            } catch (JSONException e) {
                                CrashLogger.logException(e);
                                Toast.makeText(getApplicationContext(), R.string.something_went_wrong_error, Toast.LENGTH_LONG).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), R.string.something_went_wrong_error, Toast.LENGTH_LONG).show();
                        }
                        // Every error path hides the progress dialog here. Success hides it later,
                        // in InvoiceUpdateHandler.
                        hideProgressDialog();
                    }
                });
        request.setTag("cancel_payment_request");
        RequestQueueProvider.getRequestQueue(this).add(request);
    }

    public final void showErrorDialog(String message) {
        // The builder is stored in cancelDialog so onDestroy can dismiss it. A second call
        // replaces the reference without dismissing the first dialog.
        cancelDialog = new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog);
        cancelDialog.setMessage(message);
        cancelDialog.setPositiveButtonResource(R.string.ok,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        cancelDialog.show();
    }

    /**
     * The invoice part of a load result. loaded is false on the single-payment path and true once
     * invoice rows have been read. details holds one entry per invoice line in cursor order, and
     * the flags drive modeType and editRestricted.
     */
    public static class HeaderData {
        public final Invoice invoice = new Invoice();
        public final List<InvoiceDetails> details = new ArrayList<>();
        public boolean hasPayments = false;
        public boolean loaded;
        public boolean hasPendingPayment = false;
        public boolean hasDestockItems = false;
    }

    /**
     * Footer amounts computed by the loader. hasAdvance is set only on the single-payment path and
     * selects the advance layout in FooterViewHolder.bind; the other fields describe the pending
     * balance or a credit note.
     */
    public static class FooterData {
        public double pendingAmount;
        public boolean hasAdvance;
        public double advanceAmount;
        public boolean isCancelled;
        public boolean hasCreditNote;
        public double creditAmount;
        public String creditDate;
        public String creditReceiptNumber;
        public boolean hasPendingAmount;
        public boolean isViaPriridexCom;

    }

    /**
     * Everything one load produces. The cursor is handed to the adapter with swapCursor, and the
     * patient is filled only on the invoice path.
     */
    public static class InvoiceLoadResult {
        public HeaderData invoice;
        public Cursor cursor;
        public FooterData footer;
        public Patients.Patient patient;
    }

    /**
     * CursorRecyclerAdapter with a HeaderData header, one row per payment cursor row, and a
     * FooterData footer. Each bind reads the current header or footer from the adapter.
     */
    public static class InvoiceDetailAdapter extends CursorRecyclerAdapter<RecyclerView.ViewHolder, HeaderData, Cursor, FooterData> {

        public InvoiceDetailAdapter(Cursor c) {
            super(c);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.invoice_detail_header, parent, false);
            return new HeaderViewHolder(view);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((HeaderViewHolder) holder).bind(getHeader());
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_payment_invoice_details, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            final Cursor cursor = getItem(position);
            ((ItemViewHolder) holder).bind(cursor);
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.invoice_detail_footer, parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
            ((FooterViewHolder) holder).bind(getFooter());
        }

        /**
         * Holds the footer's views, looked up once by id. bind chooses between the advance layout
         * and the pending or credit layout.
         */
        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            public final TextView pendingAmountView;
            public final TextView advancePaymentView;
            public final RelativeLayout pendingLayout;
            public final RelativeLayout advanceLayout;
            public final TextView creditAddedView;
            public final TextView refundHeadingView;
            public final CardView refundCard;
            public final TextView receiptNumberView;
            public final TextView dateView;
            public final TextView refundAmountView;
            public final RelativeLayout refundLayout;
            public final TextView refundAmountLabelView;
            public final TextView refundTagView;
            public final TextView paymentRefundView;
            public final CardView pendingCreditCard;

            public FooterViewHolder(View itemView) {
                super(itemView);
                pendingAmountView = itemView.findViewById(R.id.text_view_pending_amount);
                advancePaymentView = itemView.findViewById(R.id.text_view_advance_payment);
                pendingLayout = itemView.findViewById(R.id.layout_pending_payment);
                advanceLayout = itemView.findViewById(R.id.layout_advance_payment);
                creditAddedView = itemView.findViewById(R.id.text_view_credit_added);
                refundHeadingView = itemView.findViewById(R.id.refund_details_heading);
                refundCard = itemView.findViewById(R.id.layout_refund_details);
                receiptNumberView = itemView.findViewById(R.id.text_view_receipt_number);
                dateView = itemView.findViewById(R.id.text_view_date);
                refundAmountView = itemView.findViewById(R.id.text_view_refund_amount);
                refundLayout = itemView.findViewById(R.id.layout_refund_payment);
                refundAmountLabelView = itemView.findViewById(R.id.text_view_refund_amount_label);
                refundTagView = itemView.findViewById(R.id.tv_refund_label);
                paymentRefundView = itemView.findViewById(R.id.text_view_payment_refund);
                pendingCreditCard = itemView.findViewById(R.id.layout_pending_credit);
            }

            /**
             * hasAdvance is set only for single-payment loads, so the first branch draws the
             * payment as an advance with an optional refund row. The second branch draws the
             * invoice's pending balance and credit note.
             */
            public void bind(FooterData footerData) {
                int paintFlag;
                if (footerData.hasAdvance) {
                    pendingLayout.setVisibility(View.GONE);
                    advanceLayout.setVisibility(View.VISIBLE);
                    advancePaymentView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(footerData.advanceAmount, advancePaymentView.getContext())));
                    // A cancelled payment keeps its advance and refund amounts visible but struck
                    // through. ANTI_ALIAS_FLAG stays set in both cases.
                    if (footerData.isCancelled) {
                        paintFlag = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                    } else {
                        paintFlag = Paint.ANTI_ALIAS_FLAG;
                    }

                    // On this path hasCreditNote comes from the payment row's refund column, and
                    // it only decides whether the refund row is visible.
                    if (footerData.hasCreditNote) {
                        refundLayout.setVisibility(View.VISIBLE);
                    } else {
                        refundLayout.setVisibility(View.GONE);
                    }

                    // The refund row repeats the advance amount, since on this path the loader
                    // keeps no separate refund amount.
                    paymentRefundView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(footerData.advanceAmount, paymentRefundView.getContext())));
                    paymentRefundView.setPaintFlags(paintFlag);
                    refundAmountLabelView.setPaintFlags(paintFlag);
                    advancePaymentView.setPaintFlags(paintFlag);
                    creditAddedView.setPaintFlags(paintFlag);
                    refundCard.setVisibility(View.GONE);
                } else {
                    // The advance and refund rows are hidden. The pending row and its card appear
                    // only when the loader found more than zero still owed.
                    refundLayout.setVisibility(View.GONE);
                    advanceLayout.setVisibility(View.GONE);
                    if (footerData.hasPendingAmount) {
                        pendingLayout.setVisibility(View.VISIBLE);
                        pendingCreditCard.setVisibility(View.VISIBLE);
                        pendingAmountView.setText(itemView.getResources().getString(R.string.currency_symbol,
                                RayUtils.formatCurrency(footerData.pendingAmount, pendingAmountView.getContext())));
                    } else {
                        pendingLayout.setVisibility(View.GONE);
                        pendingCreditCard.setVisibility(View.GONE);
                    }

                    if (footerData.isCancelled) {
                        paintFlag = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                    } else {
                        paintFlag = Paint.ANTI_ALIAS_FLAG;
                    }

                    if (footerData.hasCreditNote) {
                        refundHeadingView.setVisibility(View.VISIBLE);
                        refundCard.setVisibility(View.VISIBLE);
                        // An empty receipt number is replaced by the credit-note label and written
                        // back into footerData, so later binds of the same data see that text too.
                        if (TextUtils.isEmpty(footerData.creditReceiptNumber)) {
                            footerData.creditReceiptNumber = itemView.getResources().getString(R.string.credit_note);
                        }
                        receiptNumberView.setText(footerData.creditReceiptNumber);
                        receiptNumberView.setPaintFlags(paintFlag);
                        // creditDate comes from the credit note's made_on column and is formatted
                        // as a long date in the default locale.
                        dateView.setText(DateHelper.formatLongDate(footerData.creditDate, RayUtils.defaultLocale()));
                        dateView.setPaintFlags(paintFlag);
                        refundAmountView.setText(itemView.getResources().getString(R.string.currency_symbol,
                                RayUtils.formatCurrency(footerData.creditAmount, refundAmountView.getContext())));
                        refundAmountView.setPaintFlags(paintFlag);
                        refundTagView.setPaintFlags(paintFlag);
                    } else {
                        refundHeadingView.setVisibility(View.GONE);
                        refundCard.setVisibility(View.GONE);
                    }
                }
            }
        }

        /**
         * Holds the views of one payment row, looked up once by id.
         */
        public static class ItemViewHolder extends RecyclerView.ViewHolder {
            public final TextView receiptNumberView;
            public final TextView dateView;
            public final TextView amountPaidView;
            public final TextView amountLabelView;
            public final TextView detailView;
            public final TextView chequeNumberView;
            public final TextView chequeLabelView;
            public final LinearLayout chequeLayout;

            public ItemViewHolder(View itemView) {
                super(itemView);
                receiptNumberView = itemView.findViewById(R.id.text_view_receipt_number);
                dateView = itemView.findViewById(R.id.text_view_date);
                detailView = itemView.findViewById(R.id.text_view_detail_1);
                chequeNumberView = itemView.findViewById(R.id.text_view_cheque_number);
                chequeLabelView = itemView.findViewById(R.id.text_view_cheque_label);
                amountLabelView = itemView.findViewById(R.id.text_view_amount_label);

                amountPaidView = itemView.findViewById(R.id.text_view_amount_paid);
                chequeLayout = itemView.findViewById(R.id.layout_cheque_number);
            }

            /**
             * Columns are read by name, so both cursor shapes work: PAYMENT_COLUMNS from the
             * single-payment query and the aliased PAYMENT_PROJECTION from the invoice query
             * expose the same names.
             */
            public void bind(final Cursor cursor) {
                int paintFlag;
                receiptNumberView.setText(cursor.getString(cursor.getColumnIndex("receipt_number")));
                dateView.setText(DateHelper.formatLongDate(cursor.getString(cursor.getColumnIndex("made_on")), RayUtils.defaultLocale()));
                amountPaidView.setText(itemView.getResources().getString(R.string.currency_symbol,
                        RayUtils.formatCurrency(cursor.getDouble(cursor.getColumnIndex("amount_paid")), itemView.getContext())));
                String mode = cursor.getString(cursor.getColumnIndex("mode"));
                // A null or unknown mode leaves the detail text empty.
                chequeLayout.setVisibility(View.GONE);
                // Holders are reused between rows, so without this reset a cash row bound after a
                // cheque row would keep the cheque layout and the old detail text.
                detailView.setText("");
                if (mode != null) {
                    switch (mode) {
                        case "cash":
                            detailView.setText(cursor.getString(cursor.getColumnIndex("vendor_name")));
                            break;
                        case "card":
                            // Card rows show the vendor name followed by a masked number ending in
                            // the stored digits. For example, digits 4242 give "Vendor
                            // xxxx-xxxx-xxxx-4242", and null digits give the vendor name alone.
                            String endingDigits = cursor.getString(cursor.getColumnIndex("card_number"));
                            String ending = "";
                            if (endingDigits != null) {
                                ending = " xxxx-xxxx-xxxx-" + endingDigits;
                            }
                            detailView.setText(cursor.getString(cursor.getColumnIndex("vendor_name")) + ending);
                            break;
                        case "cheque":
                            detailView.setText(cursor.getString(cursor.getColumnIndex("cheque_bank")));
                            chequeLayout.setVisibility(View.VISIBLE);
                            chequeNumberView.setText(cursor.getString(cursor.getColumnIndex("cheque_number")));
                            break;

                        case "via_priridex_com":
                            detailView.setText(cursor.getString(cursor.getColumnIndex("vendor_name")));
                            break;
                    }
                }
                // Only a value of exactly 1 strikes the row through. The flags are set on every
                // view at each bind, so a reused holder loses an earlier strike-through.
                final int cancelled = cursor.getInt(cursor.getColumnIndex("cancelled"));
                if (cancelled == 1) {
                    paintFlag = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                } else {
                    paintFlag = Paint.ANTI_ALIAS_FLAG;
                }
                receiptNumberView.setPaintFlags(paintFlag);
                dateView.setPaintFlags(paintFlag);
                detailView.setPaintFlags(paintFlag);
                amountPaidView.setPaintFlags(paintFlag);
                chequeNumberView.setPaintFlags(paintFlag);
                chequeLabelView.setPaintFlags(paintFlag);
                amountLabelView.setPaintFlags(paintFlag);
            }
        }

        /**
         * Holds the header card's views, including the container that bind refills with the
         * invoice's line items.
         */
        public static class HeaderViewHolder extends RecyclerView.ViewHolder {
            public final TextView invoiceNumberView;
            public final TextView amountView;
            public final TextView taxView;
            public final TextView discountView;
            public final TextView payableView;
            public final TextView dateView;
            public final TextView paymentDetailHeading;
            public final TextView amountLabelView;
            public final TextView taxLabelView;
            public final TextView discountLabelView;
            public final TextView payableLabelView;
            public final CardView cardView;
            public final TextView detailHeading;
            public final RelativeLayout amountLayout;
            public final RelativeLayout taxLayout;
            public final RelativeLayout discountLayout;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                invoiceNumberView = itemView.findViewById(R.id.invoiceNumber);
                dateView = itemView.findViewById(R.id.text_view_date);
                amountView = itemView.findViewById(R.id.text_view_amount);
                taxView = itemView.findViewById(R.id.text_view_tax);
                discountView = itemView.findViewById(R.id.text_view_discount);
                payableView = itemView.findViewById(R.id.text_view_payable_amount);
                paymentDetailHeading = itemView.findViewById(R.id.payment_detail_heading);
                amountLabelView = itemView.findViewById(R.id.tv_amount_label);
                taxLabelView = itemView.findViewById(R.id.tv_tax_label);
                discountLabelView = itemView.findViewById(R.id.tv_discount_label);
                payableLabelView = itemView.findViewById(R.id.tv_payable_amount_label);
                detailHeading = itemView.findViewById(R.id.invoice_detail_heading);
                cardView = itemView.findViewById(R.id.cardView);
                amountLayout = itemView.findViewById(R.id.layout_amount);
                taxLayout = itemView.findViewById(R.id.layout_tax);
                discountLayout = itemView.findViewById(R.id.layout_discount);
            }

            /**
             * With loaded false, as in single-payment mode, the invoice card and its heading are
             * hidden and only the payment heading shows.
             */
            public void bind(HeaderData header) {
                if (header.loaded) {
                    final Invoice invoice = header.invoice;
                    // An empty invoice number falls back to the invoice label, upper-cased with
                    // the US locale.
                    invoiceNumberView.setText((TextUtils.isEmpty(invoice.invoice_number))
                            ?
                            invoiceNumberView.getResources().getString(R.string.invoice)
                                    .toUpperCase(PhoneUtils.getUsLocale()) : invoice.invoice_number);
                    dateView.setText(DateHelper.formatLongDate(invoice.generated_on, RayUtils.defaultLocale()));
                    amountView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(invoice.total_cost.doubleValue(), amountView.getContext())));
                    taxView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(invoice.total_tax.doubleValue(), taxView.getContext())));
                    discountView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(invoice.total_discount.doubleValue(), discountView.getContext())));
                    // Payable is cost plus tax minus discount. For example, 100 + 18 - 10 shows
                    // 108.
                    payableView.setText(itemView.getResources().getString(R.string.currency_symbol,
                            RayUtils.formatCurrency((invoice.total_cost.doubleValue() + invoice.total_tax.doubleValue()) -
                                    invoice.total_discount.doubleValue(), payableView.getContext())));

                    // The value is formatted with RayUtils.formatDecimalTwoPlaces and parsed back
                    // before the comparison. The row is hidden only when that formatted value
                    // equals zero.
                    if (Double.valueOf(RayUtils.formatDecimalTwoPlaces(invoice.total_tax.doubleValue())).doubleValue() == 0.0) {
                        taxLayout.setVisibility(View.GONE);
                    } else {
                        taxLayout.setVisibility(View.VISIBLE);
                    }

                    if (Double.valueOf(RayUtils.formatDecimalTwoPlaces(invoice.total_discount.doubleValue())).doubleValue() == 0.0) {
                        discountLayout.setVisibility(View.GONE);
                    } else {
                        discountLayout.setVisibility(View.VISIBLE);
                    }

                    // The subtotal row is shown only if tax or discount is shown. Without either,
                    // it would repeat the payable amount.
                    if (taxLayout.getVisibility() == View.GONE &&
                            discountLayout.getVisibility() == View.GONE) {
                        amountLayout.setVisibility(View.GONE);
                    } else {
                        amountLayout.setVisibility(View.VISIBLE);
                    }

                    int paintFlag;
                    // A cancelled invoice strikes through every header value and label, and also
                    // each line item added below.
                    if (invoice.cancelled) {
                        paintFlag = Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                    } else {
                        paintFlag = Paint.ANTI_ALIAS_FLAG;
                    }

                    invoiceNumberView.setPaintFlags(paintFlag);
                    dateView.setPaintFlags(paintFlag);
                    amountView.setPaintFlags(paintFlag);
                    amountLabelView.setPaintFlags(paintFlag);
                    taxView.setPaintFlags(paintFlag);
                    taxLabelView.setPaintFlags(paintFlag);
                    discountView.setPaintFlags(paintFlag);
                    discountLabelView.setPaintFlags(paintFlag);
                    payableView.setPaintFlags(paintFlag);
                    payableLabelView.setPaintFlags(paintFlag);

                    LayoutInflater inflater = (LayoutInflater) itemView.getContext()
                            .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

                    ViewGroup layout = itemView.findViewById(R.id.layout_invoice_details);
                    // Old line views are removed first, because every rebind, including one after
                    // a reload, adds a full set of item_treatment rows.
                    layout.removeAllViews();

                    for (InvoiceDetails item : header.details) {
                        View treatmentView = inflater.inflate(R.layout.item_treatment, null);
                        TextView label = treatmentView.findViewById(R.id.label);
                        TextView quantity = treatmentView.findViewById(R.id.quantity);
                        TextView amount = treatmentView.findViewById(R.id.amount);
                        label.setText(item.label);
                        quantity.setText("x" + item.quantity);
                        amount.setText(itemView.getResources().getString(R.string.currency_symbol,
                                RayUtils.formatCurrency(item.total_cost, amount.getContext())));
                        label.setPaintFlags(paintFlag);
                        quantity.setPaintFlags(paintFlag);
                        amount.setPaintFlags(paintFlag);
                        // Each line is inserted at index 0, so the list appears in reverse order.
                        // Details A, B, C are shown as C, B, A.
                        layout.addView(treatmentView, 0,
                                new ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT));

                    }
                    // The payment heading is only ever made visible here, and only when the
                    // payment query returned rows.
                    if (header.hasPayments) {
                        paymentDetailHeading.setVisibility(View.VISIBLE);
                    }

                } else {
                    cardView.setVisibility(View.GONE);
                    detailHeading.setVisibility(View.GONE);
                    paymentDetailHeading.setVisibility(View.VISIBLE);
                }

            }
        }
    }

    /**
     * A non-static inner class, so it can reach the activity's hideProgressDialog once the payment
     * update issued by cancelPayment has finished.
     */
    public class InvoiceUpdateHandler extends AsyncQueryHandler {

        public InvoiceUpdateHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onUpdateComplete(int token, Object cookie, int result) {
            super.onUpdateComplete(token, cookie, result);

            hideProgressDialog();
        }
    }

    /**
     * Gson target for the e-mail endpoint's reply. sendEmail checks only its message field.
     */
    public static class EmailResponse {
        @SerializedName("message")
        public String message;
    }

    /**
     * Builds an InvoiceLoadResult from the content provider on a background thread. Mode 3 reads
     * one payment row; any other mode reads the invoice lines, the payments, a credit note and the
     * patient, and computes the pending balance. The ForceLoadContentObserver reloads the data
     * when any watched URI changes.
     */
    public static class InvoiceDetailLoader extends AsyncTaskLoader<InvoiceLoadResult> {
        /**
         * Two columns are aliased because both invoice and invoice_details have a total_cost, and
         * a name is needed for total_paid. The loader reads them back as invoice_payment and
         * treatment_amount.
         */
        public static final String[] INVOICE_PROJECTION = {
                "invoice._id", "invoice.priridex_id", "invoice.total_discount",
                "invoice.total_tax", "invoice.invoice_number", "invoice.total_cost",
                "invoice.generated_on", "invoice.cancelled", "invoice.has_insured_details",
                "invoice.total_paid AS invoice_payment", "invoice_details.label",
                "invoice_details.quantity", "invoice_details.retail_item_destock_id",
                "invoice_details.total_cost AS treatment_amount"
        };

        /**
         * amount_paid is the SUM of payment_details.amount_paid, so each payment row carries one
         * total.
         */
        public static final String[] PAYMENT_PROJECTION = {
                "payment._id", "payment.receipt_number", "payment.made_on", "payment.mode",
                "payment.vendor_name", "payment.card_number", "payment.cheque_number",
                "payment.cheque_bank", "SUM(payment_details.amount_paid) AS amount_paid",
                "payment.cancelled"
        };

        /**
         * Plain payment-table column names for the single-payment query. refund is read as the
         * payment's credit-note flag.
         */
        public static final String[] PAYMENT_COLUMNS = {
                "_id", "receipt_number", "made_on", "mode",
                "vendor_name", "card_number", "cheque_number",
                "cheque_bank", "cancelled", "amount_paid",
                "refund"
        };

        /**
         * amount_added is the SUM of credit_note_details.amount_added. Only the first row of this
         * query is read.
         */
        public static final String[] CREDIT_NOTE_PROJECTION = {
                "payment._id", "payment.receipt_number", "payment.made_on",
                "SUM(credit_note_details.amount_added) AS amount_added", "payment.cancelled"
        };
        /**
         * The observer is shared by every load and re-registered on each run. data holds the last
         * result and lets onStartLoading decide whether to reload.
         */
        public int invoicePriridexId;
        public ForceLoadContentObserver observer;
        public int patientPriridexId;
        public int paymentPriridexId;
        public InvoiceLoadResult data;
        public int mode;

        /**
         * Every value is copied here, and none is refreshed later, so the mode and ids stay fixed
         * for this loader's lifetime.
         */
        public InvoiceDetailLoader(Context context, int invoicePriridexId, int paymentPriridexIdValue, int modeType, int patientPriridexIdValue) {
            super(context);
            this.invoicePriridexId = invoicePriridexId;
            observer = new ForceLoadContentObserver();
            paymentPriridexId = paymentPriridexIdValue;
            mode = modeType;
            patientPriridexId = patientPriridexIdValue;
        }

        /**
         * Queries run in a fixed order: invoice lines, then payments, then credit note, then
         * patient. An invoice that is not found stops the load after the payment query.
         */
        @Override
        public InvoiceLoadResult loadInBackground() {
            Context context = getContext();
            data = new InvoiceLoadResult();

            ContentResolver resolver = context.getContentResolver();
            // Unregistering first, before each load registers the observer again, stops it from
            // piling up one registration per reload.
            resolver.unregisterContentObserver(observer);

            // single payment
            if (mode == 3) {
                // The payment id is passed as a selection argument, despite the variable's name.
                String selection = "priridex_id = ? ";
                String[] projection = new String[]{String.valueOf(paymentPriridexId)};

                Cursor paymentCursor = resolver.query(AppDataProvider.PAYMENT_URI, PAYMENT_COLUMNS, selection, projection, null);
                data.cursor = paymentCursor;

                final FooterData footerData = new FooterData();
                // Always true on this path. FooterViewHolder uses it to pick the advance layout.
                footerData.hasAdvance = true;

                // If there is no row, the footer keeps its defaults: zero amount, not cancelled,
                // no credit note.
                if (paymentCursor.moveToFirst()) {
                    footerData.advanceAmount = paymentCursor.getDouble(paymentCursor.getColumnIndex("amount_paid"));
                    footerData.isCancelled = paymentCursor.getInt(paymentCursor.getColumnIndex("cancelled")) == 1;
                    footerData.hasCreditNote = paymentCursor.getInt(paymentCursor.getColumnIndex("refund")) == 1;
                    // A payment in the "via_priridex_com" mode marks the view as prepaid, which
                    // onOptionsItemSelected uses to refuse cancellation.
                    if ("via_priridex_com".equalsIgnoreCase(paymentCursor.getString(paymentCursor.getColumnIndex("mode")))) {
                        footerData.isViaPriridexCom = true;
                    }
                }
                // In single-payment mode only PAYMENT_URI is watched, so changes to the payment
                // table trigger a reload.
                resolver.registerContentObserver(AppDataProvider.PAYMENT_URI, true, observer);

                data.footer = footerData;
                data.invoice = new HeaderData();

                // A HeaderData is always supplied here, so onLoadFinished does not stop early.
                // loaded false makes the header hide the invoice card.
                data.invoice.loaded = false;

                return data;
            }

            // The view returns one row per non-deleted invoice line, and the invoice's own columns
            // repeat on every row.
            String invoiceWhere = "invoice.priridex_id = ? " +
                    " AND invoice.soft_deleted = 0 " +
                    " AND invoice_details.soft_deleted = 0 ";
            String[] invoiceSelectionArgs = new String[]{String.valueOf(invoicePriridexId)};
            Cursor invoiceCursor = resolver.query(AppDataProvider.INVOICE_DETAILS_VIEW_URI,
                    INVOICE_PROJECTION, invoiceWhere,
                    invoiceSelectionArgs, null);

            // When no row matches, data.invoice stays null. The payment query below still runs and
            // its cursor is closed before returning.
            if (invoiceCursor != null && invoiceCursor.moveToFirst()) {
                HeaderData headerInvoice = new HeaderData();

                // Invoice-level fields are taken from the first row only, since they repeat on
                // every line row.
                headerInvoice.invoice.id = invoiceCursor.getInt(invoiceCursor.getColumnIndex("_id"));
                headerInvoice.invoice.total_discount = invoiceCursor.getDouble(invoiceCursor.getColumnIndex("total_discount"));
                headerInvoice.invoice.total_tax = invoiceCursor.getDouble(invoiceCursor.getColumnIndex("total_tax"));
                headerInvoice.invoice.invoice_number = invoiceCursor.getString(invoiceCursor.getColumnIndex("invoice_number"));
                headerInvoice.invoice.total_cost = invoiceCursor.getDouble(invoiceCursor.getColumnIndex("total_cost"));
                headerInvoice.invoice.total_paid = invoiceCursor.getDouble(invoiceCursor.getColumnIndex("invoice_payment"));
                headerInvoice.invoice.generated_on = invoiceCursor.getString(invoiceCursor.getColumnIndex("generated_on"));
                headerInvoice.invoice.cancelled = invoiceCursor.getInt(invoiceCursor.getColumnIndex("cancelled")) == 1;
                headerInvoice.invoice.hasInsuredDetails = invoiceCursor.getInt(invoiceCursor.getColumnIndex("has_insured_details")) == 1;
                final int labelIndex = invoiceCursor.getColumnIndex("label");
                final int qtyIndex = invoiceCursor.getColumnIndex("quantity");
                final int costIndex = invoiceCursor.getColumnIndex("treatment_amount");
                final int destockIndex = invoiceCursor.getColumnIndex("retail_item_destock_id");

                do {
                    InvoiceDetails invoiceDetails = new InvoiceDetails();
                    invoiceDetails.label = invoiceCursor.getString(labelIndex);
                    invoiceDetails.quantity = invoiceCursor.getInt(qtyIndex);
                    invoiceDetails.total_cost = invoiceCursor.getDouble(costIndex);
                    headerInvoice.details.add(invoiceDetails);
                    // A single line with a nonzero destock id is enough to restrict editing.
                    if (invoiceCursor.getInt(destockIndex) != 0) {
                        headerInvoice.hasDestockItems = true;
                    }
                } while (invoiceCursor.moveToNext());
                invoiceCursor.close();
                data.invoice = headerInvoice;
            }

            // The observer is registered before the remaining queries, so a change made while they
            // run still marks the content as changed.
            resolver.registerContentObserver(AppDataProvider.INVOICE_PAYMENT_DETAILS_VIEW_URI, true, observer);
            resolver.registerContentObserver(AppDataProvider.INVOICE_DETAILS_URI, true, observer);
            resolver.registerContentObserver(AppDataProvider.INVOICE_URI, true, observer);
            resolver.registerContentObserver(AppDataProvider.PAYMENT_URI, true, observer);
            resolver.registerContentObserver(AppDataProvider.PAYMENT_DETAILS_URI, true, observer);
            String paymentWhere = "invoice.priridex_id = ? " +
                    " AND invoice.soft_deleted = 0 " +
                    " AND invoice_details.soft_deleted = 0 " +
                    " AND payment.soft_deleted = 0 " +
                    " AND payment_details.soft_deleted = 0";

            String[] paymentSelectionArgs = new String[]{String.valueOf(invoicePriridexId)};
            // Non-cancelled payments (cancelled 0) sort before cancelled ones (1), so
            // struck-through rows appear last.
            String orderBy = "payment.cancelled ASC ";
            Cursor paymentCursor = resolver.query(AppDataProvider.INVOICE_PAYMENT_DETAILS_VIEW_URI,
                    PAYMENT_PROJECTION, paymentWhere, paymentSelectionArgs, orderBy);
            resolver.registerContentObserver(AppDataProvider.INVOICE_DETAILS_VIEW_URI, true, observer);
            // A missing invoice returns a result with no cursor and no footer. onLoadFinished
            // ignores it because data.invoice is null.
            if (data.invoice == null) {
                paymentCursor.close();
                return data;
            }
            data.invoice.hasPayments = paymentCursor.getCount() > 0;
            data.invoice.loaded = true;
            data.cursor = paymentCursor;

            final FooterData footerData = new FooterData();
            // Starts from the payable total. For example, cost 100 + tax 18 - discount 10 = 108.
            footerData.pendingAmount = data.invoice.invoice.total_cost + data.invoice.invoice.total_tax - data.invoice.invoice.total_discount;

            if (paymentCursor.moveToFirst()) {
                final int cancelIndex = paymentCursor.getColumnIndex("cancelled");
                final int amountPaid = paymentCursor.getColumnIndex("amount_paid");
                do {
                    // Cancelled payments do not reduce the balance. With payments of 50 active and
                    // 30 cancelled, 108 becomes 58.
                    if (paymentCursor.getInt(cancelIndex) == 0) {
                        footerData.pendingAmount -= paymentCursor.getDouble(amountPaid);
                        data.invoice.hasPendingPayment = true;
                    }
                } while (paymentCursor.moveToNext());
            }
            // Rewinds the cursor that the loop left past its last row, so it is handed to the
            // adapter positioned at the start.
            paymentCursor.moveToFirst();
            // Rounding half-up to two places removes floating-point residue. For example, 0.1 +
            // 0.2 - 0.3 evaluates to about 5.55e-17 and becomes 0.0, so a fully paid invoice is
            // not flagged as pending.
            footerData.pendingAmount = new BigDecimal(footerData.pendingAmount)
                    .setScale(2, RoundingMode.HALF_UP).doubleValue();
            // Only a positive balance counts, so an overpaid invoice with a negative result has no
            // pending amount.
            footerData.hasPendingAmount = footerData.pendingAmount > 0;

            final Cursor creditNoteCursor =
                    resolver.query(AppDataProvider.INVOICE_REFUND_DETAILS_URI, CREDIT_NOTE_PROJECTION,
                            "invoice.priridex_id = ? " +
                                    " AND invoice.soft_deleted = 0 " +
                                    " AND invoice_details.soft_deleted = 0 " +
                                    " AND payment.soft_deleted = 0 " +
                                    " AND credit_note_details.soft_deleted = 0 " +
                                    "AND payment.cancelled = 0 ", new String[]{String.valueOf(invoicePriridexId)}, null);

            // Only the first row is used for the credit-note amount, date, receipt number and
            // cancelled flag.
            if (creditNoteCursor.moveToFirst()) {
                footerData.hasCreditNote = true;
                footerData.creditAmount = creditNoteCursor.getDouble(creditNoteCursor.getColumnIndex("amount_added"));
                footerData.creditDate = creditNoteCursor.getString(creditNoteCursor.getColumnIndex("made_on"));
                footerData.creditReceiptNumber = creditNoteCursor.getString(creditNoteCursor.getColumnIndex("receipt_number"));
                footerData.isCancelled = creditNoteCursor.getInt(creditNoteCursor.getColumnIndex("cancelled")) == 1;
            }
            creditNoteCursor.close();
            // The "priridex_id != 0" clause makes an unset patient id of 0 match no row. readPatient
            // then returns a blank Patient rather than an arbitrary record.
            final Cursor patientCursor = resolver.query(AppDataProvider.PATIENTS_URI, null, "priridex_id != 0 AND priridex_id = ?", new String[]{String.valueOf(patientPriridexId)}, null);
            data.patient = readPatient(patientCursor);
            CursorUtils.closeCursor(patientCursor);
            data.footer = footerData;
            return data;
        }

        /**
         * Reads the first row only. A null or empty cursor returns a Patient with its default
         * field values, so callers never receive null.
         */
        public final Patients.Patient readPatient(final Cursor patientCursor) {
            final Patients.Patient patient = new Patients.Patient();
            if (patientCursor != null) {
                if (patientCursor.moveToFirst()) {
                    patient.id = patientCursor.getInt(patientCursor.getColumnIndex("_id"));
                    patient.priridex_id = patientCursor.getInt(patientCursor.getColumnIndex("priridex_id"));
                    patient.name = patientCursor.getString(patientCursor.getColumnIndex("name"));
                    patient.patient_number = patientCursor.getString(patientCursor.getColumnIndex("patient_number"));
                    patient.primary_mobile = patientCursor.getString(patientCursor.getColumnIndex("primary_mobile"));
                    patient.primary_email = patientCursor.getString(patientCursor.getColumnIndex("primary_email"));
                }
            }
            return patient;
        }

        /**
         * Stops any running load, drops the cached result and removes the observer from every URI
         * it was registered on.
         */
        @Override
        public void onReset() {
            onStopLoading();
            if (data != null) {
                data = null;
            }
            getContext().getContentResolver().unregisterContentObserver(observer);
        }

        /**
         * Reloads when the observer has recorded a change since the last start, or when no load
         * has run yet.
         */
        @Override
        public void onStartLoading() {
            if (takeContentChanged() || data == null) {
                forceLoad();
            }
        }

        @Override
        public void onStopLoading() {
            cancelLoad();
        }

    }
}
