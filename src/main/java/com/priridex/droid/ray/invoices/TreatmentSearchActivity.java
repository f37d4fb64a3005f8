/*
 * Lets the user pick treatments for a patient's invoice from a TreatmentCategorySearchFragment
 * placed in R.id.container, and shows a running item count and total as the selection changes. The
 * fragment calls onSelectionChanged, which copies the fragment's selected list into
 * selectedTreatments and recomputes both labels. onClick on the next layout sends that list, the
 * patient id and any discount extra to InvoiceSummaryActivity. Back and the toolbar cross either
 * ask before quitting or, when adding to an existing invoice, finish at once, and the shown exits
 * all close through finish with its slide-down animation.
 */
package com.priridex.droid.ray.invoices;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.utils.RayUtils;

import app.ui.dialog.AlertDialogHelper;
import com.priridex.droid.R;
import app.analytics.events.BillAnalytics;
import app.analytics.events.PrefsUtils;

import java.util.ArrayList;

public class TreatmentSearchActivity extends BaseActivity implements TreatmentCategorySearchFragment.TreatmentInteractionListener, View.OnClickListener {
    /**
     * Refreshed from the fragment only when onSelectionChanged runs. onClick sends whatever list that
     * call left here.
     */
    public ArrayList<Treatments.Treatment> selectedTreatments;
    /**
     * Receives the formatted total and the item-count label on each onSelectionChanged.
     */
    public TextView costView;
    public TextView itemCountView;
    /**
     * Read from "bundle_patient_id" in onCreate and passed on unchanged to InvoiceSummaryActivity.
     */
    public int patientId;
    public LinearLayout updateLayout;
    /**
     * Read from "adding_to_existing" in onCreate, default false. When true, back skips the quit
     * dialog.
     */
    public Boolean addingToExisting;

    /**
     * Starting with an empty list means a tap on next before any selection shows the
     * select_procedure toast instead of opening the summary.
     */
    public TreatmentSearchActivity() {
        selectedTreatments = new ArrayList<>();
        addingToExisting = false;
    }

    /**
     * onCreate calls getInt on the launch extras, so the bundle should be non-null and carry
     * "bundle_patient_id". The fragment is created with these same extras.
     */
    public static void start(Context context, Bundle extra) {
        Intent intent = new Intent(context, TreatmentSearchActivity.class);
        intent.putExtras(extra);
        context.startActivity(intent);
    }

