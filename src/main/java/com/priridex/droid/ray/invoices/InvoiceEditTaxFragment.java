/*
 * Shows the current practice's non-deleted taxes that are linked to one treatment category as a
 * checkable list, and reports which ones were picked. onCreate reads the category id and the
 * preselected tax ids from the arguments. onCreateView builds the list, and onActivityCreated
 * attaches an adapter with no cursor and starts loader 0. When the cursor arrives, onLoadFinished
 * copies each row's priridex_id into selectedTaxIds in row order and swaps the cursor into
 * TaxAdapter, which checks the rows found in taxIds as they are bound. Clicks toggle rows in the
 * shared SelectionTracker, and getSelectedTaxIds maps its positions back to ids through
 * selectedTaxIds.
 */
package com.priridex.droid.ray.invoices;

import android.app.Activity;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.content.Loader;
import androidx.loader.app.LoaderManager;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import com.priridex.droid.R;
import app.data.provider.AppDataProvider;
import app.common.ui.DividerItemDecoration;
import paging.CursorRecyclerAdapter;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the taxes linked to one treatment category for multi-select. Rows whose priridex_id appears
 * in taxIds start out checked.
 */
public class InvoiceEditTaxFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Tax priridex ids passed in the arguments; a row whose id is in this array is selected the
     * first time it is bound.
     */
    public int[] taxIds;
    /**
     * Read with getInt, so it is 0 when the argument key is absent.
     */
    public long categoryId;
    public RecyclerViewPlus recyclerView;
    public TextView emptyView;
    /**
     * Holds the priridex_id of every loaded row, checked or not, indexed by adapter position; the
     * options menu appears only when it is non-empty.
     */
    public List<Integer> selectedTaxIds = new ArrayList<>();
    public InvoiceEditTaxFragment.TaxAdapter taxAdapter;
    public SelectionTracker selectionTracker;
    /**
     * Ids that have already been preselected once; Set.add returns false on a repeat, so a
     * recycled row is not selected again after the user unchecks it.
     */
    private final Set<Integer> preselectedTaxIds = new HashSet<>();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no cursor; rows appear when onLoadFinished swaps in the query
        // result.
        taxAdapter = new InvoiceEditTaxFragment.TaxAdapter(null);
        recyclerView.setAdapter(taxAdapter);
        // false reuses an existing loader 0, so a recreated fragment gets the cached cursor
        // instead of querying again.
        startLoader(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        selectionTracker = new SelectionTracker();
        selectionTracker.setSelectionMode(true);
        Bundle args = getArguments();
        if (args != null) {
            categoryId = args.getInt("invoice_treatment_category_priridex_id");
            taxIds = args.getIntArray("invoice_tax_priridex_id");
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final FragmentActivity activity = getActivity();
        final String[] projection = new String[]{"tax._id", "treatment_category_priridex_id", "priridex_id", "name", "value"};
        // SQL 'is' compares like '=' but also matches NULL; the three placeholders take the
        // category id, the current practice id and soft_deleted false, in that order.
        final String selection = "treatment_category_tax.treatment_category_priridex_id is ? AND tax.practice_id is ? AND tax.soft_deleted is ?";
        final String[] selectionArgs = new String[]{
                String.valueOf(categoryId),
                RayUtils.getCurrentPracticeId(activity),
                SqlUtils.boolToString(false)};
        // When the activity is gone, no loader is built and null is returned.
        if (AndroidUtils.isActivityAlive(activity)) {
            return CursorUtils.createLoader(activity, AppDataProvider.TREATMENT_CATEGORY_TAX_VALUE_NAME_URI,
                    projection, selection, selectionArgs, null);
        }
        return null;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The remove action shows only after the query has returned at least one tax row; the
        // invalidateOptionsMenu call in onLoadFinished re-runs this check.
        if (categoryId >= 0 && !selectedTaxIds.isEmpty()) {
            inflater.inflate(R.menu.fragment_edit_tax, menu);
        } else {
            super.onCreateOptionsMenu(menu, inflater);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_invoice_item_select_tax, container, false);
        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        emptyView.setText(getString(R.string.no_value, getString(R.string.tax)));
        FragmentActivity activity = getActivity();
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity,
                RecyclerView.VERTICAL,
                false));
        return root;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // The cursor is released from the adapter only while the activity is alive.
        if (AndroidUtils.isActivityAlive(getActivity())) {
            taxAdapter.swapCursor(null);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Activity activity = getActivity();
        if (item.getItemId() == R.id.action_remove) {
            if (AndroidUtils.isActivityAlive(activity)) {
                // Ends the host activity with result code 6 and no result intent.
                activity.setResult(6);
                activity.finish();
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Appends one priridex_id per row, in cursor order, so list index i matches adapter position i.
     * getSelectedTaxIds depends on this.
     */
    public final void loadPracticeIds(Cursor cursor) {
        // Cleared first so that a reload replaces the previous positions instead of appending to
        // them.
        selectedTaxIds.clear();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                selectedTaxIds.add(priridexId);
            } while (cursor.moveToNext());
        }
    }

    /**
     * Turns selected adapter positions into tax priridex ids through selectedTaxIds, in the order
     * the selection helper reports them. No selection gives an empty array.
     */
    public int[] getSelectedTaxIds() {
        List<Integer> list = selectionTracker.getSelectedPositions();
        int[] ids = new int[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // Example: selected positions [2, 0] with selectedTaxIds [11, 14, 17] give [17, 11].
            ids[i] = selectedTaxIds.get(list.get(i));
        }

        return ids;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Runs before the activity check, so the position-to-id mapping follows the delivered
        // cursor even when the views are not updated.
        loadPracticeIds(data);
        if (AndroidUtils.isActivityAlive(getActivity())) {
            recyclerView.setEmptyView(emptyView);
            taxAdapter.swapCursor(data);
            taxAdapter.notifyDataSetChanged();
            // Rebuilds the menu so that onCreateOptionsMenu sees the refreshed selectedTaxIds.
            getActivity().invalidateOptionsMenu();
        }
    }

    /**
     * true discards the current data of loader 0 and queries again; false creates the loader only
     * if it is absent.
     */
    public final void startLoader(boolean restart) {
        if (restart) {
            getLoaderManager().restartLoader(0, null, this);
        } else {
            getLoaderManager().initLoader(0, null, this);
        }
    }

    /**
     * Binds cursor rows to checkable tax labels; bindColumns caches the column indexes once per
     * cursor, so they are not looked up for each row.
     */
    public final class TaxAdapter extends CursorRecyclerAdapter<InvoiceEditTaxFragment.TaxAdapter.TaxViewHolder> {
        public int nameColumn;
        public int valueColumn;
        public int priridexIdColumn;

        public TaxAdapter(Cursor cursor) {
            super(cursor);
            bindColumns(cursor);
        }

        /**
         * @return Formatted Name and Tax Value of Tax in Percentage
         */
        public final String formatTaxLabel(String name, double taxValue) {
            // Joins the name, the 'at' string, the formatted value and the percent string with no
            // separators, so any spacing comes from the string resources.
            return name + getString(R.string.at) + RayUtils.formatAmount(taxValue) + getString(R.string.percentage);
        }

        /**
         * Caches the column indexes of a newly set cursor.
         */
        public final void bindColumns(Cursor cursor) {
            // A null cursor keeps the old indexes; the same cursor again needs no new lookup.
            if (cursor == null || cursor == getCursor()) {
                return;
            }
            priridexIdColumn = cursor.getColumnIndex("priridex_id");
            nameColumn = cursor.getColumnIndex("name");
            valueColumn = cursor.getColumnIndex("value");
        }

        @Override
        public void onBindViewHolder(final TaxViewHolder holder, Cursor cursor) {
            // Uses the indexes cached by bindColumns for this cursor.
            int priridexId = cursor.getInt(priridexIdColumn);
            String name = cursor.getString(nameColumn);
            double taxValue = cursor.getDouble(valueColumn);
            //Bind Name and Value to Name Text View in Percentage format. Eg:GST at 5%
            String nameText = formatTaxLabel(name, taxValue);
            holder.nameView.setText(nameText);
            //Mark already selected taxes as checked
            for (int id : taxIds) {
                // Selection is applied only for the first bind of each id, so later rebinds during
                // scrolling leave the user's choice alone.
                if (priridexId == id && preselectedTaxIds.add(id)) {
                    selectionTracker.setSelected(holder, true);
                }
            }
        }

        @Override
        public TaxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edit_invoice_tax,
                    parent, false);
            TaxViewHolder holder = new TaxViewHolder(view);
            holder.setSelectedBackground(ContextCompat.getDrawable(parent.getContext(), R.drawable.btn_color_transparent_full));
            return holder;
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            // Runs before super.swapCursor, so the identity check in bindColumns compares the
            // incoming cursor with the one held before the swap.
            bindColumns(cursor);
            return super.swapCursor(cursor);
        }

        public class TaxViewHolder extends ActivatableViewHolder implements
                View.OnClickListener {
            public CheckedTextViewPlus nameView;

            public TaxViewHolder(View itemView) {
                super(itemView, selectionTracker);
                nameView = itemView.findViewById(R.id.text_view_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void setHighlighted(boolean highlight) {
                // The selection state is shown as the checked mark of the name view.
                nameView.setChecked(highlight);
            }

            @Override
            public void onClick(View v) {
                // The tracker keeps the selection state; getSelectedTaxIds later reads the
                // positions it records.
                selectionTracker.toggleItem(this);
            }
        }
    }
}
