/*
 * Builds and submits a patient's invoice from a list of billable treatments: it shows each item
 * with its line cost, totals the list, spreads an invoice-level discount over the items and adds
 * their tax to the payable amount. Items and discount arrive in intent extras or, for an existing
 * invoice, from a local database loader, and the item detail and discount screens return their
 * edits through onActivityResult. onChange recomputes the figures shown; init and the discount
 * result call it, and it is registered as the list's change listener. The shared state is the
 * treatments list, the discount and invoiceId, where 0 marks a new invoice. On pay, background
 * tasks raise each used category's frequency, then create or update treatments and the invoice
 * with sequential blocking server requests, store the server's answers in one content-provider
 * batch and open the payment screen.
 */
package com.priridex.droid.ray.invoices;

import android.annotation.SuppressLint;
import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.Invoice;
import com.priridex.droid.ray.entity.InvoiceDetails;
import com.priridex.droid.ray.entity.InvoiceDetailsTax;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.entity.Treatments.Treatment;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.ObservableArrayList;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.GsonListenerRequest;
import app.common.resource.StringRequest;
import app.common.ui.DividerItemDecoration;
import app.ui.dialog.AlertDialogHelper;
import paging.RecyclerItemClickListener;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.res3.LayoutIds2;
import com.priridex.droid.R;
import app.res3.RequestQueueProvider;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.data.tables.TreatmentCategoryTable;
import app.analytics.events.BillAnalytics;
import app.analytics.events.PrefsUtils;
import app.session2.HeaderProvider;
import com.android.volley.toolbox.VolleyTickle;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own loader callback for the stored invoice rows, as the treatments list's change
 * listener, and as the click listener for the pay button, empty view, discount views and toolbar
 * action; onClick tells these apart by view id.
 */
public class InvoiceSummaryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>, ObservableArrayList.OnChangeListener, View.OnClickListener {

    /**
     * Pay button and Total amount section.
     */
    public TextView totalAmountText;
    /**
     * Shown only when there is no discount; updateDiscountViews swaps it with discountLayout,
     * which holds the discount label and amount and is shown once discount.value is non-zero.
     */
    public TextView addDiscountText;
    public TextView totalDiscountText;
    public TextView totalDiscountLabel;
    /**
     * Shows the invoice total plus the items' tax minus the discount amount, as computed in
     * onChange.
     */
    public TextView totalPaymentText;
    public ViewGroup discountLayout;

    /**
     * Invoice-level discount: mode 1 means value is a percentage, any other mode means value is an
     * amount in currency. It comes from the intent, from the discount screen's result or, for a
     * stored invoice, from the invoice's total_discount loaded as an amount.
     */
    public Discount discount;

    /**
     * Patient id from the bundle params.
     */
    public int patientId;

    /**
     * Date of the stored invoice, read by the loader; the edit task sends it back unchanged as
     * generated_on instead of the current date.
     */
    public String generatedOn;

    /**
     * Working list shown by the adapter and read by every total and task. The tasks change its
     * items in place, nulling fields before upload, so the objects on screen carry those changes
     * afterwards.
     */
    public ObservableArrayList<Treatment> treatments;
    /**
     * Items as first loaded for an existing invoice. They are the same objects as in treatments,
     * not copies, and they are passed to the search screen as the old item list when invoiceId is
     * non-zero.
     */
    public List<Treatment> originalTreatments;

    @Inject
    public HeaderProvider authHeaderProvider;

    public InvoiceItemAdapter itemAdapter;
    /**
     * Progress dialog of the create task only; showDialog makes it and hideDialog dismisses it.
     * The edit task keeps its own dialog.
     */
    public ProgressDialogPlus progressDialog;

    /**
     * True from onCreate until the first onChange. Both branches of onChange write the same views,
     * so the flag only records that the first pass has happened.
     */
    public boolean initialLoad;
    public LinearLayout updateLayout;
    /**
     * Sum of unit_cost times quantity over the items, before discount and tax, recomputed by
     * onChange. A value of 0 keeps the discount screen closed and resets the discount value.
     */
    public double invoiceAmount;
    /**
     * Server id of the invoice being edited, taken from the invoice_id extra; 0, which is also the
     * value when the extra is absent, means a new invoice is being built.
     */
    public int invoiceId;

    /**
     * Each row is one treatment of the invoice. Its taxes are flattened by group-concat into three
     * parallel strings: ids, names and percents. The names use their own multi-character
     * separator, so RayUtils.parseTaxes must split them with the same one. The invoice_details
     * priridex_id is aliased so that the plain "priridex_id" column read in onLoadFinished is the
     * treatment's one.
     */
    public static final String[] INVOICE_SUMMARY_COLUMNS = new String[]{
            "invoice.total_discount",
            "invoice_details.priridex_id AS invoice_details_priridex_id",
            "invoice.generated_on",
            "treatment.priridex_id",
            "treatmentcategory.name",
            "treatment.performed_on",
            "treatment.discount_type",
            "treatment.quantity",
            "treatment.unit_cost",
            "treatment.treatment_category_id",
            "treatment.treatment_plan_detail_id",
            "treatment.cost",
            SqlUtils.groupConcat("invoice_details_tax.priridex_id") + " AS tax_priridex_ids",
            SqlUtils.groupConcatWithSeparator("invoice_details_tax.name", "'`<|~'") + " AS tax_names",
            SqlUtils.groupConcat("invoice_details_tax.tax_percent") + " AS tax_values",
            "treatment.doctor_id",
            "treatment.patient_id",
            "treatment.billed",
    };

    /**
     * Opens the detail screen with request code 1. The position goes along and has to come back in
     * the result, because onActivityResult uses it to replace or remove that exact entry of the
     * list.
     */
    public final void openItemDetail(int position) {
        Treatment treatment = treatments.get(position);

        Intent billSummary = new Intent(InvoiceSummaryActivity.this, InvoiceItemDetailActivity.class);
        billSummary.putExtra("invoice_item_extra", treatment);
        billSummary.putExtra("edit_position_extra", position);
        startActivityForResult(billSummary, 1);
    }

    /**
     * Shows an error dialog whose only button finishes the activity; both tasks end here when a
     * listed treatment is no longer among the server's unbilled ones.
     */
    public final void showErrorAndFinish(int message) {
        DialogInterface.OnClickListener onOkClicked = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };

