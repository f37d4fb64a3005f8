/*
 * Lists the pending invoices of one patient, meaning those that still have an amount due, and
 * opens InvoiceDetailActivity when a row is tapped. The activity adds the fragment only on a fresh
 * start and passes its intent extras to it as arguments. The fragment reads the patient from those
 * arguments, sets up an adapter with no cursor, and then starts loader 9010 against the
 * pending-invoice URI. Each loaded cursor is swapped into the adapter, which re-reads its column
 * indices for every new cursor and binds the invoice number and the formatted amount due.
 */
package com.priridex.droid.ray.invoices;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.ui.DividerItemDecoration;
import paging.CursorRecyclerAdapter;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import com.priridex.droid.R;
import app.data.provider.AppDataProvider;

public class PendingInvoicesActivity extends BaseActivity {
    public static class PendingInvoicesFragment extends Fragment implements
            LoaderManager.LoaderCallbacks<Cursor> {
        public Patients.Patient patient;
        /**
         * pending_amount is the summed invoice_details cost, plus summed tax, minus summed
         * discount, minus summed paid. For example, cost 100, tax 18, discount 10 and paid 50 give
         * 100 + 18 - 10 - 50 = 58. The adapter finds this column by the alias pending_amount, so
         * the alias and the column name in cacheColumnIndices must stay the same.
         */
        public static final String[] projection = {"invoice._id", "invoice.priridex_id",
                "invoice.invoice_number",
                SqlUtils.sum("invoice_details.total_cost") + " + "
                        + SqlUtils.sum("invoice_details.total_tax")
                        + " - " + SqlUtils.sum("invoice_details.total_discount")
                        + " - " + SqlUtils.sum("invoice_details.total_paid")
                        + " AS pending_amount"};
        public PendingInvoiceAdapter adapter;
        public RecyclerViewPlus recyclerView;

        @Override
        public void onCreate(final Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The arguments are the activity's intent extras, so the starting intent must carry a
            // "patient" parcelable. Both the loader selection and row clicks read its priridex_id.
            patient = (Patients.Patient) getArguments().getParcelable("patient");
        }

        @Override
        public void onActivityCreated(final Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
            // The adapter starts with a null cursor, so cacheColumnIndices leaves the indices at 0
            // until the first loaded cursor is swapped in.
            adapter = new PendingInvoiceAdapter(null, patient);
            // recyclerView is assigned in onCreateView, which runs before onActivityCreated, so it
            // is set by this point.
            recyclerView.setAdapter(adapter);
            // initLoader keeps an existing loader with this id across configuration changes
            // instead of querying again. A new query is made only when no loader with this id
            // exists.
            getLoaderManager().initLoader(9010, null, this);
        }

        @Override
        public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                final Bundle savedInstanceState) {
            final View view = inflater.inflate(R.layout.fragment_selection, container,
                    false);
            recyclerView = view.findViewById(R.id.recycler_view);
            final TextView emptyView = view.findViewById(R.id.empty_view);
            emptyView.setText(R.string.no_pending_invoices);
            recyclerView.setEmptyView(emptyView);
            // The layout manager and divider use the host activity as their context.
            final FragmentActivity activity = getActivity();
            recyclerView.addItemDecoration(new DividerItemDecoration(activity));
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            return view;
        }

