/*
 * A form for creating a treatment category from a name, a default cost, an optional parent
 * category and a set of taxes. Loader 9009 fills a two-column grid of the practice's taxes. Loader
 * 9010 fills a spinner of top-level categories, with a "no parent" row placed first. Save goes
 * through validateAndSubmit: validateInput checks the fields, and submitCategory builds the
 * request parameters and sends a POST on an AsyncTask. On 200 or 201 the returned category and its
 * tax mappings are written to the local provider through persistCategory. The activity then
 * finishes; any other status keeps the screen open and shows an error.
 */
package com.priridex.droid.ray.invoices;

import android.app.Activity;
import android.content.ContentProviderOperation;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.TreatmentCategory;
import com.priridex.droid.ray.entity.TreatmentCategoryTax;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.support.AndroidSupportInjection;

import app.common.resource.RawResponseRequest;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import paging.CursorRecyclerAdapter;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.session2.HeaderProvider;
import com.priridex.droid.R;
import app.res3.RequestQueueProvider;
import app.data.tables.TaxTable;
import app.data.tables.TreatmentCategoryTable;
import app.data.provider.AppDataProvider;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TreatmentCategoryAddEditFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor> {
    public EditTextPlus nameInput, costInput;
    public ViewGroup parentLayout, taxLayout;
    public ProgressDialogPlus progressDialog;
    public TextInputLayoutPlus nameLayout, costLayout;
    public TaxAdapter taxAdapter;
    public RecyclerView recyclerView;
    public SimpleCursorAdapter parentAdapter;
    /**
     * Created in onCreate and passed to every TaxViewHolder, so all tax selection changes go
     * through this one tracker.
     */
    public SelectionTracker selectionHelper;
    public Spinner parentSpinner;
    /**
     * A non-zero value makes onActivityCreated skip adapter and loader setup.
     */
    public int taxPriridexId;

    public static final String[] taxProjection = {"_id", "priridex_id", "name", "value"};
    public static final String[] parentProjection = {"_id", "priridex_id", "name"};
    public HeaderProvider headerProvider;

    /**
     * selectedIds holds the priridex ids of the checked taxes, and these become the tax_ids request
     * parameters.
     */
    public class TaxAdapter extends CursorRecyclerAdapter<TaxAdapter.TaxViewHolder> {
        public int priridexIdColumn, nameColumn, valueColumn;
        /**
         * Because this is a HashSet, a tax id appears at most once, and the order of the tax_ids
         * parameters follows set iteration order.
         */
        public Set<Integer> selectedIds = new HashSet<>();

        public TaxAdapter(final Cursor cursor) {
            super(cursor);
            cacheColumnIndices(cursor);
        }

        public Set<Integer> getSelectedIds() {
            return selectedIds;
        }

        public class TaxViewHolder extends ActivatableViewHolder
                implements View.OnClickListener {
            public CheckedTextViewPlus checkedTextView;
            /**
             * Holds the tax priridex id set in onBindViewHolder. It stays -1 until bound.
             */
            public int position = -1;

            public TaxViewHolder(final View view) {
                // The holder registers with the fragment's tracker, which owns the selection
                // state.
                super(view, selectionHelper);
                this.checkedTextView = (CheckedTextViewPlus) view;
                view.setOnClickListener(this);
            }

            @Override
            public void setHighlighted(final boolean isActivated) {
                // The check mark and selectedIds are updated together, so the submitted taxes
                // match what is shown. Set has no index-based remove, so remove(position) boxes
                // the id and removes by value.
                checkedTextView.setChecked(isActivated);
                if (isActivated) {
                    selectedIds.add(position);
                } else {
                    selectedIds.remove(position);
                }
            }

            @Override
            public void onClick(final View v) {
                // Selection changes only through the tracker, never by setting the check directly.
                selectionHelper.toggleItem(this);
            }
        }

        public final void cacheColumnIndices(final Cursor cursor) {
            if (cursor != null && cursor != getCursor()) {
                priridexIdColumn = cursor.getColumnIndex("priridex_id");
                nameColumn = cursor.getColumnIndex("name");
                valueColumn = cursor.getColumnIndex("value");
            }
        }

        @Override
        public TaxViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_tax, parent, false);
            final TaxViewHolder viewHolder = new TaxViewHolder(view);
            // The selected background is applied per holder when the holder is created.
            viewHolder.setSelectedBackground(ContextCompat.getDrawable(parent.getContext(),
                    R.drawable.btn_color_transparent_full));
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(final TaxViewHolder holder, final Cursor cursor) {
            final int priridexId = cursor.getInt(priridexIdColumn);
            final String name = cursor.getString(nameColumn);
            // The tax value is read as text and shown unchanged. For example, name "VAT" and value
            // "20" are passed to the tax_item format.
            final String value = cursor.getString(valueColumn);
            holder.position = priridexId;
            holder.checkedTextView.setText(
                    getResources().getString(R.string.tax_item, name, value));
        }

        @Override
        public Cursor swapCursor(final Cursor cursor) {
            cacheColumnIndices(cursor);
            return super.swapCursor(cursor);
        }
    }

    @Override
    public void onAttach(final Context context) {
        // Injection runs before super.onAttach, using the injector that the host activity
        // provides.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final Bundle args = getArguments();
        // A missing "tax_priridex_id" defaults to 0, and 0 is the value for which the adapters and
        // loaders are set up.
        taxPriridexId = args.getInt("tax_priridex_id", 0);
        selectionHelper = new SelectionTracker();
        // The tracker is created in onCreate, before onCreateView and onActivityCreated build the
        // holders that use it.
        selectionHelper.setSelectionMode(true);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_invoice_item_add_edit,
                container, false);
        nameInput = view.findViewById(R.id.invoice_item_name);
        // Prefills the name field from the "pre_filled_data" argument.
        nameInput.setText(getArguments().getString("pre_filled_data"));
        costInput = view.findViewById(R.id.invoice_item_cost);
        nameLayout = view.findViewById(
                R.id.invoice_item_name_layout);
        costLayout = view.findViewById(
                R.id.invoice_item_cost_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        // Taxes are laid out in a grid of two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // With nested scrolling off, the tax grid does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        parentSpinner = view.findViewById(R.id.parent_category_spinner);
        parentLayout = view.findViewById(R.id.layout_parent_category);
        taxLayout = view.findViewById(R.id.layout_tax);
        return view;
    }

    @Override
    public void onActivityCreated(final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Adapters and loaders are only set up when no tax priridex id was passed in.
        if (taxPriridexId != 0) {
            return;
        }

        taxAdapter = new TaxAdapter(null);
        recyclerView.setAdapter(taxAdapter);
        parentAdapter = new SimpleCursorAdapter(getActivity(),
                R.layout.item_parent_cateogry, null,
                new String[] { "name" }, new int[] { android.R.id.text1 }, 2);
        parentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        parentSpinner.setAdapter(parentAdapter);
        // Both loaders go through initLoader, which restarts a live loader instead of reusing its
        // old result.
        initLoader(9009);
        initLoader(9010);
    }

    @Override
    public Loader<Cursor> onCreateLoader(final int id, final Bundle args) {
        final FragmentActivity activity = getActivity();
        if (AndroidUtils.isActivityAlive(activity)) {
            if (id == 9009) {
                // Selects the current practice's taxes that are not soft-deleted.
                return CursorUtils.createLoader(activity, TaxTable.CONTENT_URI, taxProjection,
                        "practice_id = ? AND soft_deleted = ?",
                        new String[] { RayUtils.getCurrentPracticeId(activity),
                        SqlUtils.boolToString(false) }, null);
            } else if (id == 9010) {
                // A parent_id of "0" or NULL marks a top-level category, so only visible,
                // non-deleted top-level categories of the current practice can be chosen as a
                // parent.
                return CursorUtils.createLoader(activity, TreatmentCategoryTable.CONTENT_URI,
                        parentProjection,
                        "practice_id = ? AND visible = ? AND (parent_id = ? OR parent_id IS NULL ) AND soft_deleted = ? ",
                        new String[] { RayUtils.getCurrentPracticeId(activity),
                                SqlUtils.boolToString(true), "0",
                                SqlUtils.boolToString(false) }, null);
            }
        }
        return null;
    }

    @Override
    public void onLoadFinished(final Loader<Cursor> loader, final Cursor data) {
        final Activity activity = getActivity();
        if (AndroidUtils.isActivityAlive(activity)) {
            final int id = loader.getId();
            if (id == 9009) {
                // A null or empty result hides the tax section, and any cursor the adapter already
                // holds is kept.
                if (data != null && data.getCount() > 0) {
                    taxAdapter.swapCursor(data);
                    taxLayout.setVisibility(View.VISIBLE);
                } else {
                    taxLayout.setVisibility(View.GONE);
                }
            } else if (id == 9010) {
                // With no categories the spinner keeps a null cursor and is hidden.
                // getSelectedItem then returns null, so submitCategory keeps parentId at -1 and
                // sends no parent_id.
                if (data.getCount() > 0) {
                    // A leading "-1" row lets the user choose no parent category.
                    final MatrixCursor matrixCursor = new MatrixCursor(parentProjection);
                    // The sentinel sits first, so the spinner's default selection is "no parent".
                    // Its priridex_id of -1 matches the check in submitCategory, which then omits
                    // parent_id.
                    matrixCursor.addRow(new String[] {"-1", "-1",
                            getString(R.string.no_parent_category)});
                    // MergeCursor reads the sentinel first and then the loaded rows. Three
                    // categories give four spinner rows, with the sentinel at position 0.
                    final MergeCursor mergeCursor = new MergeCursor(new
                            Cursor[] {matrixCursor, data});
                    parentAdapter.swapCursor(mergeCursor);
                    parentLayout.setVisibility(View.VISIBLE);
                } else {
                    parentLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void onLoaderReset(final Loader<Cursor> loader) {
        final Activity activity = getActivity();
        if (AndroidUtils.isActivityAlive(activity)) {
            // Any id other than 9010 is treated as the tax loader.
            if (loader.getId() == 9010) {
                parentAdapter.swapCursor(null);
            } else {
                taxAdapter.swapCursor(null);
            }
        }
    }

    /**
     * If a loader with this id exists and has not been reset, restartLoader discards its result
     * and runs a fresh query. Otherwise initLoader creates the loader.
     */
    public final void initLoader(final int id) {
        final Loader loader = getLoaderManager().getLoader(id);
        if (loader != null && !loader.isReset()) {
            getLoaderManager().restartLoader(id, null, this);
        } else {
            getLoaderManager().initLoader(id, null, this);
        }
    }

    public void validateAndSubmit() {
        // getActivity is null once the fragment is detached, and then nothing is validated or
        // sent.
        if (getActivity() != null && validateInput()) {
            submitCategory();
        }
    }

    /**
     * Checks run in order and stop at the first empty field, which gets the error and the focus.
     * Cost is only checked for being non-empty, and its text is sent as entered.
     */
    public final boolean validateInput() {
        if (TextUtils.isEmpty(nameInput.getText())) {
            nameLayout.setError(getString(R.string.category_name_required));
            nameLayout.requestFocus();
            return false;
        }
        if (TextUtils.isEmpty(costInput.getText())) {
            costLayout.setError(getString(R.string.category_cost_required));
            costLayout.requestFocus();
            return false;
        }
        return true;
    }

    public final void submitCategory() {
        final FragmentActivity activity = getActivity();
        // When offline, only a toast is shown. No dialog opens and no request is made.
        if (!NetworkUtils.isConnected(activity)) {
            Toast.makeText(activity, R.string.no_internet_add_category,
                    Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog();
            final androidx.collection.ArrayMap params = new androidx.collection.ArrayMap<>();
            params.put("name", nameInput.getText().toString());
            params.put("default_cost", costInput.getText().toString());
            // The selected spinner item is the adapter's cursor, moved to the selected row.
            final Cursor cursor = (Cursor) parentSpinner.getSelectedItem();
            long parentId = -1L;
            // Reads the priridex_id of the selected spinner row. The sentinel row gives -1.
            if (cursor != null) {
                parentId = cursor.getLong(
                        cursor.getColumnIndex("priridex_id"));
            }
            if (parentId != -1L) {
                params.put("parent_id", String.valueOf(parentId));
            }
            // A dense counter gives keys tax_ids[0], tax_ids[1], and so on. For example, selected
            // ids {4, 9} give tax_ids[0]=4 and tax_ids[1]=9 in set iteration order.
            int counter = 0;
            for (final int taxPriridexId : taxAdapter.getSelectedIds()) {
                params.put("tax_ids[" + counter + "]",
                        String.valueOf(taxPriridexId));
                ++counter;
            }
            final FragmentActivity context = getActivity();
            // Common headers come from headerProvider, and then RayUtils.addAuthHeader adds the
            // auth header to the same map.
            final androidx.collection.ArrayMap headers = headerProvider.getHeaders();
            RayUtils.addAuthHeader(context, headers);
            // The request and the local write run in doInBackground. Dialog and navigation changes
            // wait for onPostExecute on the main thread.
            new AsyncTask<Void, Void, Integer>() {

                @Override
                public Integer doInBackground(final Void... params1) {
                    // Method 1 is Volley's Request.Method.POST. params and headers are captured
                    // from the enclosing method.
                    final RawResponseRequest request = new RawResponseRequest(
                            1, "https://clinic.example/treatmentcategories", params, headers,
                            null, null);
                    final RequestTickle queue = RequestQueueProvider.getRequestTickle(getContext());
                    queue.add(request);
                    // The tickle queue runs the single request and returns its NetworkResponse in
                    // this thread.
                    final NetworkResponse response = queue.start();
                    if (response.statusCode == HttpURLConnection.HTTP_OK
                            || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                        final String responseString = VolleyTickle.parseResponse(response);
                        final TreatmentCategory category = new Gson().fromJson(
                                responseString, TreatmentCategory.class);
                        // The local write happens here, before onPostExecute, so the new category
                        // is stored before the activity finishes.
                        persistCategory(category);
                    }
                    // Only the status code reaches the UI. No other status writes anything
                    // locally.
                    return response.statusCode;
                }

                @Override
                public void onPostExecute(final Integer result) {
                    super.onPostExecute(result);
                    Activity fragmentActivity = getActivity();
                    // If the activity is gone, the result is dropped without touching the UI.
                    if (AndroidUtils.isActivityAlive(fragmentActivity)) {
                        hideProgressDialog();
                        switch (result) {
                            case HttpURLConnection.HTTP_OK:
                            case HttpURLConnection.HTTP_CREATED:
                                fragmentActivity.finish();
                                break;
                            // 409 is reported on the name field as a category that already exists,
                            // in addition to the generic toast.
                            case HttpURLConnection.HTTP_CONFLICT:
                                nameLayout.setError(getString(
                                        R.string.treatment_category_already_exist_error));
                                nameLayout.requestFocus();
                                Toast.makeText(fragmentActivity,
                                        R.string.something_went_wrong,
                                        Toast.LENGTH_SHORT).show();
                                break;
                            default:
                                Toast.makeText(fragmentActivity,
                                        R.string.something_went_wrong,
                                        Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                }
            }.execute();
        }
    }

    /**
     * Batch order matters. The category is inserted first. Then all mappings for its priridex id are
     * deleted, and finally one mapping is inserted per returned tax. Running the delete after the
     * inserts would remove the new mappings. category.taxes must be non-null.
     */
    public final void persistCategory(final TreatmentCategory category) {
        // The category row is built from the category's fields for TreatmentCategoryTable's
        // columns.
        final ContentProviderOperation categoryInsert =
                ContentProviderOperation.newInsert(TreatmentCategoryTable.CONTENT_URI)
                .withValues(TreatmentCategoryTable.toContentValues(
                        TreatmentCategoryTable.Columns.columns, category))
                .build();
        // The delete targets every mapping row whose treatment_category_priridex_id equals the new
        // category's priridex id.
        final ContentProviderOperation.Builder categoryTaxDeleteBuilder =
                ContentProviderOperation.newDelete(AppDataProvider.TREATMENT_CATEGORY_TAX_URI)
                        .withSelection("treatment_category_priridex_id = ?",
                                new String[] { String.valueOf(category.priridexId) });
        final List<ContentProviderOperation> taxInsertOperations = new ArrayList<>();
        // With an empty tax list the batch holds only the category insert and the delete.
        for (int i = 0; i < category.taxes.size(); i++) {
            final Tax tax = category.taxes.get(i);
            final BaseEntity mapping = new TreatmentCategoryTax(
                    category.practiceId, category.priridexId, tax.priridexId);
            taxInsertOperations.add(ContentProviderOperation
                    .newInsert(AppDataProvider.TREATMENT_CATEGORY_TAX_URI).withValues(
                            mapping.getContentValues(TreatmentCategoryTax.TreatmentCategoryTaxColumns.
                                    TREATMENT_CATEGORY_TAX_COLUMN_NAMES))
                    .build());
        }
        final ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        operations.add(categoryInsert);
        operations.add(categoryTaxDeleteBuilder.build());
        operations.addAll(taxInsertOperations);
        final Context context = getContext();
        if (context != null) {
            try {
                // Any failure in the batch is logged and not rethrown. onPostExecute sees only the
                // HTTP status, so it still finishes the activity on 200 or 201.
                context.getContentResolver().applyBatch("com.priridex.droid.ray.provider.data",
                        operations);
            } catch (Exception e) {
                CrashLogger.logException(e);
            }
        }
    }

    public final void showProgressDialog() {
        // A new dialog is made on every call. Because it cannot be cancelled, it stays up until
        // hideProgressDialog runs.
        progressDialog = new ProgressDialogPlus(getContext());
        progressDialog.setMessage(getString(R.string.adding_item_to_catalog));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public final void hideProgressDialog() {
        // The checks make this a no-op when no dialog was ever shown or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