    /**
     * Yes finishes the activity and drops the current selection. No only closes the dialog and
     * keeps the user on this screen.
     */
    public final void showQuitDialog() {
        AlertDialogHelper.Builder alert = new AlertDialogHelper.Builder
                (this, R.style.AppTheme_Dialog_Alert);

        alert.setTitle(getString(R.string.quit_billing_flow));
        alert.setMessage(getString(R.string.quit_billing_message));
        alert.setPositiveButtonResource(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                //Stopping this activity will stop the Invoice creation flow for the patient.
                TreatmentSearchActivity.this.finish();
            }
        });
        alert.setNegativeButtonResource(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
                dialog.dismiss();
            }
        });
        alert.show();
    }

    /**
     * Called by the fragment. The null guard keeps the loop below from failing if the field was
     * cleared. If no fragment is found in the container, the previous list is kept and
     * re-totalled.
     */
    @Override
    public void onSelectionChanged() {
        if (this.selectedTreatments == null) {
            this.selectedTreatments = new ArrayList<>();
        }

        TreatmentCategorySearchFragment fragment =
                (TreatmentCategorySearchFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        if (fragment != null) {
            this.selectedTreatments = fragment.getSelectedTreatmentList();
        }

        double amountTotal = 0.0D;
        int countTotal = 0;

        for (int i = 0; i < this.selectedTreatments.size(); i++) {
            Treatments.Treatment treatment = this.selectedTreatments.get(i);
            double amountOfTreatment = 0.0D;
            // The computed tax is written back into each treatment's total_tax, so the list later
            // sent to the summary carries it.
            double taxTotalOfTreatment = RayUtils.computeTaxTotal(treatment);
            treatment.total_tax = taxTotalOfTreatment;

            // A treatment with no priridex_id and no plan detail counts by quantity and is priced as
            // unit_cost × quantity. For example, quantity 3 at 100 with tax 18 adds 3 items and
            // 318. Any other treatment counts as one item at its stored cost.
            if (treatment.priridex_id == 0 && treatment.treatment_plan_detail_id == 0) {
                countTotal += treatment.quantity;
                amountOfTreatment = treatment.unit_cost * treatment.quantity;
            } else {
                ++countTotal;
                amountOfTreatment = treatment.cost;
            }

            // Tax is added on top in both branches, so a treatment with cost 200 and tax 36 in the
            // second branch adds 1 item and 236.
            amountTotal += amountOfTreatment + taxTotalOfTreatment;
        }

        // The total is formatted with the view's context and then placed into the currency_symbol
        // string.
        this.costView.setText(this.getString(R.string.currency_symbol, RayUtils.formatCurrency(amountTotal,
                this.costView.getContext())));
        // countTotal picks the plural form and is also the number shown, so 1 gives the singular
        // label and 3 gives "3" with the plural.
        this.itemCountView.setText(this.getResources().getQuantityString(R.plurals.label_items, countTotal, countTotal));
    }

    public void finish() {
        super.finish();
        // Runs after super.finish so the exit animation applies: no enter animation, and this
        // screen slides down.
        overridePendingTransition(0, R.anim.slide_out_down);
    }

    public void onBackPressed() {
        if (!addingToExisting) {
            this.showQuitDialog();
        } else {
            finish();
        }
    }

    /**
     * Search events reported by the fragment are not tracked here; the body is empty.
     */
    @Override
    public void trackEvent(String searchString) {
    }

    /**
     * Only layout_next is registered with this listener in onCreate, and any other view id is
     * ignored.
     */
    public void onClick(View v) {
        // Start next activity.
        if (v.getId() != R.id.layout_next) {
            return;
        }
        if (this.selectedTreatments == null || this.selectedTreatments.isEmpty()) {
            Toast.makeText(this, R.string.select_procedure, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, InvoiceSummaryActivity.class);
        Bundle extra = new Bundle();
        extra.putInt("bundle_patient_id", patientId);

        // The discount extra is copied from the launch intent. If the key is absent, a null value
        // is stored under the same key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            Parcelable info = bundle.getParcelable("discount_extra");
            extra.putParcelable("discount_extra", info);
        }

        extra.putParcelableArrayList("treatment_items", this.selectedTreatments);
        // CLEAR_TOP with SINGLE_TOP reuses an InvoiceSummaryActivity already in the task, removes
        // the activities above it and delivers this intent to it instead of creating a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtras(extra);
        this.startActivity(intent);
        // This screen closes so that back from the summary does not return to it.
        this.finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.treatment_category_activity);

        this.costView = this.findViewById(R.id.tv_cost);

        this.itemCountView = this.findViewById(R.id.tv_item_no);
        // Shows the zero-items label before the fragment reports any selection.
        this.itemCountView.setText(this.getResources().getQuantityString(R.plurals.label_items, 0, 0));

        this.setToolbar(R.id.treatment_category_toolbar);
        this.findViewById(R.id.layout_next).setOnClickListener(this);

        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        VectorDrawableCompat crossVectorDrawable =
                VectorDrawableCompat.create(getResources(), R.drawable.vc_cross_color_white, null);
        this.getSupportActionBar().setHomeAsUpIndicator(crossVectorDrawable);

        TextView toolbartitle = this.findViewById(R.id.title);
        toolbartitle.setText(this.getString(R.string.add_to_bill));

        this.updateLayout = this.findViewById(R.id.layout_update);
        // The guide stays visible until it is closed once. Closing it stores false, so later
        // launches keep it hidden.
        if (PrefsUtils.getBooleanWithDefault(TreatmentSearchActivity.this, "show_add_item_guide", true)) {
            this.updateLayout.setVisibility(View.VISIBLE);
        }

        this.findViewById(R.id.image_view_close_guide).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                updateLayout.setVisibility(View.GONE);

                PrefsUtils.setPref(TreatmentSearchActivity.this, "show_add_item_guide", Boolean.FALSE);
            }
        });
        Bundle extras = this.getIntent().getExtras();
        // A missing key gives 0.
        this.patientId = extras.getInt("bundle_patient_id");
        this.addingToExisting = extras.getBoolean("adding_to_existing", false);
        // On recreation the FragmentManager restores the fragment itself. Adding it again would
        // stack a second search fragment in the container.
        if (savedInstanceState == null) {
            FragmentManager fragmentManager = this.getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            Fragment searchFragment = Fragment.instantiate(this, TreatmentCategorySearchFragment.class.getName(), this.getIntent().getExtras());
            transaction.add(R.id.container, searchFragment, "invoice_item_search");
            transaction.commit();
        }

        // Send page viewed event.
        BillAnalytics.trackViewed("Add Procedure");
    }

    /**
     * The home button shows the cross set in onCreate and takes the same path as back, including
     * the quit dialog.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