        @Override
        public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
            final FragmentActivity activity = getActivity();
            // When the activity is no longer alive, no loader is created and null is returned.
            if (AndroidUtils.isActivityAlive(activity)) {
                // Placeholder order must match selectionArgs: practice id, soft-deleted flag,
                // patient priridex id, cancelled flag. Soft-deleted detail rows are excluded by a
                // literal 0 instead of an argument.
                final String selection = "invoice.practice_id IS  ?  AND invoice.soft_deleted IS  ?  AND invoice.patient_id =  ?  AND invoice.cancelled =  ?  AND invoice_details.soft_deleted IS  0 ";
                final String[] selectionArgs = new String[] {
                        RayUtils.getCurrentPracticeId(activity), SqlUtils.boolToString(false),
                        String.valueOf(patient.priridex_id), "0"
                };
                // The sort order is null, so rows come back in whatever order the provider returns
                // them.
                return CursorUtils.createLoader(activity,
                        AppDataProvider.PENDING_INVOICE_URI, projection, selection,
                        selectionArgs, null);
            }
            return null;
        }

        @Override
        public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
            if (AndroidUtils.isActivityAlive(getActivity())) {
                // swapCursor caches the new cursor's column indices before handing it to the base
                // adapter. notifyDataSetChanged then redraws every row.
                adapter.swapCursor(data);
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onLoaderReset(final Loader<Cursor> loader) {
            if (AndroidUtils.isActivityAlive(getActivity())) {
                // Swapping in null drops the adapter's reference to the old cursor. The cached
                // indices stay as they were, because cacheColumnIndices ignores null.
                adapter.swapCursor(null);
            }
        }

        public static class PendingInvoiceAdapter
                extends CursorRecyclerAdapter<PendingInvoiceAdapter.PendingInvoiceViewHolder> {
            /**
             * getColumnIndex returns -1 for a column name the cursor lacks.
             */
            public int priridexIdColumn, invoiceNumberColumn, pendingAmountColumn;
            public Patients.Patient patient;

            public class PendingInvoiceViewHolder extends RecyclerView.ViewHolder
                    implements View.OnClickListener {
                public TextView invoiceNumberView, amountView;
                /**
                 * Holds the invoice priridex id set in onBindViewHolder, not the adapter position.
                 * It stays -1 until the holder is bound.
                 */
                public int position = -1;

                public PendingInvoiceViewHolder(final View itemView) {
                    super(itemView);
                    this.invoiceNumberView = itemView.findViewById(
                            R.id.text_view_invoice_number);
                    this.amountView = itemView.findViewById(
                            R.id.text_view_amount_due);
                    // The whole row is the click target.
                    itemView.setOnClickListener(this);
                }

                @Override
                public void onClick(final View v) {
                    final Intent intent = new Intent(v.getContext(),
                            InvoiceDetailActivity.class);
                    final Bundle bundle = new Bundle();
                    // patient is the enclosing adapter's field, which the fragment passes in.
                    // patient must be non-null, because its priridex_id is read below.
                    bundle.putParcelable("patient", patient);
                    bundle.putInt("mode_type", 0);
                    // The priridex id goes under "bundle_invoice_priridex_id"; a row clicked before
                    // binding sends -1.
                    bundle.putInt("bundle_invoice_priridex_id", position);
                    bundle.putInt("bundle_patient_id", patient.priridex_id);
                    intent.putExtras(bundle);
                    v.getContext().startActivity(intent);
                }
            }

            public PendingInvoiceAdapter(final Cursor cursor, final Patients.Patient patient) {
                super(cursor);
                cacheColumnIndices(cursor);
                this.patient = patient;
            }

            @Override
            public PendingInvoiceViewHolder onCreateViewHolder(final ViewGroup parent,
                    final int viewType) {
                final View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_pending_invoices, parent, false);
                return new PendingInvoiceViewHolder(view);
            }

            @Override
            public void onBindViewHolder(final PendingInvoiceViewHolder holder,
                    final Cursor cursor) {
                final int priridexId = cursor.getInt(priridexIdColumn);
                final String invoiceNumber = cursor.getString(invoiceNumberColumn);
                final Double pendingAmount = cursor.getDouble(pendingAmountColumn);
                holder.position = priridexId;
                holder.invoiceNumberView.setText(invoiceNumber);
                // The currency_symbol string resource takes the amount already formatted by
                // RayUtils.formatCurrency as its format argument.
                holder.amountView.setText(holder.itemView.getResources()
                        .getString(R.string.currency_symbol, RayUtils.formatCurrency(
                        pendingAmount.doubleValue(), holder.amountView.getContext())));
            }

            public final void cacheColumnIndices(final Cursor cursor) {
                // This skips null and the cursor the adapter already holds. Because swapCursor
                // calls this before super.swapCursor, getCursor still returns the old cursor here,
                // so a new cursor always has its indices read.
                if (cursor != null && cursor != getCursor()) {
                    priridexIdColumn = cursor.getColumnIndex("priridex_id");
                    invoiceNumberColumn = cursor.getColumnIndex("invoice_number");
                    pendingAmountColumn = cursor.getColumnIndex("pending_amount");
                }
            }

            @Override
            public Cursor swapCursor(final Cursor cursor) {
                cacheColumnIndices(cursor);
                return super.swapCursor(cursor);
            }
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);
        ToolbarHelper.from(this).setTitle(getString(R.string.pending_invoices));
        // The screen has no toolbar action, so the button is hidden.
        findViewById(R.id.toolbar_button).setVisibility(View.GONE);
        // On recreation the fragment manager restores the existing fragment. Adding it again would
        // stack a second copy in the container.
        if (savedInstanceState != null) {
            return;
        }
        final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // The intent extras become the fragment arguments, and this is how the "patient"
        // parcelable reaches PendingInvoicesFragment.onCreate.
        final Fragment fragment = Fragment.instantiate(this,
                PendingInvoicesFragment.class.getName(), getIntent().getExtras());
        ft.add(R.id.container, fragment);
        ft.commit();
    }
}