        final AlertDialogHelper.Builder builder = new AlertDialogHelper().createBuilder(this,
                getString(StringResources.error),
                getString(message),
                getString(StringResources.ok).toUpperCase(PhoneUtils.getUsLocale()),
                onOkClicked,
                null,
                null);
        // Without this, back or a tap outside would close the dialog and leave the screen open
        // instead of finishing it.
        builder.setCancelable(false);
        builder.show();
    }

    /**
     * Raises the usage frequency of each treatment's category in the local database. Every
     * category is read first and all updates run together in one batch at the end. The result is 1
     * when the batch succeeds or the list is empty, and 0 when the batch throws.
     */
    public class UpdateFrequencyTask extends AsyncTask<Void, Void, Integer> {

        /**
         * Filled by doInBackground with one update per item that has a category id; an item whose
         * id is 0 adds nothing.
         */
        public ArrayList<android.content.ContentProviderOperation> operations = new ArrayList<>();

        public final String[] CATEGORY_PROJECTION = new String[]{
                "treatmentcategory.frequency"
        };

        @Override
        public Integer doInBackground(Void... params) {
            int result;
            if (treatments != null && !treatments.isEmpty()) {
                for (Treatment treatment : treatments) {
                    // A category id of 0 is skipped, so no query or update is made for that item.
                    if (treatment.treatment_category_id != 0) {
                        Cursor cursor = getBaseContext().getContentResolver().query(TreatmentCategoryTable.contentUri,
                                CATEGORY_PROJECTION,
                                "treatmentcategory.priridex_id = ?",
                                new String[]{String.valueOf(treatment.treatment_category_id)},
                                null);
                        // Stays 0 when the cursor is null or has no row, so the update then writes
                        // 0. Otherwise it is the stored value plus one: a stored 4 becomes 5.
                        int count = 0;
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                count = cursor.getInt(cursor.getColumnIndex("frequency"));
                                count++;
                            }
                            cursor.close();
                        }

                        ContentProviderOperation update = ContentProviderOperation.newUpdate(TreatmentCategoryTable.contentUri)
                                .withSelection("treatmentcategory.priridex_id = ?", new String[]{
                                        String.valueOf(treatment.treatment_category_id)
                                })
                                .withValue("frequency", count)
                                .build();
                        operations.add(update);
                    }
                }
                // Set before the batch, so that either checked exception from applyBatch can drop
                // it to 0 after the error is logged.
                result = 1;
                try {
                    // All collected updates go through the content provider in one call, applied
                    // in list order, instead of one resolver call per item.
                    getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                } catch (RemoteException e) {
                    CrashLogger.logThrowable(e);
                    result = 0;
                } catch (OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                    result = 0;
                }
            } else {
                // A null or empty list needs no updates and still counts as success.
                result = 1;
            }
            return result;
        }
    }

    /**
     * Opens the search screen with the patient, the current items and the discount so the
     * selection can go on there. SINGLE_TOP makes an instance already on top receive the intent in
     * its onNewIntent instead of a new one being stacked. The raw cast holds because onCreate
     * makes originalTreatments an ArrayList.
     */
    public final void openTreatmentSearch(boolean addingToExisting) {
        Intent planSummary = new Intent(InvoiceSummaryActivity.this, TreatmentSearchActivity.class);
        planSummary.putExtra("bundle_patient_id", patientId);
        planSummary.putExtra("treatment_items", treatments);
        planSummary.putExtra("discount_extra", discount);
        planSummary.putExtra("adding_to_existing", addingToExisting);
        planSummary.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (invoiceId != 0) {
            // Only an edited invoice sends its originally loaded items along.
            planSummary.putParcelableArrayListExtra("old_invoice_item_list", (ArrayList) originalTreatments);
        }
        startActivity(planSummary);
    }

    /**
     * Reached when a new intent is delivered to this running instance. init builds a new list
     * object from the extras, so the adapter has to be handed that object or it keeps showing the
     * old list.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        init();
        itemAdapter.setTreatments(treatments);
    }

    /**
     * Reads items and discount from the current intent's extras. The items are copied into a new
     * observable list sorted by name, and a missing discount becomes amount mode with value 0.
     * With no extras at all neither field is touched. The change listener is registered and
     * onChange is called directly, so the totals are right before any change is reported.
     */
    public final void init() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        if (bundle != null) {
            ArrayList<Treatment> treatmentList = bundle.getParcelableArrayList("treatment_items");
            if (treatmentList == null) {
                treatments = new ObservableArrayList<>();
            } else {
                treatments = new ObservableArrayList<>(treatmentList);
                // Sorting ignores case, so "bridge" comes before "Crown"; every item needs a
                // non-null name, or compareToIgnoreCase throws.
                Collections.sort(treatments, new Comparator<Treatment>() {
                    @Override
                    public int compare(Treatment lhs, Treatment rhs) {
                        return lhs.name.compareToIgnoreCase(rhs.name);
                    }
                });
            }

            discount = bundle.getParcelable("discount_extra");
            if (discount == null) {
                discount = new Discount(0, 0.0);
            }

            treatments.setOnChangeListener(this);
            onChange();
        }
    }

    /**
     * Request 1 is the item detail screen: result 1 replaces the item at the returned position and
     * result 2 removes it. Request 2 is the discount screen, taken only with RESULT_OK, after
     * which onChange recomputes everything with the new discount. After item edits the adapter is
     * refreshed by hand.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            switch (resultCode) {
                case 1:
                    Bundle dataBundle = data.getExtras();
                    Treatment item = dataBundle.getParcelable("invoice_item_extra");

                    int position = dataBundle.getInt("edit_position_extra");
                    treatments.set(position, item);
                    itemAdapter.notifyDataSetChanged();
                    break;
                case 2:
                    dataBundle = data.getExtras();
                    position = dataBundle.getInt("edit_position_extra");
                    // Removing shifts every later item down by one position.
                    treatments.remove(position);
                    itemAdapter.notifyDataSetChanged();
                    break;
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            Bundle discountBundle = data.getExtras();
            discount = discountBundle.getParcelable("discount_extra");
            onChange();
        }
    }

    /**
     * For a new invoice, the search screen is opened again with the current items and discount
     * before this screen closes, so the selection made here carries back to it. An existing
     * invoice just closes.
     */
    @Override
    public void onBackPressed() {
        if (invoiceId == 0) {
            openTreatmentSearch(false);
        }
        super.onBackPressed();
    }

    /**
     * Recomputes and shows the figures. Example: items 100 × 2 and 50 × 1 give invoiceAmount 250;
     * a 10 percent discount gives 25; with 25 of tax the payment shown is 250 + 25 − 25 = 250. The
     * discount amount comes from computeDiscountAmount and the tax from the items after the
     * distribution step.
     */
    @Override
    public void onChange() {
        List<Treatment> items = treatments;
        double discountAmount = 0;
        double totalTax = 0;

        invoiceAmount = 0;
        for (Treatment treatment : items) {
            invoiceAmount += treatment.unit_cost * treatment.quantity;
        }

        // With a zero total, any discount value is reset to 0 and discountAmount stays 0, so an
        // emptied list also drops its discount and updateDiscountViews shows the add option again.
        if (invoiceAmount == 0) {
            if (discount != null) {
                discount.value = 0;
            }
        } else {
            discountAmount = computeDiscountAmount();
        }

        // Items get their share only when a discount exists and does not exceed the total. An
        // amount of 300 on a total of 250 shows the message instead, and the items keep the
        // discounts from the last distribution.
        if (discount != null && discountAmount <= invoiceAmount) {
            // Distribution of invoice discount among its items
            applyDiscountToItems();
        } else {
            Snackbar.make(this.findViewById(android.R.id.content), StringResources.discount_greater_than_invoice_amount, Snackbar.LENGTH_SHORT).show();
        }

        // Tax is summed only after the distribution step, so it is read from items that already
        // carry their discount.
        for (Treatment treatment : items) {
            totalTax += treatment.getTotalTax();
        }

        totalAmountText.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(invoiceAmount, totalAmountText.getContext())));

        if (initialLoad) {
            double totalPayment = invoiceAmount + totalTax - discountAmount;
            totalPaymentText.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(totalPayment, totalPaymentText.getContext())));
            updateDiscountViews();
            initialLoad = false;
        } else {
            double totalPayment = invoiceAmount + totalTax - discountAmount;
            totalPaymentText.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(totalPayment, totalPaymentText.getContext())));
            updateDiscountViews();
        }
    }

    /**
     * Spreads the invoice discount over the items' own discount fields, which the tasks later send
     * as each line's discount. Percentage mode gives every item the same percent. Amount mode
     * splits the whole part evenly, gives the fraction to the first items that can take it, and
     * hands any whole remainder smaller than the item count to items in order, repeating until
     * nothing is left.
     */
    public final void applyDiscountToItems() {

        int count = treatments.size();
        // An empty list returns here, which also keeps the division by count below from dividing
        // by zero.
        if (count == 0) {
            return;
        }

        // Every call starts from zero, since onChange runs this on each recompute and the
        // additions below would otherwise stack on discounts from earlier passes.
        for (int i = 0; i < treatments.size(); i++) {
            treatments.get(i).discount = 0;
        }

        // Example: value 10 gives each item discount 10 with type PERCENT.
        if (discount.mode == 1) {
            //PERCENTAGE
            for (Treatment treatment : treatments) {
                treatment.discount += discount.value;
                treatment.discount_type = "PERCENT";
            }
        } else {
            //AMOUNT
            double value = discount.value;
            // Example: 10.5 over three items costing 100 each gives remainingWholePart 10,
            // perItemDiscWholePart 3 and remainingFractionPart 0.5.
            int remainingWholePart = (int) value;
            int perItemDiscWholePart = remainingWholePart / count;
            double remainingFractionPart = value - remainingWholePart;

            // Runs until fraction, share and whole remainder are all 0. In the example the first
            // pass gives 3 to each item plus 0.5 to the first and leaves 1, so the share becomes 1
            // / 3 = 0 and a second pass is needed.
            while (remainingFractionPart != 0 || perItemDiscWholePart != 0 || remainingWholePart != 0) {
                // Additional discount when calculated discount for each item < 1
                double additionalDiscount;
                // When the share has dropped to 0 but whole units remain, all of them are handed
                // out in item order during this pass; in the example the 1 left goes to the first
                // item, ending at 4.5, 3 and 3, which totals 10.5.
                if (perItemDiscWholePart == 0 && remainingWholePart > 0) {
                    additionalDiscount = remainingWholePart;
                } else {
                    additionalDiscount = 0;
                }

                for (Treatment treatment : treatments) {
                    // An item takes the share only when its remaining cost covers it; a skipped
                    // item leaves that share in remainingWholePart, and the next pass divides it
                    // again.
                    if (perItemDiscWholePart > 0 && (((treatment.unit_cost * treatment.quantity) - treatment.discount) >= perItemDiscWholePart)) {
                        treatment.discount += perItemDiscWholePart;
                        treatment.discount_type = "NUMBER";
                        remainingWholePart -= perItemDiscWholePart;
                    }

                    // The fraction goes to the first item with remaining cost; when that cost is
                    // smaller, the item is discounted down to 0 and the rest moves on to the next
                    // item.
                    if (remainingFractionPart > 0) {
                        double remainingCost = (treatment.unit_cost * treatment.quantity) - treatment.discount;
                        if (remainingCost >= 0) {
                            if (remainingFractionPart >= remainingCost) {
                                treatment.discount += remainingCost;
                                treatment.discount_type = "NUMBER";
                                remainingFractionPart -= remainingCost;
                            } else {
                                treatment.discount += remainingFractionPart;
                                treatment.discount_type = "NUMBER";
                                remainingFractionPart = 0;
                            }
                        }
                    }

                    // Only items with remaining cost above 0 take the extra; an item too small for
                    // all of it is discounted to 0 and the rest continues with the next item.
                    if (additionalDiscount > 0) {
                        double remainingCost = (treatment.unit_cost * treatment.quantity) - treatment.discount;
                        if (remainingCost > 0) {
                            if (additionalDiscount >= remainingCost) {
                                treatment.discount += remainingCost;
                                treatment.discount_type = "NUMBER";
                                additionalDiscount -= remainingCost;
                                // Reaching exactly 0 here means the whole remainder is placed, so
                                // remainingWholePart is cleared to let the loop end.
                                if (additionalDiscount == 0) {
                                    remainingWholePart = 0;
                                }
                            } else {
                                treatment.discount += additionalDiscount;
                                treatment.discount_type = "NUMBER";
                                additionalDiscount = 0;
                                remainingWholePart = 0;
                            }
                        }
                    }
                }
                // Recomputed from what is still unplaced; with 1 left over three items this is 0,
                // which sends the next pass into the additional-discount path.
                perItemDiscWholePart = remainingWholePart / count;
            }
        }

    }

    /**
     * Turns the discount into currency: percentage mode gives 250 × 10 / 100 = 25 on a total of
     * 250, while amount mode returns the value itself. It reads discount without a null check, so
     * callers need a discount set.
     */
    public final double computeDiscountAmount() {
        double discountAmount;
        if (discount.mode == 1) {
            //PERCENTAGE
            discountAmount = (invoiceAmount * discount.value) / 100;
        } else {
            //AMOUNT
            discountAmount = discount.value;
        }
        return discountAmount;
    }

    /**
     * Shows the discount row when a discount with a non-zero value exists, otherwise the add
     * option. A percent label carries the raw value and its amount is recomputed the same way as
     * computeDiscountAmount does; an amount discount shows its value directly.
     */
    @SuppressLint("StringFormatMatches")
    public final void updateDiscountViews() {

        if (discount != null && discount.value != 0) {
            if (discount.mode == 1) {
                totalDiscountLabel.setText(getString(StringResources.percentage_discount, String.valueOf(discount.value)));
                double discountAmount = (invoiceAmount * discount.value) / 100;
                totalDiscountText.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(discountAmount, totalDiscountText.getContext())));
            } else {
                totalDiscountLabel.setText(StringResources.discount);
                totalDiscountText.setText(getString(StringResources.currency_symbol, RayUtils.formatCurrency(discount.value, totalDiscountText.getContext())));
            }
            addDiscountText.setVisibility(View.GONE);
            discountLayout.setVisibility(View.VISIBLE);
        } else {
            discountLayout.setVisibility(View.GONE);
            addDiscountText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The pay button checks, in order, a non-empty list, an amount discount no larger than the
     * total and a network connection, showing a message for the first check that fails. Then it
     * starts the frequency task together with the create task or, when invoiceId is set, the edit
     * task.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.btn_proceed_payment) {
            if (treatments.isEmpty()) {
                Snackbar.make(this.findViewById(android.R.id.content), StringResources.empty_invoice, Snackbar.LENGTH_SHORT).show();
            } else if (discount.value > invoiceAmount && discount.getMode() == 0) {
                Snackbar.make(this.findViewById(android.R.id.content), StringResources.discount_greater_than_invoice_amount, Snackbar.LENGTH_SHORT).show();
            } else if (!NetworkUtils.isConnected(InvoiceSummaryActivity.this)) {
                Snackbar.make(this.findViewById(android.R.id.content), StringResources.no_internet, Snackbar.LENGTH_SHORT).show();
            } else {
                if (invoiceId == 0) {
                    // AsyncTask.execute queues tasks on one serial executor by default, so the
                    // frequency update finishes before the invoice task's background work begins.
                    new UpdateFrequencyTask().execute();
                    new CreateInvoiceTask().execute();
                } else {
                    new UpdateFrequencyTask().execute();
                    new EditInvoiceTask(InvoiceSummaryActivity.this, invoiceId).execute();
                }
            }
        } else if (viewId == R.id.empty_view) {
            openTreatmentSearch(true);
        } else if (viewId == R.id.discount_layout || viewId == R.id.add_discount) {
            // A zero total has nothing to discount, so the discount screen is not opened.
            // Otherwise it receives the total and the current discount and answers with request
            // code 2.
            if (invoiceAmount == 0) {
                Snackbar.make(this.findViewById(android.R.id.content), StringResources.no_discount_zero_invoice, Snackbar.LENGTH_SHORT).show();
            } else {
                Intent editDiscount = new Intent(InvoiceSummaryActivity.this, InvoiceEditDiscountActivity.class);
                Bundle params = new Bundle();
                params.putDouble("invoiced_amount", invoiceAmount);
                params.putParcelable("discount", discount);
                editDiscount.putExtras(params);
                startActivityForResult(editDiscount, 2);
            }
        } else if (viewId == R.id.toolbar_button) {
            // Opens search in adding mode, the same as the empty view does.
            openTreatmentSearch(true);
        }
    }

    /**
     * Creates the invoice. The result is the new invoice's priridex_id when above 0. It is -1 when
     * an existing unbilled treatment is no longer listed by the server, and 0 on any other
     * failure. Local database writes are collected in operations and applied once at the end. They
     * are also applied on the failure paths, so treatments already changed on the server are still
     * stored locally.
     */
    public final class CreateInvoiceTask extends AsyncTask<Void, Void, Integer> {

        /**
         * The dialog is kept in the activity's field so that onPostExecute can close it through
         * hideDialog.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            showDialog();
        }

        /**
         * Requests run one after another on this background thread: each is added to requestQueue
         * and start() returns its response, which is checked before the next step is built.
         */
        @Override
        public Integer doInBackground(Void... voids) {
            // 1. Updates all the treatments of type 1 if present.
            // 2. Bulk create the treatments of type 2 and 0.
            // 3. Create invoice with all the treatments.
            int targetPatientId;

            List<Treatment> createdTreatments = new ArrayList<>();

            RequestTickle requestQueue = RequestQueueProvider.getRequestTickle(InvoiceSummaryActivity.this);
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            try {
                // Shadows the field but holds the same list, so the field nulling below changes
                // the objects shown on screen.
                List<Treatment> treatments = InvoiceSummaryActivity.this.treatments;

                List<Treatment> actualTreatments = new ArrayList<>();
                List<Treatment> selectedTreatments = new ArrayList<>();
                List<String> nameList = new ArrayList<>();
                List<List<Tax>> taxList = new ArrayList<>();

                // Ends as the patient_id of the last item and becomes the invoice's patient; the
                // list cannot be empty here because onClick never starts this task for an empty
                // list.
                targetPatientId = 0;

                // Step 1, Segregate all the treatments and mark them for updates.
                for (int i = 0; i < treatments.size(); i++) {
                    Treatment treatment = treatments.get(i);

                    targetPatientId = treatment.patient_id;

                    // Remove object ids, too attribute.
                    treatment.id = null;
                    treatment.billed = null;
                    treatment.appointment_id = null;
                    treatment.modified_at = null;
                    treatment.created_at = null;
                    treatment.cost = null;
                    treatment.practice_id = null;
                    treatment.soft_deleted = null;
                    treatment.cost = null;
                    treatment.total_discount = null;
                    treatment.tooth_diagram = null;

                    // Type 1 items keep their priridex_id and are updated one by one. All other
                    // types are created in one bulk request. Type 2 keeps
                    // treatment_plan_detail_id, and the remaining types drop it. Name and taxes go
                    // into nameList and taxList in the same order as selectedTreatments, because
                    // the bulk response is matched back by index.
                    if (treatment.getType() == 1) {
                        // A plan detail id of 0 is treated as none and sent as null.
                        if (treatment.treatment_plan_detail_id == 0) {
                            treatment.treatment_plan_detail_id = null;
                        }
                        actualTreatments.add(treatment);
                    } else if (treatment.getType() == 2) {
                        nameList.add(treatment.name);
                        taxList.add(treatment.taxes);
                        selectedTreatments.add(treatment);

                        // Make the value null
                        treatment.priridex_id = null;
                        treatment.name = null;
                    } else {
                        treatment.treatment_plan_detail_id = null;

                        nameList.add(treatment.name);
                        taxList.add(treatment.taxes);
                        selectedTreatments.add(treatment);

                        // Make the value null
                        treatment.priridex_id = null;
                        treatment.name = null;
                    }
                }

                // Type 1 treatments are updated one by one.
                if (!actualTreatments.isEmpty()) {

                    // Fetches the patient's unbilled treatments to confirm each type 1 item is
                    // still open before changing it. The leading 0, 7 and 1 of these requests
                    // match Volley's method codes for GET, PATCH and POST.
                    androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();

                    params.put("billed", "false");
                    params.put("patient_id", String.valueOf(patientId));

                    androidx.collection.ArrayMap<String, String> headers = authHeaderProvider.getHeaders();
                    RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);

                    StringRequest stringRequest = new StringRequest(
                            0,
                            "https://api.clinic.example/treatments",
                            headers,
                            params,
                            null,
                            null);

                    requestQueue.add(stringRequest);
                    NetworkResponse response = requestQueue.start();

                    // Only 200 is accepted here; nothing has been collected for the database yet,
                    // so returning 0 writes nothing locally.
                    if (response.statusCode != HttpURLConnection.HTTP_OK) {
                        return 0;
                    }

                    String json = VolleyTickle.parseResponse(response);

                    Gson gson = new Gson();
                    Treatments treatments1 = gson.fromJson(json, Treatments.class);
                    List<Treatment> individualTreatments = treatments1.treatments;
                    // containsAll relies on Treatment.equals, so whichever fields it compares
                    // decide whether a local item counts as still unbilled; a single missing item
                    // gives -1, which ends in the error dialog.
                    boolean found = individualTreatments.containsAll(actualTreatments);

                    if (!found) {
                        return -1;
                    }

                    for (int i = 0; i < actualTreatments.size(); i++) {
                        Treatment selectedTreatment = actualTreatments.get(i);

                        // The id is kept aside and then nulled, so it appears only in the URL and
                        // not in the body.
                        int priridexId = selectedTreatment.priridex_id;
                        String name = selectedTreatment.name;
                        List<Tax> taxes = selectedTreatment.taxes;

                        selectedTreatment.priridex_id = null;

                        String url = "https://api.clinic.example/treatments/" + priridexId;
                        headers = authHeaderProvider.getHeaders();
                        RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);
                        String requestBody = selectedTreatment.toString();
                        GsonListenerRequest<Treatment> patchRequest = new GsonListenerRequest<>(
                                7,
                                url,
                                Treatment.class,
                                headers,
                                requestBody,
                                null,
                                null);

                        requestQueue.add(patchRequest);
                        response = requestQueue.start();

                        // The returned treatment is stored with the name and taxes taken from the
                        // local item before the request, and its insert waits in operations until
                        // the batch at the end.
                        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                            json = VolleyTickle.parseResponse(response);
                            gson = new Gson();

                            Treatment treatment = gson.fromJson(json, Treatment.class);
                            treatment.name = name;
                            treatment.taxes = taxes;
                            ContentValues contentValues = treatment.getContentValues(Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            ContentProviderOperation contentProviderOperation = ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(contentValues)
                                    .build();

                            operations.add(contentProviderOperation);
                            // createdTreatments fills with type 1 results first and bulk results
                            // after, so invoice lines follow that order rather than the on-screen
                            // order.
                            createdTreatments.add(treatment);
                        } else {
                            applyOperations(operations);
                            return 0;
                        }
                    }
                }

                if (!selectedTreatments.isEmpty()) {
                    // Body shape: patient_id plus a treatments array. The Gson string is wrapped
                    // in a JSONArray so it nests as an array rather than as a quoted string.
                    JSONObject postData = new JSONObject();
                    postData.put("patient_id", targetPatientId);

                    Gson gson = new Gson();
                    String jsonList = gson.toJson(selectedTreatments);
                    postData.put("treatments", new JSONArray(jsonList));

                    androidx.collection.ArrayMap<String, String> headers = authHeaderProvider.getHeaders();
                    RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);

                    String requestBody = postData.toString();
                    GsonListenerRequest<Treatment> bulkPostRequest = new GsonListenerRequest<>(
                            1,
                            "https://api.clinic.example/treatments/array",
                            Treatment.class,
                            headers,
                            requestBody,
                            null,
                            null);

                    requestQueue.add(bulkPostRequest);
                    NetworkResponse response = requestQueue.start();

                    if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                        String json = VolleyTickle.parseResponse(response);

                        Gson gson1 = new Gson();
                        // The response is read as an array, and item i is given back the name and
                        // taxes of the i-th item sent.
                        Treatment[] resultTreatments = gson1.fromJson(json, Treatment[].class);

                        for (int i = 0; i < resultTreatments.length; i++) {
                            Treatment outputTreatment = resultTreatments[i];
                            outputTreatment.name = nameList.get(i);
                            outputTreatment.taxes = taxList.get(i);
                            ContentValues contentValues = outputTreatment.getContentValues(Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            ContentProviderOperation contentProviderOperation = ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(contentValues)
                                    .build();

                            operations.add(contentProviderOperation);
                        }
                        createdTreatments.addAll(Arrays.asList(resultTreatments));
                    } else {
                        applyOperations(operations);
                        return 0;
                    }
                }

            } catch (JSONException e) {
                CrashLogger.logThrowable(e);
                applyOperations(operations);
                return 0;
            }

            // Create invoice now to obtain response
            Invoice newInvoice = new Invoice();
            newInvoice.patient_id = targetPatientId;
            // Today's date, formatted with the US locale rather than the device's.
            newInvoice.generated_on = DateHelper.formatIsoDateLocale(new Date(), PhoneUtils.getUsLocale());
            // Make remaining attribute null, we do need the passed attributes.
            newInvoice.invoice_number = null;
            newInvoice.invoice_level_tax_discount = null;
            newInvoice.total_cost = null;
            newInvoice.total_discount = null;
            newInvoice.total_paid = null;
            newInvoice.total_tax = null;
            newInvoice.cancelled = null;
            newInvoice.created_at = null;
            newInvoice.modified_at = null;
            newInvoice.priridex_id = null;
            newInvoice.practice_id = null;
            newInvoice.migrated = null;
            newInvoice.soft_deleted = null;

            // One invoice line per treatment returned by the server, so cost, quantity and
            // discount are the server's echo of what was sent, including the per-item discount set
            // by applyDiscountToItems.
            for (int i = 0; i < createdTreatments.size(); i++) {
                Treatment treatment = createdTreatments.get(i);
                InvoiceDetails invoiceDetails = new InvoiceDetails();
                invoiceDetails.unit_cost = treatment.unit_cost;
                invoiceDetails.quantity = treatment.quantity;
                invoiceDetails.label = treatment.name;
                invoiceDetails.discount = treatment.discount;
                invoiceDetails.discount_type = treatment.discount_type;
                // A line stays without taxes when its treatment has none; otherwise each tax is
                // copied by name and percent with all of its ids cleared.
                invoiceDetails.taxes = null;

                if (treatment.taxes != null) {
                    invoiceDetails.taxes = new ArrayList<>();
                    for (Tax tax : treatment.taxes) {
                        InvoiceDetailsTax invoiceDetailsTax = new InvoiceDetailsTax();
                        invoiceDetailsTax.id = null;
                        invoiceDetailsTax.priridex_id = null;
                        invoiceDetailsTax.soft_deleted = null;
                        invoiceDetailsTax.invoice_detail_id = null;
                        invoiceDetailsTax.name = tax.name;
                        invoiceDetailsTax.tax_percent = tax.value;
                        invoiceDetails.taxes.add(invoiceDetailsTax);
                    }
                }
                // Each line is linked to the treatment through the priridex_id returned by the
                // server, not the local one.
                invoiceDetails.treatment_id = treatment.priridex_id;
                invoiceDetails.soft_deleted = null;
                invoiceDetails.priridex_id = null;
                invoiceDetails.total_paid = null;
                invoiceDetails.total_tax = null;
                invoiceDetails.total_cost = null;
                invoiceDetails.total_discount = null;
                invoiceDetails.type = null;
                invoiceDetails.doctor = null;
                invoiceDetails.retailItemDestockId = null;
                newInvoice.details.add(invoiceDetails);
            }

            androidx.collection.ArrayMap<String, String> headers = authHeaderProvider.getHeaders();
            RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);

            String requestBody = newInvoice.toString();
            GsonListenerRequest<Invoice> invoicePostRequest = new GsonListenerRequest<>(
                    1,
                    "https://api.clinic.example/invoices",
                    Invoice.class,
                    headers,
                    requestBody,
                    null,
                    null);

            requestQueue.add(invoicePostRequest);
            NetworkResponse response = requestQueue.start();

            int statusCode = response.statusCode;

            if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
                applyOperations(operations);
                return 0;
            }

            String json = VolleyTickle.parseResponse(response);

            // The created invoice, with its lines and their taxes, is what gets stored locally, so
            // the local rows carry the server's ids.
            Invoice invoice = new Gson().fromJson(json, Invoice.class);

            ContentValues contentValues = invoice.getContentValues(Invoice.InvoiceColumns.INVOICE_COLUMNS_NAMES);
            ContentProviderOperation contentProviderOperation = ContentProviderOperation
                    .newInsert(AppDataProvider.INVOICE_URI)
                    .withValues(contentValues)
                    .build();
            operations.add(contentProviderOperation);

            // Map the packages with the invoice id
            String packageIds = "";

            // Collects treatment ids for the billed update. For example, ids 11 and 12 give
            // "11,12,". This is trimmed to "11,12", giving "priridex_id IN ( 11,12 )".
            for (InvoiceDetails invoiceDetails : invoice.details) {
                // Save all the packages as well with invoice details id
                packageIds += invoiceDetails.treatment.priridex_id + ",";

                // Each line is stored after the invoice row, and its taxes follow it in the batch.
                contentValues = invoiceDetails.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);
                contentProviderOperation = ContentProviderOperation
                        .newInsert(AppDataProvider.INVOICE_DETAILS_URI)
                        .withValues(contentValues)
                        .build();
                operations.add(contentProviderOperation);

                for (InvoiceDetailsTax invoiceDetailsTax : invoiceDetails.taxes) {
                    // The line's server id is copied into each tax so the stored tax rows point at
                    // their line.
                    invoiceDetailsTax.invoice_detail_id = invoiceDetails.priridex_id;
                    contentValues = invoiceDetailsTax.getContentValues(InvoiceDetailsTax.InvoiceDetailsTaxColumns.INVOICE_DETAILS_TAX_COLUMN_NAMES);
                    contentProviderOperation = ContentProviderOperation
                            .newInsert(AppDataProvider.INVOICE_DETAILS_TAX_URI)
                            .withValues(contentValues)
                            .build();
                    operations.add(contentProviderOperation);
                }
            }

            // Marks every treatment on the invoice as billed; skipped when the invoice came back
            // without lines.
            if (!TextUtils.isEmpty(packageIds)) {
                contentProviderOperation = ContentProviderOperation
                        .newUpdate(AppDataProvider.TREATMENT_URI)
                        .withSelection("priridex_id IN ( "
                                + packageIds.substring(0, packageIds.length() - 1) + " )", null)
                        .withValue("billed", SqlUtils.boolToString(true))
                        .build();
                operations.add(contentProviderOperation);

            }
            // The batch runs in list order: treatment rows, the invoice, its lines and taxes, then
            // the billed update, so the update acts on rows already written.
            applyOperations(operations);
            // A positive id is what onPostExecute treats as success.
            return invoice.priridex_id;
        }

        /**
         * An empty list skips the resolver. A failing batch is only logged, so the result returned
         * to onPostExecute does not reflect local write failures.
         */
        public final void applyOperations(ArrayList<ContentProviderOperation> operations) {
            if (!operations.isEmpty()) {
                try {
                    getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                } catch (RemoteException | OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                }
            }
        }

        @Override
        public void onPostExecute(Integer invoiceId) {
            super.onPostExecute(invoiceId);
            if (AndroidUtils.isActivityAlive(InvoiceSummaryActivity.this)) {
                hideDialog();

                if (invoiceId > 0) {
                    Toast.makeText(InvoiceSummaryActivity.this, StringResources.invoice_generated, Toast.LENGTH_SHORT).show();

                    SyncScheduler syncScheduler = new SyncScheduler(
                            InvoiceSummaryActivity.this);
                    syncScheduler.invoicePatient(RayUtils.getCurrentPracticeId(InvoiceSummaryActivity.this),
                            String.valueOf(patientId));

                    Intent paymentScreen = new Intent(InvoiceSummaryActivity.this, PaymentSummaryActivity.class);
                    paymentScreen.putExtra("bundle_invoice_priridex_id", invoiceId);
                    paymentScreen.putExtra("bundle_patient_id", patientId);
                    paymentScreen.putExtra("bundle_show_snackbar", true);
                    startActivity(paymentScreen);

                    InvoiceSummaryActivity.this.finish();
                } else if (invoiceId == -1) {
                    showErrorAndFinish(StringResources.used_items_in_invoice);
                } else {
                    Toast.makeText(InvoiceSummaryActivity.this, StringResources.something_went_wrong, Toast.LENGTH_SHORT).show();
                    InvoiceSummaryActivity.this.finish();
                }
            }
        }
    }

    /**
     * Updates an existing invoice: type 1 items are patched one by one, other items are created in
     * one bulk request, then the invoice is patched with all its lines and the local rows follow
     * in one batch. Result 1 means success or an empty list, 0 a failed request, and -1 an item no
     * longer among the server's unbilled treatments.
     */
    public final class EditInvoiceTask extends AsyncTask<Void, Void, Integer> {

        public ProgressDialogPlus progressDialog;
        /**
         * Shadows the activity field; onClick passes the same value.
         */
        public int invoiceId;

        /**
         * The id is the server id used both in the invoice PATCH URL and in the local delete of
         * that invoice's lines.
         */
        public EditInvoiceTask(Context context, int id) {

            RayUtils.getAuthToken(context);
            invoiceId = id;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialogPlus(InvoiceSummaryActivity.this);
            progressDialog.setMessage(getString(StringResources.editing_invoice));
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Integer doInBackground(Void... voids) {

            int result;
            List<Treatment> items = treatments;

            // Collects the JSON of every item to create, in the same order as pendingTreatments
            // and newTreatments, so response item i maps back through index i in all three.
            JSONArray treatmentsData = new JSONArray();
            int treatmentCount = items.size();
            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

            // An empty list skips every request and still returns 1; onClick does not start this
            // task for an empty list.
            if (treatmentCount > 0) {
                List<PendingTreatment> pendingTreatments = new ArrayList<>();
                List<Treatment> newTreatments = new ArrayList<>();
                List<Treatment> distinctTreatments = new ArrayList<>();

                RequestTickle requestQueue = RequestQueueProvider.getRequestTickle(InvoiceSummaryActivity.this);

                androidx.collection.ArrayMap<String, String> params = new androidx.collection.ArrayMap<>();

                params.put("billed", "false");
                params.put("patient_id", String.valueOf(patientId));

                androidx.collection.ArrayMap<String, String> headers = authHeaderProvider.getHeaders();
                RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);

                StringRequest stringRequest = new StringRequest(
                        0,
                        "https://api.clinic.example/treatments",
                        headers,
                        params,
                        null,
                        null);

                requestQueue.add(stringRequest);
                NetworkResponse response = requestQueue.start();

                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                    return 0;
                }

                String json = VolleyTickle.parseResponse(response);

                Gson gson = new Gson();
                Treatments treatmentsList = gson.fromJson(json, Treatments.class);
                List<Treatment> individualTreatments = treatmentsList.treatments;

                // Only unbilled type 1 items are checked. Items marked billed, as loaded items are
                // when their stored flag is 1, are left out, since the request asks only for
                // unbilled treatments.
                List<Treatment> type1TreatmentsToCheck = new ArrayList<>();
                for (Treatment treatment : items) {
                    if (treatment.getType() == 1) {
                        if (treatment.billed == null || !treatment.billed) {
                            type1TreatmentsToCheck.add(treatment);
                        }
                    }
                }

                boolean found = individualTreatments.containsAll(type1TreatmentsToCheck);
                if (!found) {
                    return -1;
                }

                for (int j = 0; j < items.size(); j++) {

                    Treatment treatment = items.get(j);

                    // Segregate based on type
                    if (treatment.getType() == 1) {
                        // Id, name and taxes are set aside before the fields are nulled, to
                        // rebuild the stored row after the response.
                        int priridexId = treatment.priridex_id;
                        String name = treatment.name;
                        List<Tax> taxes = treatment.taxes;
                        PendingTreatment pendingTreatment = new PendingTreatment(priridexId, name, taxes);
                        Boolean billed = treatment.billed;

                        // Unlike creation, this update body always drops treatment_plan_detail_id,
                        // and the billed flag is nulled only while the body is built.
                        treatment.id = null;
                        treatment.priridex_id = null;
                        treatment.billed = null;
                        treatment.appointment_id = null;
                        treatment.modified_at = null;
                        treatment.created_at = null;
                        treatment.cost = null;
                        treatment.practice_id = null;
                        treatment.soft_deleted = null;
                        treatment.cost = null;
                        treatment.total_discount = null;
                        treatment.tooth_diagram = null;
                        treatment.treatment_plan_detail_id = null;

                        String url = "https://api.clinic.example/treatments/" + pendingTreatment.priridexId;
                        headers = authHeaderProvider.getHeaders();
                        RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);
                        String requestBody = treatment.toString();

                        GsonListenerRequest<Treatment> patchRequest = new GsonListenerRequest<>(
                                7,
                                url,
                                Treatment.class,
                                headers,
                                requestBody,
                                null,
                                null);
                        // The screen keeps the item for a retry after a failure, so its id and
                        // billed flag are put back once the body is built.
                        treatment.priridex_id = pendingTreatment.priridexId;
                        treatment.billed = billed;

                        requestQueue.add(patchRequest);
                        response = requestQueue.start();

                        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                            json = VolleyTickle.parseResponse(response);
                            gson = new Gson();

                            Treatment outputTreatment = gson.fromJson(json, Treatment.class);
                            outputTreatment.name = pendingTreatment.name;
                            outputTreatment.taxes = pendingTreatment.taxes;
                            ContentValues contentValues = outputTreatment.getContentValues(Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            ContentProviderOperation contentProviderOperation = ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(contentValues)
                                    .build();

                            operations.add(contentProviderOperation);

                            // The local object is kept, not the response, so the invoice line
                            // keeps the invoice_details_priridex_id loaded from the database. The
                            // response is what gets written to the treatment table.
                            distinctTreatments.add(treatment);
                        } else {
                            applyOperations(operations);
                            return 0;
                        }

                    } else if (treatment.getType() == 2) {
                        // Type 2 keeps treatment_plan_detail_id; everything else is nulled as for
                        // the other new items. A JSONException is only logged and the loop goes
                        // on.
                        treatment.id = null;
                        treatment.priridex_id = null;
                        treatment.billed = null;
                        treatment.appointment_id = null;
                        treatment.modified_at = null;
                        treatment.created_at = null;
                        treatment.cost = null;
                        treatment.practice_id = null;
                        treatment.soft_deleted = null;
                        treatment.cost = null;
                        treatment.total_discount = null;
                        treatment.tooth_diagram = null;


                        Gson gson1 = new Gson();

                        try {
                            String itemJson = gson1.toJson(treatment);
                            JSONObject itemObject = new JSONObject(itemJson);
                            treatmentsData.put(itemObject);
                        } catch (JSONException e) {
                            CrashLogger.logThrowable(e);
                        }

                        String name = treatment.name;
                        List<Tax> taxes = treatment.taxes;
                        // Id 0 marks an item with no server id yet; only its name and taxes are
                        // used, to put them back on the created treatment.
                        PendingTreatment treatment1 = new PendingTreatment(0, name, taxes);
                        pendingTreatments.add(treatment1);
                        newTreatments.add(treatment);

                    } else {
                        treatment.id = null;
                        treatment.priridex_id = null;
                        treatment.billed = null;
                        treatment.appointment_id = null;
                        treatment.modified_at = null;
                        treatment.created_at = null;
                        treatment.cost = null;
                        treatment.practice_id = null;
                        treatment.soft_deleted = null;
                        treatment.cost = null;
                        treatment.total_discount = null;
                        treatment.tooth_diagram = null;
                        treatment.treatment_plan_detail_id = null;

                        String name = treatment.name;
                        List<Tax> taxes = treatment.taxes;

                        PendingTreatment treatment1 = new PendingTreatment(0, name, taxes);
                        pendingTreatments.add(treatment1);
                        newTreatments.add(treatment);

                        Gson gson1 = new Gson();
                        try {
                            String itemJson = gson1.toJson(treatment);
                            JSONObject itemObject = new JSONObject(itemJson);
                            treatmentsData.put(itemObject);
                        } catch (JSONException e) {
                            CrashLogger.logThrowable(e);
                        }
                    }
                }

                // The bulk request runs only when some item was added to treatmentsData.
                if (treatmentsData.length() > 0) {
                    // Formulate a packet to create the treatments
                    JSONObject postData = new JSONObject();
                    try {
                        // patient_id here comes from the activity field, while the create task
                        // takes it from the items.
                        postData.put("patient_id", patientId);
                        postData.put("treatments", treatmentsData);
                    } catch (JSONException e) {
                        CrashLogger.logThrowable(e);
                    }

                    headers = authHeaderProvider.getHeaders();
                    RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);
                    String requestBody = postData.toString();
                    GsonListenerRequest<Treatment> bulkPostRequest = new GsonListenerRequest<>(
                            1,
                            "https://api.clinic.example/treatments/array",
                            Treatment.class,
                            headers,
                            requestBody,
                            null,
                            null);

                    requestQueue.add(bulkPostRequest);
                    response = requestQueue.start();

                    if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                        json = VolleyTickle.parseResponse(response);

                        Gson gson1 = new Gson();
                        Treatment[] treatmentArray = gson1.fromJson(json, Treatment[].class);

                        for (int i = 0; i < treatmentArray.length; i++) {
                            Treatment outputTreatment = treatmentArray[i];
                            outputTreatment.name = pendingTreatments.get(i).name;
                            outputTreatment.taxes = pendingTreatments.get(i).taxes;
                            // The screen's item takes the created treatment's id, so a retry after
                            // a later failure updates it instead of creating it again.
                            newTreatments.get(i).priridex_id = outputTreatment.priridex_id;
                            ContentValues contentValues = outputTreatment.getContentValues(Treatment.TreatmentColumns.TREATMENT_COLUMN_NAMES);
                            ContentProviderOperation contentProviderOperation = ContentProviderOperation
                                    .newInsert(AppDataProvider.TREATMENT_URI)
                                    .withValues(contentValues)
                                    .build();

                            operations.add(contentProviderOperation);
                            // The created treatment, not the local object, becomes the line, so
                            // its line id is whatever the response carries; 0 or null later make
                            // the line new.
                            distinctTreatments.add(outputTreatment);
                        }

                    } else {
                        applyOperations(operations);
                        return 0;
                    }
                }

                Invoice newInvoice = new Invoice();
                newInvoice.patient_id = patientId;
                // The stored invoice date is sent back so editing keeps it; it holds a value only
                // once the loader has read the invoice.
                newInvoice.generated_on = generatedOn;
                // Make remaining attribute null, we do need the passed attributes.
                newInvoice.invoice_number = null;
                newInvoice.invoice_level_tax_discount = null;
                newInvoice.total_cost = null;
                newInvoice.total_discount = null;
                newInvoice.total_paid = null;
                newInvoice.total_tax = null;
                newInvoice.cancelled = null;
                newInvoice.created_at = null;
                newInvoice.modified_at = null;
                newInvoice.priridex_id = null;
                newInvoice.practice_id = null;
                newInvoice.migrated = null;
                newInvoice.soft_deleted = null;

                // Lines are built with the type 1 items first, then the newly created ones.
                for (int i = 0; i < distinctTreatments.size(); i++) {
                    Treatment treatment = distinctTreatments.get(i);
                    InvoiceDetails invoiceDetails = new InvoiceDetails();
                    invoiceDetails.priridex_id = treatment.invoice_details_priridex_id;
                    invoiceDetails.unit_cost = treatment.unit_cost;
                    invoiceDetails.quantity = treatment.quantity;
                    invoiceDetails.label = treatment.name;
                    invoiceDetails.discount = treatment.discount;
                    invoiceDetails.discount_type = treatment.discount_type;
                    invoiceDetails.taxes = null;

                    if (treatment.taxes != null) {
                        invoiceDetails.taxes = new ArrayList<>();
                        for (Tax tax : treatment.taxes) {
                            InvoiceDetailsTax invoiceDetailsTax = new InvoiceDetailsTax();
                            invoiceDetailsTax.id = null;
                            invoiceDetailsTax.priridex_id = null;
                            invoiceDetailsTax.soft_deleted = null;
                            invoiceDetailsTax.invoice_detail_id = null;
                            invoiceDetailsTax.name = tax.name;
                            invoiceDetailsTax.tax_percent = tax.value;
                            invoiceDetails.taxes.add(invoiceDetailsTax);
                        }
                    }
                    invoiceDetails.treatment_id = treatment.priridex_id;
                    invoiceDetails.soft_deleted = null;

                    if (invoiceDetails.priridex_id != null && invoiceDetails.priridex_id == 0) {
                        invoiceDetails.priridex_id = null;
                    }
                    invoiceDetails.total_paid = null;
                    invoiceDetails.total_tax = null;
                    invoiceDetails.total_cost = null;
                    invoiceDetails.total_discount = null;
                    invoiceDetails.type = null;
                    invoiceDetails.doctor = null;
                    invoiceDetails.retailItemDestockId = null;
                    newInvoice.details.add(invoiceDetails);
                }

                // PATCH of the invoice by id; a status other than 200 or 201 writes the rows
                // collected so far and returns 0.
                String url = "https://api.clinic.example/invoices/" + invoiceId;
                headers = authHeaderProvider.getHeaders();
                RayUtils.addAuthHeader(InvoiceSummaryActivity.this, headers);
                String requestBody = newInvoice.toString();

                GsonListenerRequest<Invoice> invoicePatchRequest = new GsonListenerRequest<>(
                        7,
                        url,
                        Invoice.class,
                        headers,
                        requestBody,
                        null,
                        null);

                requestQueue.add(invoicePatchRequest);
                response = requestQueue.start();

                int statusCode = response.statusCode;

                if (statusCode != HttpURLConnection.HTTP_OK && statusCode != HttpURLConnection.HTTP_CREATED) {
                    applyOperations(operations);
                    return 0;
                }

                json = VolleyTickle.parseResponse(response);
                Invoice invoice = new Gson().fromJson(json, Invoice.class);

                ContentValues contentValues = invoice.getContentValues(Invoice.InvoiceColumns.INVOICE_COLUMNS_NAMES);
                // The returned invoice row goes in first, then the delete of all its local lines,
                // then the lines from the response, so lines dropped in this edit vanish locally
                // and kept ones are inserted afresh.
                ContentProviderOperation contentProviderOperation = ContentProviderOperation
                        .newInsert(AppDataProvider.INVOICE_URI)
                        .withValues(contentValues)
                        .build();
                operations.add(contentProviderOperation);

                // Remove all the Invoice Details based on the invoice id.
                contentProviderOperation = ContentProviderOperation
                        .newDelete(AppDataProvider.INVOICE_DETAILS_URI)
                        .withSelection("invoice_id = ?", new
                                String[]{String.valueOf(invoiceId)})
                        .build();
                operations.add(contentProviderOperation);

                // Save all the packages as well with invoice details id
                String packageIds = "";

                for (InvoiceDetails invoiceDetails : invoice.details) {

                    // Same id list as in the create task: ids 11 and 12 give "11,12,", trimmed to
                    // "11,12" for the IN clause.
                    packageIds += invoiceDetails.treatment.priridex_id + ",";

                    contentValues = invoiceDetails.getContentValues(InvoiceDetails.InvoiceDetailsColumns.INVOICE_DETAILS_COLUMNS_NAMES);
                    contentProviderOperation = ContentProviderOperation
                            .newInsert(AppDataProvider.INVOICE_DETAILS_URI)
                            .withValues(contentValues)
                            .build();
                    operations.add(contentProviderOperation);

                    for (InvoiceDetailsTax invoiceDetailsTax : invoiceDetails.taxes) {
                        // Links each stored tax row to its line through the line's server id.
                        invoiceDetailsTax.invoice_detail_id = invoiceDetails.priridex_id;
                        contentValues = invoiceDetailsTax.getContentValues(InvoiceDetailsTax.InvoiceDetailsTaxColumns.INVOICE_DETAILS_TAX_COLUMN_NAMES);
                        contentProviderOperation = ContentProviderOperation
                                .newInsert(AppDataProvider.INVOICE_DETAILS_TAX_URI)
                                .withValues(contentValues)
                                .build();
                        operations.add(contentProviderOperation);
                    }
                }

                // Marks all treatments on the edited invoice as billed; skipped when the response
                // has no lines.
                if (!TextUtils.isEmpty(packageIds)) {
                    contentProviderOperation = ContentProviderOperation
                            .newUpdate(AppDataProvider.TREATMENT_URI)
                            .withSelection("priridex_id IN ( "
                                    + packageIds.substring(0, packageIds.length() - 1) + " )", null)
                            .withValue("billed", SqlUtils.boolToString(true))
                            .build();
                    operations.add(contentProviderOperation);
                }

                // Reached only when every request has succeeded.
                result = 1;
            } else {
                // Invoice items list empty
                result = 1;
            }
            // Runs on both branches; with an empty list nothing was collected and applyOperations
            // returns without calling the resolver.
            applyOperations(operations);

            return result;
        }

        /**
         * Same as the create task's helper: skips an empty list and only logs a failing batch.
         */
        public final void applyOperations(ArrayList<ContentProviderOperation> operations) {
            if (!operations.isEmpty()) {
                try {
                    getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
                } catch (RemoteException | OperationApplicationException e) {
                    CrashLogger.logThrowable(e);
                }
            }
        }

        @Override
        public void onPostExecute(Integer result) {
            super.onPostExecute(result);
            if (AndroidUtils.isActivityAlive(InvoiceSummaryActivity.this)) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                switch (result) {
                    case 1:
                        SyncScheduler updatePatientData = new SyncScheduler(InvoiceSummaryActivity.this);
                        updatePatientData.invoicePatient(RayUtils.getCurrentPracticeId(InvoiceSummaryActivity.this),
                                String.valueOf(patientId));
                        Intent paymentScreen = new Intent(InvoiceSummaryActivity.this, PaymentSummaryActivity.class);
                        paymentScreen.putExtra("bundle_invoice_priridex_id", invoiceId);
                        paymentScreen.putExtra("bundle_patient_id", patientId);
                        startActivity(paymentScreen);
                        InvoiceSummaryActivity.this.finish();
                        break;

                    case -1:
                        showErrorAndFinish(StringResources.used_items_in_edit_invoice);
                        break;

                    case 0:
                        Snackbar.make(InvoiceSummaryActivity.this.findViewById(android.R.id.content), StringResources.something_went_wrong, Snackbar.LENGTH_SHORT).show();
                        break;
                }
            }
        }
    }

    /**
     * Each call makes a fresh dialog and replaces the field; the create task calls it once before
     * its background work starts.
     */
    public final void showDialog() {
        progressDialog = new ProgressDialogPlus(InvoiceSummaryActivity.this);
        progressDialog.setMessage(getString(StringResources.generating_invoice));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Does nothing when no dialog was made or it is already hidden.
     */
    public final void hideDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Sets up views and listeners, reads invoice_id and the patient id from the extras, starts the
     * loader for a stored invoice, then builds the list through init and attaches the adapter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so authHeaderProvider is set before anything below or any task can
        // use it.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        initialLoad = true;

        setContentView(LayoutIds2.activity_new_invoice);
        ToolbarHelper.from(this).setAction("", getString(StringResources.add_item), this);
        TextView listHeader = findViewById(R.id.products_and_services_header);
        listHeader.setText(getString(StringResources.products_and_services).toUpperCase());

        discountLayout = findViewById(R.id.discount_layout);
        discountLayout.setOnClickListener(this);
        totalDiscountLabel = findViewById(R.id.total_discount_label);
        totalDiscountText = findViewById(R.id.total_discount);
        addDiscountText = findViewById(R.id.add_discount);
        addDiscountText.setOnClickListener(this);
        totalAmountText = findViewById(R.id.total_amount);
        totalPaymentText = findViewById(R.id.total_payment_amount);

        View payButton = findViewById(R.id.btn_proceed_payment);
        payButton.setOnClickListener(this);
        // Created before loadInvoice so the loader's results have a list to be added to.
        originalTreatments = new ArrayList<>();
        Bundle info = getIntent().getExtras();

        if (info != null) {
            // getInt returns 0 when the extra is missing, so that case also means a new invoice.
            invoiceId = info.getInt("invoice_id");

            // invoice summary is created with bill ID 0. It is a new invoice
            // Use default activity title
            if (invoiceId == 0) {
                ToolbarHelper.from(this).setTitle(getString(StringResources.billing_summary));
            } else {
                // Display the invoice treatments if they exist in
                // local db
                loadInvoice(invoiceId);
                // If invoice already created then some invoice number exists hence set that
                if (info.getString("invoice_number") != null) {
                    ToolbarHelper.from(this).setTitle(info.getString("invoice_number"));
                } else {
                    // Use default activity title
                    ToolbarHelper.from(this).setTitle(getString(StringResources.billing_summary));
                }
            }

            patientId = info.getInt("bundle_patient_id");
        }

        // init calls onChange, which writes to the total and discount views found above, so those
        // lookups must come first; the adapter below needs the list that init creates.
        init();
        // Initialize the recycler view
        RecyclerViewPlus recyclerView = findViewById(R.id.recycler_view);

        // Initialize the recyclerview item adapter
        itemAdapter = new InvoiceItemAdapter(treatments);
        recyclerView.setAdapter(itemAdapter);

        DividerItemDecoration itemDecoration = new DividerItemDecoration(this);
        recyclerView.addItemDecoration(itemDecoration);

        // Employ an empty view.
        View emptyView = findViewById(R.id.empty_view);
        // Tapping the empty view opens search through onClick.
        emptyView.setOnClickListener(this);
        recyclerView.setEmptyView(emptyView);

        // Attach a layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // A row tap opens that row's detail screen with its position.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, new RecyclerItemClickListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                openItemDetail(position);
            }
        }));

        updateLayout = findViewById(R.id.layout_update);
        // The guide shows unless the preference was set to false; closing it writes false, so it
        // stays hidden on later visits.
        boolean toShow = PrefsUtils.getBooleanWithDefault(this, "show_new_invoice_guide", true);
        if (toShow) {
            updateLayout.setVisibility(View.VISIBLE);
        }

        findViewById(R.id.image_view_close_guide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateLayout.setVisibility(View.GONE);
                // Set this as false in the cached pref
                PrefsUtils.setPref(InvoiceSummaryActivity.this, "show_new_invoice_guide", false);
            }
        });

        BillAnalytics.trackViewed("Bill Summary");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Starts loader 9014 with the invoice id as a string, since onCreateLoader passes it straight
     * into the selection arguments. initLoader reuses an existing loader with that id instead of
     * starting a new query.
     */
    public final void loadInvoice(int invoiceId) {
        Bundle bundle = new Bundle();
        bundle.putString("invoice_id", String.valueOf(invoiceId));
        getSupportLoaderManager().initLoader(9014, bundle, this);
    }

    /**
     * Queries the joined invoice and treatment rows of the invoice, leaving out soft-deleted
     * invoices and soft-deleted treatments.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int loaderId, Bundle params) {
        return CursorUtils.createLoader(
                InvoiceSummaryActivity.this,
                AppDataProvider.INVOICE_TREATMENT_URI,
                INVOICE_SUMMARY_COLUMNS,
                "invoice_id = ? AND invoice.soft_deleted = 0 AND treatment.soft_deleted = 0",
                new String[]{params.getString("invoice_id")}, null);
    }

    /**
     * An empty cursor leaves everything as it is. Otherwise the invoice discount is taken as an
     * amount, the invoice date is kept, and one Treatment is built per row and appended to the
     * existing lists.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (data.moveToFirst()) {
            // The common invoice level discount configuration
            if (discount == null) {
                discount = new Discount(0, 0.0);
            }
            // Mode 0 is amount, so a stored total_discount always comes back as a currency amount,
            // whatever mode it was entered in.
            discount.mode = 0;
            discount.value = data.getDouble(data.getColumnIndex("total_discount"));

            //invoice details columns
            int invoiceDetailPracticeId = data.getColumnIndex("invoice_details_priridex_id");

            // Treatment columns
            int treatmentPracticeId = data.getColumnIndex("priridex_id");
            int name = data.getColumnIndex("name");
            int performedOn = data.getColumnIndex("performed_on");
            int discountType = data.getColumnIndex("discount_type");
            int quantity = data.getColumnIndex("quantity");
            int unitCost = data.getColumnIndex("unit_cost");
            int treatmentCategoryId = data.getColumnIndex("treatment_category_id");
            int treatmentPlanDetailId = data.getColumnIndex("treatment_plan_detail_id");
            int cost = data.getColumnIndex("cost");
            int taxPracticoIds = data.getColumnIndex("tax_priridex_ids");
            int taxNames = data.getColumnIndex("tax_names");
            int taxValues = data.getColumnIndex("tax_values");
            int doctor = data.getColumnIndex("doctor_id");
            int patient = data.getColumnIndex("patient_id");
            int billed = data.getColumnIndex("billed");

            // Invoice columns
            int generatedOn = data.getColumnIndex("generated_on");
            this.generatedOn = data.getString(generatedOn);

            List<Treatment> treatments = new ArrayList<>();

            do {
                // Obtain the tax columns as well here.
                String taxPracticoIdData = data.getString(taxPracticoIds);
                String taxNamesData = data.getString(taxNames);
                String taxValuesData = data.getString(taxValues);

                Treatment treatment = new Treatment();

                // invoice details
                treatment.invoice_details_priridex_id = data.getInt(invoiceDetailPracticeId);

                // Treatment
                treatment.priridex_id = data.getInt(treatmentPracticeId);

                treatment.treatment_plan_detail_id = data.getInt(treatmentPlanDetailId);
                treatment.treatment_category_id = data.getInt(treatmentCategoryId);
                treatment.performed_on = data.getString(performedOn);
                // Per-item discount starts at 0; applyDiscountToItems sets it from the invoice
                // discount when onChange runs.
                treatment.discount = 0;
                treatment.discount_type = data.getString(discountType);
                treatment.quantity = data.getInt(quantity);
                treatment.unit_cost = data.getDouble(unitCost);

                // Parse the taxes data into List of Tax
                treatment.taxes = RayUtils.parseTaxes(taxPracticoIdData, taxNamesData, taxValuesData);
                treatment.cost = data.getDouble(cost);
                treatment.name = data.getString(name);
                treatment.doctor_id = data.getInt(doctor);
                treatment.patient_id = data.getInt(patient);
                treatment.total_tax = RayUtils.computeTaxTotal(treatment);
                // A stored flag of 1 means billed; the edit task leaves billed items out when
                // checking against the server's unbilled list.
                treatment.billed = data.getInt(billed) == 1;

                treatments.add(treatment);

            } while (data.moveToNext());
            // Appended to the existing list object held by the adapter and the change listener,
            // not swapped in. originalTreatments gets the same objects, so later in-place changes
            // show there as well.
            this.treatments.addAll(treatments);

            originalTreatments.addAll(treatments);
            itemAdapter.setTreatments(this.treatments);
        }
    }

    /**
     * Rows are copied into Treatment objects, so no cursor is held and nothing needs clearing.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Keeps an item's server id, name and taxes across the field nulling so the stored row can be
     * rebuilt from the response; id 0 is used for an item not yet created.
     */
    public static final class PendingTreatment {
        public int priridexId;
        public String name;
        public List<Tax> taxes;

        public PendingTreatment(int priridexId, String name, List<Tax> taxes) {
            this.priridexId = priridexId;
            this.name = name;
            this.taxes = taxes;
        }
    }

    /**
     * Renders each treatment with its name, quantity and undiscounted line cost. It keeps a
     * reference to the list it is given, not a copy.
     */
    public static class InvoiceItemAdapter extends RecyclerView.Adapter<InvoiceItemAdapter.ItemViewHolder> {

        public List<Treatment> treatmentList;

        public InvoiceItemAdapter(List<Treatment> treatmentList) {
            this.treatmentList = treatmentList;
        }

        public void setTreatments(List<Treatment> treatmentList) {
            this.treatmentList = treatmentList;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Counts the current list, so the list must not be null.
            return treatmentList.size();
        }

        public static final class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public TextView quantityText;
            public TextView costText;

            public ItemViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.tv_row_invoice_item);
                quantityText = itemView.findViewById(R.id.tv_row_invoice_item_count);
                costText = itemView.findViewById(R.id.tv_row_invoice_cost);
            }
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            Treatment treatment = treatmentList.get(position);
            holder.nameText.setText(treatment.name);
            // The quantity goes through the label_times format string.
            holder.quantityText.setText(holder.itemView.getResources().getString(StringResources.label_times, Integer.toString(treatment.quantity)));
            // Line cost before discount and tax, for example 2 × 100 = 200.
            double cost = treatment.unit_cost * treatment.quantity;
            holder.costText.setText(holder.itemView.getResources().getString(StringResources.currency_symbol, RayUtils.formatCurrency(cost, holder.costText.getContext())));
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // attachToRoot is false because RecyclerView adds the row view itself.
            final View root = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.item_newinvoice_list, parent, false);
            return new ItemViewHolder(root);
        }
    }
}
